package app.config2;

/**
 * 持有全局唯一的 {@link BluetoothManager} 实例。
 */
public abstract class BluetoothManagerHolder {

    /**
     * Created once, when this class is first used, so every caller shares this manager.
     */
    public static final BluetoothManager bluetoothManager = new BluetoothManager();
}
