package apiconn;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import apiclient.ApiServiceClient;
import common.AccountAccessor;

/**
 * Told when a Play services API client has connected (TaskRunnable2 kind 28): the client, the
 * manager whose connections it looks up by apiKey, and the account and scopes it signs in with.
 */
public class ServiceConnectionCallback {

    /** The connections of every API, by key. */
    public static class Manager {
        public final Map<Object, ClientConnection> clients = new HashMap<>();
    }

    public final ApiServiceClient client;
    public final Manager manager;
    public final Object apiKey;
    public boolean connected;
    public AccountAccessor accountAccessor;
    public Set<Object> scopes;

    public ServiceConnectionCallback(ApiServiceClient client, Manager manager, Object apiKey) {
        this.client = client;
        this.manager = manager;
        this.apiKey = apiKey;
    }
}
