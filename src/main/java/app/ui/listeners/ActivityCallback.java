package app.ui.listeners;

/**
 * The name under which screens, models and holders hand out a RetrieveHolder: kind picks the
 * branch and target is what that branch casts to (0 and 5 record-tip confirms that close the
 * screen, 3 and 6 delete confirms, 4 login, 8 area code choice, 16 RCSP command reply, 17 product
 * info, 20 phone code request, 22 password reset). payload is the same object as target, read by
 * callers that hold a wrapped value rather than a screen.
 */
public class ActivityCallback extends RetrieveHolder {
    public final Object payload;

    public ActivityCallback(int kind, Object target) {
        super(kind, target);
        this.payload = target;
    }
}
