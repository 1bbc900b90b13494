package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selviro.ai.data.response.CommonResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpCallbackTest {

    interface Api {
        @GET("/answer")
        retrofit2.Call<CommonResponse<String>> answer();
    }

    private static Api api(Interceptor server) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(server).build();
        return new Retrofit.Builder().baseUrl("http://127.0.0.1:9/").client(client)
                .callbackExecutor(Runnable::run)
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
    }

    static final class Recorder implements HttpCallback<CommonResponse<String>> {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<HttpResponse<CommonResponse<String>>> response = new AtomicReference<>();
        final AtomicReference<Throwable> failure = new AtomicReference<>();

        @Override
        public void onResponse(Call<CommonResponse<String>> call, HttpResponse<CommonResponse<String>> result) {
            response.set(result);
            done.countDown();
        }

        @Override
        public void onFailure(Call<CommonResponse<String>> call, Throwable throwable) {
            failure.set(throwable);
            done.countDown();
        }
    }

    @Test
    public void serverAnswerReachesTheCallbackAsRawStatusAndConvertedBody() throws Exception {
        Api api = api(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK")
                .body(ResponseBody.create("{\"errorCode\":0,\"message\":\"ok\",\"data\":\"42\"}",
                        MediaType.get("application/json"))).build());
        Call<CommonResponse<String>> call = new Call<>(api.answer());
        Recorder recorder = new Recorder();

        assertFalse(call.isFinished());
        call.enqueue(recorder);

        assertTrue(recorder.done.await(5, TimeUnit.SECONDS));
        HttpResponse<CommonResponse<String>> response = recorder.response.get();
        assertTrue(response.raw.isSuccessful());
        assertEquals(0, response.body.getErrorCode());
        assertEquals("42", response.body.getData());
        assertTrue(call.isFinished());
    }

    @Test
    public void transportFailureGoesToOnFailureWhenEnqueuedOnTheRetrofitCall() throws Exception {
        Api api = api(chain -> {
            throw new IOException("no route");
        });
        Recorder recorder = new Recorder();

        api.answer().enqueue(recorder);

        assertTrue(recorder.done.await(5, TimeUnit.SECONDS));
        assertEquals("no route", recorder.failure.get().getMessage());
        assertEquals(null, recorder.response.get());
    }
}
