package sink;

/** Where an HTTP client writes its log lines. */
public interface MessageSink {
    void logInfo(String message);
}
