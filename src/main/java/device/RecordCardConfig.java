package device;

/**
 * The record card device's configuration, one per app. The free talk service reads it when it
 * starts; no record card device is configured here, which the service logs.
 */
public final class RecordCardConfig {
    public static final RecordCardConfig instance = new RecordCardConfig();

    private RecordCardConfig() {
    }
}
