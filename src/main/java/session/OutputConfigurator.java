package session;

/** Sets up a session output. */
public interface OutputConfigurator {
    void configure(OutputConfig config);
}
