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
    public static final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    public static synchronized ApiService getService() {
        if (service == null) {
            OkHttpClient client = clientBuilder
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .addInterceptor(new RetryInterceptor(3, 500L, 8000L))
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(ApiConstants.baseUrl(ApiConstants.DEFAULT_AI_URL))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    public static ApiService getInstance() {
        return getService();
    }
}
