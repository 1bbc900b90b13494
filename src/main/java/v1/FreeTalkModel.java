package v1;

/**
 * The platform side of window insets: whether they are consumed.
 */
public class FreeTalkModel {
    public boolean consumed;

    public boolean isConsumed() {
        return consumed;
    }
}
