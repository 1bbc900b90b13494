package result;

/** Closes what a failed step held open. */
public interface ErrorListener {
    void onFailureClose(Throwable error);
}
