package app.product;

import java.util.Arrays;
import java.util.List;

import earbuds.control.ControlCommand;
import earbuds.control.GestureKind;
import product.TwsDeviceModel;

/**
 * The earbuds products the app knows, by product id (the pid in their advertisement). Type 1 is a
 * pair on the RCSP chip, type 2 connects over SPP (the Galvozo chip), type 3 is an RCSP model
 * whose case reports through the left earbud.
 */
public enum DeviceConfig implements TwsDeviceModel {
    XM(1, "XM", 1, true, true, true),
    XM4(4, "XM4", 2, false, true, false),
    XM6(6, "XM6", 3, true, false, true);

    private static final List<GestureKind> GESTURES = Arrays.asList(GestureKind.CLICK, GestureKind.DOUBLE_CLICK,
            GestureKind.TRIPLE_HIT, GestureKind.LONG_PRESS);
    private static final List<ControlCommand> FUNCTIONS = Arrays.asList(ControlCommand.NONE, ControlCommand.PLAY_OR_PAUSE,
            ControlCommand.PREVIOUS_SONG, ControlCommand.NEXT_SONG, ControlCommand.INCREASE_VOLUME,
            ControlCommand.DECREASE_VOLUME, ControlCommand.VOICE_ASSISTANT, ControlCommand.CALLBACK);

    private final int productId;
    private final String productName;
    private final int type;
    private final boolean supportAi;
    private final boolean ancMode;
    private final boolean ksongMode;

    DeviceConfig(int productId, String productName, int type, boolean supportAi, boolean ancMode, boolean ksongMode) {
        this.productId = productId;
        this.productName = productName;
        this.type = type;
        this.supportAi = supportAi;
        this.ancMode = ancMode;
        this.ksongMode = ksongMode;
    }

    /** The config of a product id, or null for an unknown one. */
    public static DeviceConfig fromProductId(int productId) {
        for (DeviceConfig config : values()) {
            if (config.productId == productId) {
                return config;
            }
        }
        return null;
    }

    public static DeviceConfig forProductId(int productId) {
        return fromProductId(productId);
    }

    public static DeviceConfig forProduct(int productId) {
        return fromProductId(productId);
    }

    public static DeviceConfig fromPid(int pid) {
        return fromProductId(pid);
    }

    public static DeviceConfig findByPid(int pid) {
        return fromProductId(pid);
    }

    public int getProductId() {
        return productId;
    }

    public int getPid() {
        return productId;
    }

    public int getModelId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getName() {
        return productName;
    }

    public String getModel() {
        return productName;
    }

    public String getModelName() {
        return productName;
    }

    public int getType() {
        return type;
    }

    public int getChipType() {
        return type;
    }

    public int getConnectionType() {
        return type;
    }

    /** No product picture ships with the app: 0 leaves the image empty. */
    public int getImageResId() {
        return 0;
    }

    /** 1 when the device dialog shows the earbuds' picture, which needs one to ship. */
    public int earphoneVisibility() {
        return getImageResId() != 0 ? 1 : 0;
    }

    public int getIconResId() {
        return 0;
    }

    public int getImageRes() {
        return 0;
    }

    public int getContentImage() {
        return 0;
    }

    public int getLeftIcon() {
        return 0;
    }

    public int getRightIcon() {
        return 0;
    }

    public int getSingleIcon() {
        return 0;
    }

    /** Which batteries the device page shows: 0 both earbuds and the case. */
    public int getBatteryType() {
        return 0;
    }

    /** Which noise modes the device page offers: 1 all three, 0 none. */
    public int getProductType() {
        return ancMode ? 1 : 0;
    }

    public boolean isSupportAi() {
        return supportAi;
    }

    /** Firmware update: the RCSP earbuds through the Jieli upgrade, the SPP ones through the Galvozo upgrade. */
    public boolean isSupported() {
        return true;
    }

    public boolean hasAncMode() {
        return ancMode;
    }

    public boolean hasKsongMode() {
        return ksongMode;
    }

    /** The device page's key settings row: the RCSP earbuds through the Jieli key model, the SPP ones through the Galvozo one. */
    public boolean hasRuer() {
        return true;
    }

    public List<GestureKind> getUiActionList() {
        return GESTURES;
    }

    public List<GestureKind> getSupportedGestures() {
        return GESTURES;
    }

    public List<ControlCommand> getUiFunctionList() {
        return FUNCTIONS;
    }

    public List<ControlCommand> getFunctionList() {
        return FUNCTIONS;
    }
}
