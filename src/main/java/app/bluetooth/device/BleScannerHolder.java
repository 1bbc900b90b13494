/*
 * Holds the one BleScanner instance, which is created when this class loads.
 */
package app.bluetooth.device;

public abstract class BleScannerHolder {
    public static final BleScanner instance = new BleScanner();
}
