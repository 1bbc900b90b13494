package api;

import app.core2.ApiConstants;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The earbuds app's server: one EarbudsApi, built on first use with the base URL that
 * ApiConstants.baseUrl gives (the server setting, else the company's host).
 */
public final class ApiClient {
    public static final String DEFAULT_URL = "https://app.example/";
    private static EarbudsApi service;

    private ApiClient() {
    }

    public static synchronized EarbudsApi getService() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(ApiConstants.baseUrl(DEFAULT_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(EarbudsApi.class);
        }
        return service;
    }
}
