package f0;

/** The listener TaskExecutor can hold for task results; nothing in the app sets one. */
public interface ResultListener {
}
