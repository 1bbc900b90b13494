package app.camera2;

/** A capture session's state callback, told when a session has closed (TaskRunnable kind 17). */
public interface SessionEntry {
    void notifyClosed(SessionEntry session);
}
