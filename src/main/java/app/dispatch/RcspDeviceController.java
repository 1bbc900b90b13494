package app.dispatch;

/** DeviceModelBT under the name DeviceStateViewModel gives it. */
public final class RcspDeviceController extends DeviceModelBT {
}
