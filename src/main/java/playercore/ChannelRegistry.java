package playercore;

import java.util.concurrent.CopyOnWriteArraySet;

import channels.ChannelHandler;

/** A player's channels: the primary one first, then every other handler. */
public final class ChannelRegistry {
    public ChannelHandler primary;
    public final CopyOnWriteArraySet<ChannelHandler> handlers = new CopyOnWriteArraySet<>();
}
