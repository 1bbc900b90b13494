/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.cmd.payloadhandler.TlvResponsePayloadHandler), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager.cmd.payloadhandler;

import java.util.LinkedHashMap;
import java.util.Map;

/** A reply as (type, result) byte pairs; result 0 is success. */
public class TlvResponsePayloadHandler extends PayloadHandler {
    @Override
    public Object handle(byte[] payload) {
        Map<Byte, Boolean> results = new LinkedHashMap<>();
        for (int i = 0; i + 1 < payload.length; i += 2) {
            results.put(payload[i], payload[i + 1] == 0);
        }
        return results;
    }
}
