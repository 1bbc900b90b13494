/*
 * Intercepts each OkHttp call and passes its response back unchanged; when level is above zero, it
 * logs the request line and the status line with the elapsed milliseconds through the logger.
 */
package interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each HTTP exchange through the logger: level 0 nothing, 1 the request and status lines,
 * 2 the headers too.
 */
public class OkHttpBuilder implements Interceptor {
    public final uj.a_2 logger;
    public int level;

    public OkHttpBuilder(uj.a_2 logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At level 0 there is no logging and no timing, so the request goes straight on.
        if (level == 0) {
            return chain.proceed(request);
        }
        logger.b("--> " + request.method() + " " + request.url());
        if (level >= 2) {
            logger.b(request.headers().toString());
        }
        long start = System.nanoTime();
        Response response;
        // A failed exchange is logged and then rethrown, so the caller still receives the
        // IOException.
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.b("<-- HTTP FAILED: " + e);
            throw e;
        }
        // Whole milliseconds, truncated; for example, 2,500,000 ns logs as 2ms.
        long tookMs = (System.nanoTime() - start) / 1_000_000;
        logger.b("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (level >= 2) {
            logger.b(response.headers().toString());
        }
        return response;
    }
}
