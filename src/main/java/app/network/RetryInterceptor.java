package app.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Random;

/**
 * Network request retry interceptor
 * Automatically retries on network exceptions
 */
public final class RetryInterceptor implements Interceptor {
    public final int maxRetries;
    public final long baseDelay;
    public final long maxDelay;
    public final Random random = new Random();

    /**
     * Constructor
     *
     * @param maxRetries Maximum retry count
     * @param baseDelay Base retry interval (milliseconds), actual interval = baseDelay * 2^attempt
     * @param maxDelay Maximum retry interval (milliseconds), prevents excessive wait time
     */
    public RetryInterceptor(int maxRetries, long baseDelay, long maxDelay) {
        this.maxRetries = maxRetries;
        this.baseDelay = baseDelay;
        this.maxDelay = maxDelay;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Stays null only if maxRetries is negative; the loop then never runs.
        IOException lastException = null;
        
        // Retry loop (including initial attempt)
        for (int attempt = 0; attempt <= maxRetries; attempt++) {
            // Only IOException is retried; with maxRetries 3 the request runs up to 4 times.
            try {
                return chain.proceed(request);
                
            } catch (IOException e) {
                lastException = e;
                
                // Continue retry if we haven't reached max retries
                if (attempt < maxRetries) {
                    // Exponential backoff: baseDelay * 2^attempt + random jitter (0-300ms), capped at maxDelay
                    long delay = Math.min(baseDelay * (1L << attempt) + random.nextInt(300), maxDelay);
                    
                    // E.g. baseDelay 500, attempt 2: 2000 ms plus 0–299 ms jitter, capped at
                    // maxDelay.
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException ie) {
                        // Restore the interrupt flag and stop retrying; IOException fits the
                        // throws clause.
                        Thread.currentThread().interrupt();
                        throw new IOException("Retry interrupted", ie);
                    }
                }
            }
        }
        
        // After max retries, throw last exception
        throw (lastException != null) ? lastException : new IOException("Unknown network error");
    }
}
