package app.network;

import java.util.concurrent.TimeUnit;

import app.core2.ApiConstants;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's own AI server (account, feedback, orders, trial): one ApiService, built on first use
 * with the base URL ApiConstants.baseUrl gives.
 */
public final class ApiClient {
    public static ApiService service;
    private static String serviceUrl;
    public static final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    public static synchronized ApiService getService() {
        // Built again when the server setting has changed since.
        String url = ApiConstants.baseUrl(ApiConstants.DEFAULT_AI_URL);
        if (service == null || !url.equals(serviceUrl)) {
            serviceUrl = url;
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .addInterceptor(new RetryInterceptor(3, 500L, 8000L))
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .callFactory(request -> client.newCall(withToken(request)))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    public static ApiService getInstance() {
        return getService();
    }

    /**
     * Each request carries the AI side's signed-in account's token (ResultKey.second.c) once there is one,
     * read when the request is sent or queued: a logout queued before the token is cleared still ends its session.
     */
    private static okhttp3.Request withToken(okhttp3.Request request) {
        Object token = app.config2.ResultKey.second.c;
        return token == null || "".equals(token) ? request : request.newBuilder().header("token", token.toString()).build();
    }
}
