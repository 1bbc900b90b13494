package app.action;

import java.util.Map;

import app.function.Action;
import app.permission.PermissionRequester;
import app.permission.ResultCallback;
import app.runtime.BaseLambda;
import app.util.UnitMarker;

/**
 * The answer to a normal permission request (permission to granted): granted ones join the granted
 * set and leave the denied ones; refused ones are denied, or permanently denied when the system
 * will no longer ask. Then the request's step finishes.
 */
public final class ResultAction extends BaseLambda implements Action {
    public final PermissionRequester host;
    public final int kind;
    public final Map results;

    public ResultAction(PermissionRequester host, int kind, Map results) {
        super(0);
        this.host = host;
        this.kind = kind;
        this.results = results;
    }

    @Override
    public Object invoke() {
        if (!host.isActive()) {
            return UnitMarker.INSTANCE;
        }
        for (Object entry : results.entrySet()) {
            String permission = (String) ((Map.Entry) entry).getKey();
            if (Boolean.TRUE.equals(((Map.Entry) entry).getValue())) {
                host.pb.grantedPermissions.add(permission);
                host.pb.deniedPermissions.remove(permission);
                host.pb.permanentlyDeniedPermissions.remove(permission);
            } else if (host.shouldShowRationale(permission)) {
                host.pb.deniedPermissions.add(permission);
            } else {
                host.pb.permanentlyDeniedPermissions.add(permission);
                host.pb.deniedPermissions.remove(permission);
            }
        }
        ((ResultCallback) host.task).finish();
        return UnitMarker.INSTANCE;
    }
}
