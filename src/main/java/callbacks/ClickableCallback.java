package callbacks;

/**
 * Click target handed to an adapter or view: kind tells its users which screen target is (for
 * kind 7 a ChatFragment whose image items open the image viewer).
 */
public final class ClickableCallback {

    public final int kind;
    public final Object target;

    public ClickableCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** A target told the device's current name (kind 18: the rename screen's view model). */
    public interface NameTarget {
        void onDeviceName(String name);
    }

    public void onDeviceName(String name) {
        ((NameTarget) target).onDeviceName(name);
    }
}
