package playercore;

/** A player controller's state: its channel registry and its player. */
public final class ControllerState {
    public final ChannelRegistry registry = new ChannelRegistry();
    public final app.media2.MediaPlayerCore player = new app.media2.MediaPlayerCore();
}
