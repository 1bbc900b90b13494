package packets;

/** A coded message that a player's channels handle. */
public final class Packet {
    public final int code;

    public Packet(int code) {
        this.code = code;
    }
}
