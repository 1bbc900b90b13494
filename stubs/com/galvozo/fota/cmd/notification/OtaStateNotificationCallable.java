/* Stand-in for the Galvozo device manager SDK (com.galvozo.fota.cmd.notification.OtaStateNotificationCallable), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.fota.cmd.notification;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

/** The earbuds' OTA state: 0 continue, 1 pause, 2 finished, other values an error code. */
public class OtaStateNotificationCallable extends PayloadHandler {
    @Override
    public Object handle(byte[] payload) {
        return payload.length == 0 ? -1 : (int) payload[0];
    }
}
