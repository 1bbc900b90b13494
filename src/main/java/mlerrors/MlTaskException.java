package mlerrors;

/** A language-identification task that failed; the cause says why. */
public class MlTaskException extends Exception {
    public MlTaskException(String message, Throwable cause) {
        super(message, cause);
    }
}
