package transport;

import com.google.android.datatransport.Priority;

/**
 * Where events go: a backend, at a priority, with the backend's extra bytes.
 */
public class TransportContext {
    public final String backendName;
    public final Priority priority;
    public final byte[] extras;

    public TransportContext(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}
