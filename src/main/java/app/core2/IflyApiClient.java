/*
 * Lazily builds one Retrofit service for the translation host and keeps it in a static field for
 * reuse. Its OkHttp client resolves names through EqModelImpl and passes each request through
 * RetryAndSignInterceptor, then through the logging interceptor.
 */
package app.core2;

import java.util.concurrent.TimeUnit;

import app.network.ApiService;
import app.network.RetryAndSignInterceptor;
import app.network.SdkInitListener;
import equalizer.EqModelImpl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The machine-translation service: ApiService on the translation host, logged under IflyMTApi,
 * built once as ServiceProvider builds the chat one.
 */
public final class IflyApiClient {
    public static ApiService service;

    private IflyApiClient() {
    }

    /**
     * Because the method is synchronized, concurrent first calls build the service only once.
     * Since service is public, setting it to null makes the next call build it again.
     */
    public static synchronized ApiService getService() {
        if (service == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new SdkInitListener(7)::b);
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            TimeUnit unit = TimeUnit.SECONDS;
            // The eight-second connect, read and write limits each apply on their own, so a whole
            // call can take longer than eight seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .dns(new EqModelImpl(9))
                    .connectTimeout(8L, unit)
                    .readTimeout(8L, unit)
                    .writeTimeout(8L, unit)
                    .addInterceptor(new RetryAndSignInterceptor(1))
                    .addInterceptor(logging)
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(ApiConstants.baseUrl("https://".concat(NetworkUtil.translationHost()) + "/"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
