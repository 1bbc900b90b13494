/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager.cmd.payloadhandler;

/** Turns the payload of a frame from the earbuds into the value its callback gets. */
public abstract class PayloadHandler {
    public abstract Object handle(byte[] payload);

    public static Object decode(Class<? extends PayloadHandler> type, byte[] payload) {
        try {
            return type.getDeclaredConstructor().newInstance().handle(payload);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
