/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.cmd.payloadhandler.MtuPayloadHandler), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager.cmd.payloadhandler;

/** The link's packet size, two bytes big end. */
public class MtuPayloadHandler extends PayloadHandler {
    @Override
    public Object handle(byte[] payload) {
        return payload.length < 2 ? null : ((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF);
    }
}
