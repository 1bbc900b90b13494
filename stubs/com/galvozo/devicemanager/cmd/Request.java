/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.cmd.Request), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager.cmd;

/** One command to the earbuds: a command byte and its payload. */
public class Request {
    private final byte command;
    private final byte[] payload;

    public Request(byte command, byte[] payload) {
        this.command = command;
        this.payload = payload == null ? new byte[0] : payload;
    }

    public byte getCommand() {
        return command;
    }

    public byte[] getPayload() {
        return payload;
    }

    /** The frame on the wire: command, payload length, payload. */
    public byte[] toFrame() {
        byte[] frame = new byte[payload.length + 2];
        frame[0] = command;
        frame[1] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 2, payload.length);
        return frame;
    }
}
