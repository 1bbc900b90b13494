package cleanup;

/** Releases what a failed step held. */
public interface FailureHandler {
    void onFailure(Throwable error);
}
