package app.common;

/**
 * The device states that work constraints are checked against, kept current by their trackers:
 * network, charging, battery, storage and idle.
 */
public final class SharedHolder {
    public volatile boolean networkConnected = true;
    public volatile boolean charging;
    public volatile boolean batteryNotLow = true;
    public volatile boolean storageNotLow = true;
    public volatile boolean deviceIdle;
}
