package app.func;

/** An action without arguments, run by TaskRunnable kind 6. */
public interface Action0 {
    void invoke();
}
