/*
 * Holds one stored event as immutable fields: transport name, wall-clock and uptime timestamps, an
 * optional code, the encoded payload and metadata.
 */
package transport;

import java.util.Map;

/**
 * One usage event to store: its transport, times, optional code, payload and string metadata.
 */
public final class EventInternal {
    public final String transportName;
    /**
     * timestampMs is wall-clock time and uptimeMs time since boot, kept apart.
     */
    public final long timestampMs;
    public final long uptimeMs;
    /**
     * An Integer rather than int, so null stands for an event without a code.
     */
    public final Integer code;
    public final EncodedPayload payload;
    public final Map<String, String> metadata;

    public EventInternal(String transportName, long timestampMs, long uptimeMs, Integer code, EncodedPayload payload,
            Map<String, String> metadata) {
        this.transportName = transportName;
        this.timestampMs = timestampMs;
        this.uptimeMs = uptimeMs;
        this.code = code;
        this.payload = payload;
        this.metadata = metadata;
    }
}
