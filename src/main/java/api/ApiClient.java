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
    private static String serviceUrl;

    private ApiClient() {
    }

    public static synchronized EarbudsApi getService() {
        // Built again when the server setting has changed since.
        String url = ApiConstants.baseUrl(DEFAULT_URL);
        if (service == null || !url.equals(serviceUrl)) {
            serviceUrl = url;
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(EarbudsApi.class);
        }
        return service;
    }
}
