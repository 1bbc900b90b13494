package session;

/** Whether a use case is attached to the camera and active. */
public final class UseCaseState {
    public boolean attached;
    public boolean active;
}
