/*
 * Adds an API key header to every outgoing request before passing it down the chain; variant 0
 * sends the key as Ocp-Apim-Subscription-Key, and any other variant sends it as api-key.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiKeyInterceptor implements Interceptor {
    public final int variant;
    public final String apiKey;

    public ApiKeyInterceptor(String apiKey, int variant) {
        this.variant = variant;
        this.apiKey = apiKey;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch (this.variant) {
            case 0:
                // The incoming request is left as it is and a rebuilt copy carries the key;
                // header() replaces any value already set under that name.
                Request.Builder builder = chain.request().newBuilder();
                builder.header("Ocp-Apim-Subscription-Key", this.apiKey);
                return chain.proceed(builder.build());
            default:
                Request.Builder builder2 = chain.request().newBuilder();
                builder2.header("api-key", this.apiKey);
                return chain.proceed(builder2.build());
        }
    }
}
