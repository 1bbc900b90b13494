package state;

import java.util.List;

/** What the key function picker was opened for: the screen, the earbud side, the gesture and the functions listed. */
public final class CameraState {
    public final Object activity;
    public final Object side;
    public final Object gesture;
    public final List commands;

    public CameraState(Object activity, Object side, Object gesture, List commands) {
        this.activity = activity;
        this.side = side;
        this.gesture = gesture;
        this.commands = commands;
    }
}
