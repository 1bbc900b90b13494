package app.manager;

/**
 * The Bluetooth state listener that the device monitor hands to BluetoothManager's listener set
 * when FeatureAi.init registers the Bluetooth receiver.
 */
public final class BluetoothStateListener {
}
