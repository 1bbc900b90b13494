package app.tasks;

/** A task that tells a listener when it ends. */
public interface ListenableTask {
    void addListener(Object listener);
}
