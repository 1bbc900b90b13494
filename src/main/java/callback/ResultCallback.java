package callback;

/** Told the result of one piece of work. */
public interface ResultCallback {
    void onResult(Object result);
}
