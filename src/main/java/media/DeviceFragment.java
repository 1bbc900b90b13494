package media;

/**
 * What is known of one load when its events are sent: the source it read and when it began.
 */
public class DeviceFragment {
    public final Object dataSpec;
    public final long startTimeMs;

    public DeviceFragment(Object dataSpec, long startTimeMs) {
        this.dataSpec = dataSpec;
        this.startTimeMs = startTimeMs;
    }
}
