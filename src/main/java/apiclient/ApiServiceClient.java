package apiclient;

import java.util.Set;

import common.AccountAccessor;

/** A Google Play services API client as its connection callback drives it. */
public interface ApiServiceClient {
    boolean requiresSignIn();

    Set<Object> getDefaultScopes();

    /** Binds the remote service, as the given account when there is one. */
    void getRemoteService(AccountAccessor account, Set<Object> scopes);

    void disconnect(String reason);
}
