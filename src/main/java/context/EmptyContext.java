package context;

/** The empty coroutine context, given where a task runs outside any coroutine. */
public final class EmptyContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }
}
