package cb;

/** The dependency a RecognizerHelper is built on, looked up by its class. */
public interface RecognizerSource {
}
