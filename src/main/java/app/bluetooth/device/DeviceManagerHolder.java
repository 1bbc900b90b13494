/*
 * Holds the process-wide DeviceManager that static code and listeners reach through instance.
 */
package app.bluetooth.device;

public abstract class DeviceManagerHolder {
    public static final DeviceManager instance = new DeviceManager();
}
