/*
 * Runs RetryInterceptor and ApiKeyInterceptor in real OkHttpClient chains. The last interceptor in
 * each chain answers or throws without calling proceed, so no connection is made. The retry tests
 * show that an IOException from the rest of the chain is retried up to the given count, that the
 * last failure is rethrown, and that the first response ends the loop. The key tests show the mode
 * number choosing which header carries the key.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class InterceptorsTest {
    private static final Request REQUEST = new Request.Builder().url("http://127.0.0.1:9/x").build();

    /**
     * Builds a 200 response with an empty body, so interceptors can answer without a server.
     */
    private static Response ok(Request request) {
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("", null)).build();
    }

    @Test
    public void retryRunsTheRequestUpToMaxRetriesMoreTimesThenRethrows() throws Exception {
        AtomicInteger attempts = new AtomicInteger();
        Interceptor failing = chain -> {
            throw new IOException("attempt " + attempts.incrementAndGet());
        };
        // The retry interceptor is added first so it wraps failing. 2 retries allow 1 + 2 = 3
        // attempts.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RetryInterceptor(2, 1L, 2L)).addInterceptor(failing).build();
        try {
            client.newCall(REQUEST).execute();
            fail("expected IOException");
        } catch (IOException e) {
            // The third attempt's message shows that the last IOException is rethrown, not the
            // first.
            assertEquals("attempt 3", e.getMessage());
        }
        assertEquals(3, attempts.get());
    }

    @Test
    public void retryStopsAtTheFirstAnswer() throws Exception {
        AtomicInteger attempts = new AtomicInteger();
        Interceptor flaky = chain -> {
            if (attempts.incrementAndGet() == 1) {
                throw new IOException("reset");
            }
            return ok(chain.request());
        };
        // 3 retries are allowed, but the second attempt already answers, so attempts ends at 2.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RetryInterceptor(3, 1L, 2L)).addInterceptor(flaky).build();
        assertEquals(200, client.newCall(REQUEST).execute().code());
        assertEquals(2, attempts.get());
    }

    @Test
    public void apiKeyGoesInTheHeaderItsVariantNames() throws Exception {
        AtomicReference<Request> seen = new AtomicReference<>();
        Interceptor capture = chain -> {
            seen.set(chain.request());
            return ok(chain.request());
        };
        // Mode 0 sends the key only in Ocp-Apim-Subscription-Key.
        new OkHttpClient.Builder().addInterceptor(new ApiKeyInterceptor("k0", 0)).addInterceptor(capture).build()
                .newCall(REQUEST).execute();
        assertEquals("k0", seen.get().header("Ocp-Apim-Subscription-Key"));
        assertNull(seen.get().header("api-key"));

        // Mode 1 sends it only in api-key. capture is reused, so seen now holds this client's
        // request.
        new OkHttpClient.Builder().addInterceptor(new ApiKeyInterceptor("k1", 1)).addInterceptor(capture).build()
                .newCall(REQUEST).execute();
        assertEquals("k1", seen.get().header("api-key"));
        assertNull(seen.get().header("Ocp-Apim-Subscription-Key"));
    }
}
