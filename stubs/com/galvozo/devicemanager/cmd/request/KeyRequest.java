/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.cmd.request.KeyRequest), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Sets what one key gesture does. */
public class KeyRequest extends Request {
    public static final byte COMMAND = 34;

    public KeyRequest(byte keyType, byte keyFunction) {
        super(COMMAND, new byte[]{keyType, keyFunction});
    }

    public byte getKeyType() {
        return getPayload()[0];
    }

    public byte getKeyFunction() {
        return getPayload()[1];
    }
}
