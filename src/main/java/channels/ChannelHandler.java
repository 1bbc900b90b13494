package channels;

import packets.Packet;
import playercore.EventPayload;

/** A player's event channel: takes packets, hands out tokens and sends coded events. */
public interface ChannelHandler {
    void handlePacket(Packet packet);

    Token newToken();

    void send(Token token, int code, EventPayload payload);
}
