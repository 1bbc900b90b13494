package app.dispatch;

/**
 * A recognition run; manager is the use-case manager whose scheduler times it.
 */
public final class RecognitionTask {

    public final Object manager;

    public RecognitionTask(Object manager) {
        this.manager = manager;
    }
}
