package backend;

/**
 * The backend that usage events are sent to, by name.
 */
public final class BackendClient {
    public final String name;

    public BackendClient(String name) {
        this.name = name;
    }
}
