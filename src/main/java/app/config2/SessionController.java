package app.config2;

/** A session's active state, changed under lock (TaskRunnable kind 8 applies it). */
public final class SessionController {
    public final Object lock = new Object();
    public boolean active;

    public void applyState(boolean active) {
        this.active = active;
    }
}
