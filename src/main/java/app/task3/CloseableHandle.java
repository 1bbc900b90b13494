package app.task3;

/** A resource that TaskRunnable kind 0 closes off its owner's thread. */
public interface CloseableHandle {
    void close();
}
