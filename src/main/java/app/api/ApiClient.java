package app.api;

import app.core2.UsageApiClient;
import app.network.UsageApi;

/**
 * The usage server's API as the usage statistics upload reaches it.
 */
public abstract class ApiClient {

    public static UsageApi getApi() {
        return UsageApiClient.getInstance().api;
    }
}
