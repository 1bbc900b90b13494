/*
 * Lazily builds one Retrofit ApiService over a configured OkHttp client and caches it in a static
 * field, and separately reuses a v2.c_2 wrapper held per holder for a given SQLiteDatabase.
 */
package app.core2;

import android.database.sqlite.SQLiteDatabase;

import app.network.ApiService;
import app.network.RetryAndSignInterceptor;
import app.network.SdkInitListener;
import equalizer.EqModelImpl;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ServiceProvider {

    public static ApiService service;

    public static ApiService getService() {
        // The service is built only on the first call, so a later change to NetworkUtil's host
        // does not reach the cached service.
        if (service == null) {
            HttpLoggingInterceptor builder = new HttpLoggingInterceptor(new SdkInitListener(5)::b);
            builder.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.dns(new EqModelImpl(9));
            TimeUnit timeUnit = TimeUnit.SECONDS;
            httpClient.connectTimeout(60L, timeUnit);
            httpClient.readTimeout(60L, timeUnit);
            httpClient.writeTimeout(60L, timeUnit);

            RetryAndSignInterceptor retryInterceptor = new RetryAndSignInterceptor(1);
            // OkHttp runs interceptors in the order they were added, so the retry interceptor
            // wraps the logging one, and each request it passes on is logged at BASIC level.
            httpClient.addInterceptor(retryInterceptor);
            httpClient.addInterceptor(builder);

            OkHttpClient httpClient2 = httpClient.build();

            Retrofit.Builder holder = new Retrofit.Builder();
            holder.baseUrl(ApiConstants.baseUrl("https://".concat(NetworkUtil.getHost()) + "/"));
            holder.client(httpClient2);
            holder.addConverterFactory(GsonConverterFactory.create());

            service = holder.build().create(ApiService.class);
        }
        return service;
    }

    // Reuses the cached wrapper while it still wraps the same database.
    public static v2.c_2 getDatabaseWrapper(v2.d_2 holder, SQLiteDatabase db) {
        // A null holder throws here; a database that is not equal to the cached wrapper's replaces
        // the wrapper, so the holder keeps only the latest one.
        Intrinsics.checkNotNullParameter(holder, "refHolder");
        v2.c_2 wrapper = holder.a;
        if (wrapper != null && wrapper.a.equals(db)) {
            return wrapper;
        } else {
            holder.a = new v2.c_2(db);
            return holder.a;
        }
    }


}
