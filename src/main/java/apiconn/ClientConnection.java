package apiconn;

import com.google.android.gms.common.ConnectionResult;

/** One API's connection as the manager keeps it; told when connecting fails. */
public interface ClientConnection {
    void onConnectionFailed(ConnectionResult result, Exception cause);
}
