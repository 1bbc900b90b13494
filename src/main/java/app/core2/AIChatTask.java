package app.core2;

/**
 * One numbered step of a registered chain, after the step before it (none for the first).
 */
public final class AIChatTask implements RecognizingListener {
    public final int number;
    public final RecognizingListener previous;

    public AIChatTask(int number) {
        this(number, null);
    }

    public AIChatTask(int number, RecognizingListener previous) {
        this.number = number;
        this.previous = previous;
    }
}
