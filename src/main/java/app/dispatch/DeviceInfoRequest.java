package app.dispatch;

/** A device info request: the device's manager and the observer of its battery power. */
public final class DeviceInfoRequest {
    public final Object manager;
    public final Object powerObserver;

    public DeviceInfoRequest(Object manager, Object powerObserver) {
        this.manager = manager;
        this.powerObserver = powerObserver;
    }
}
