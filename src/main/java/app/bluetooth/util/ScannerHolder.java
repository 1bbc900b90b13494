/*
 * Holds one shared StateLock instance, created when this class loads.
 */
package app.bluetooth.util;

public abstract class ScannerHolder {
    public static final StateLock manager = new StateLock();
}
