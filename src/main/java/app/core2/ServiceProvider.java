package app.core2;

import android.database.sqlite.SQLiteDatabase;

import app.network.ApiService;
import app.network.RetryAndSignInterceptor;
import app.network.SdkInitListener;
import equalizer.EqModelImpl;

import java.util.concurrent.TimeUnit;

public abstract class ServiceProvider {

    public static ApiService service;

    /**
     * Built once and cached; the host is read only on the first call, so later host changes don't
     * reach this service.
     */
    public static ApiService getService() {
        if (service == null) {
            uj.b_2 builder = new uj.b_2(new SdkInitListener(5));
            builder.b = 2;

            gj.u_2 httpClient = new gj.u_2();
            httpClient.b(new EqModelImpl(9));
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // All three timeouts are 60 seconds.
            httpClient.a(60L);
            httpClient.c(60L);
            httpClient.d(60L);

            RetryAndSignInterceptor retryInterceptor = new RetryAndSignInterceptor(1);
            // The retry interceptor is added before builder, keeping that order.
            httpClient.c.add(retryInterceptor);
            httpClient.c.add(builder);

            gj.v_2 httpClient2 = new gj.v_2(httpClient);

            a6.c_2 holder = new a6.c_2(7);
            holder.l("https://".concat(HostProvider.getHost()));
            holder.c = httpClient2;
            holder.i(ik.a_2.c());

            service = (ApiService) holder.p().h(ApiService.class);
        }
        return service;
    }

    // Reuses the cached wrapper while it still wraps the same database.
    public static v2.c_2 getDatabaseWrapper(v2.d_2 holder, SQLiteDatabase db) {
        oi.h.e(holder, "refHolder");
        v2.c_2 wrapper = holder.a;
        // A different database replaces the cached wrapper in holder, so the old one is not
        // returned again.
        if (wrapper != null && wrapper.a.equals(db)) {
            return wrapper;
        } else {
            holder.a = new v2.c_2(db);
            return holder.a;
        }
    }


}
