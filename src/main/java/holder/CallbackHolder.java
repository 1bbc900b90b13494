package holder;

/** Holds the object a delayed callback acts on (a camera controller for DispatchTask kind 21). */
public class CallbackHolder {
    public final Object target;

    public CallbackHolder(Object target) {
        this.target = target;
    }
}
