package app.task;

/** Work a database holds back until executePending runs it. */
public interface DatabaseCallback {
    void executePending();
}
