/*
 * Passes a Boolean grant result on to the background-permission handling of the same kind. The
 * result is unboxed, and a null result throws in checkNotNullExpression. If the requester is still
 * active, a BackgroundPermissionAction is scheduled through runSafely. Kind 0 goes to the location
 * path; any other kind is passed as 1, the sensors path.
 */
package app.permission;

import app.util.UnitMarker;

import app.function.Action;
import app.runtime.BaseLambda;
import app.runtime.Kotlin;

public final class GrantedAction extends BaseLambda implements Action {
    public final int kind;
    public final PermissionRequester host;
    /**
     * Boxed because it comes straight from the activity result; it may be null until checked.
     */
    public final Boolean granted;

    public GrantedAction(PermissionRequester host, Boolean granted, int kind) {
        super(0);
        this.kind = kind;
        this.host = host;
        this.granted = granted;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                Boolean bool = this.granted;
                Kotlin.checkNotNullExpression(bool, "$granted");
                boolean booleanValue = bool.booleanValue();
                PermissionRequester permissionRequester = this.host;
                // When the requester is inactive, nothing is scheduled and the task is left
                // unfinished.
                if (permissionRequester.isActive()) {
                    // Passes 1 so BackgroundPermissionAction takes its default branch, the body
                    // sensors one.
                    permissionRequester.runSafely(new BackgroundPermissionAction(booleanValue, permissionRequester, 1));
                }
                return UnitMarker.INSTANCE;
            case 0:
                Boolean bool2 = this.granted;
                Kotlin.checkNotNullExpression(bool2, "$granted");
                boolean booleanValue2 = bool2.booleanValue();
                PermissionRequester permissionRequester2 = this.host;
                if (permissionRequester2.isActive()) {
                    // Passes 0 for the background location branch.
                    permissionRequester2.runSafely(new BackgroundPermissionAction(booleanValue2, permissionRequester2, 0));
                }
                return UnitMarker.INSTANCE;
        }
    }
}
