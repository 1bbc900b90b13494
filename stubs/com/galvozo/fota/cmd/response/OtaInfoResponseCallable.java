/* Stand-in for the Galvozo device manager SDK (com.galvozo.fota.cmd.response.OtaInfoResponseCallable), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.fota.cmd.response;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

/** Whether the earbuds allow an update now. */
public class OtaInfoResponseCallable extends PayloadHandler {
    @Override
    public Object handle(byte[] payload) {
        return payload.length > 0 && payload[0] == 1;
    }
}
