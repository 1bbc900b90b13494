package api;

import java.io.IOException;

import app.bluetooth.device.LoginHolder;
import app.core2.ApiConstants;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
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
                    .client(new OkHttpClient.Builder().addInterceptor(ApiClient::withToken).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(EarbudsApi.class);
        }
        return service;
    }

    /** Each request carries the signed-in account's token (kept by LoginHolder) once there is one. */
    private static Response withToken(Interceptor.Chain chain) throws IOException {
        Object token = LoginHolder.requestManager.c;
        Request request = chain.request();
        return chain.proceed(token == null ? request : request.newBuilder().header("token", token.toString()).build());
    }
}
