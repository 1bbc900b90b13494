/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.cmd.payloadhandler.KeyPayloadHandler), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager.cmd.payloadhandler;

import java.util.LinkedHashMap;
import java.util.Map;

/** Key settings as (key, function) byte pairs: key 1 left click, 2 right click ... 10 right four hits. */
public class KeyPayloadHandler extends PayloadHandler {
    @Override
    public Object handle(byte[] payload) {
        Map<Integer, Integer> keys = new LinkedHashMap<>();
        for (int i = 0; i + 1 < payload.length; i += 2) {
            keys.put((int) payload[i], (int) payload[i + 1]);
        }
        return keys;
    }
}
