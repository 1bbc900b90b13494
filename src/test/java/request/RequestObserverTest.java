package request;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.selviro.ai.data.response.CommonResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.chat2.UpdateResultListener;
import http.HttpResponse;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** The avatar url edit's answer: only an accepted edit (error code 0) counts as a success. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestObserverTest {

    private final List<Object> events = new ArrayList<>();

    private final UpdateResultListener listener = new UpdateResultListener() {
        @Override
        public void onSuccess(Object data) {
            events.add("success " + data);
        }

        @Override
        public void onFailure() {
            events.add("failure");
        }
    };

    private static CommonResponse body(int code) {
        CommonResponse response = new CommonResponse();
        response.setErrorCode(code);
        return response;
    }

    @Test
    public void acceptedEditHandsOnTheValue() {
        new RequestObserver(listener, 10, "https://host/a.png").onResponse((http.Call) null, new HttpResponse<>(Response.success(body(0))));
        assertEquals(List.of("success https://host/a.png"), events);
    }

    @Test
    public void refusedOrFailedEditIsAFailure() {
        RequestObserver observer = new RequestObserver(listener, 10, "u");
        observer.onResponse((http.Call) null, new HttpResponse<>(Response.success(body(1002))));
        observer.onResponse((http.Call) null, new HttpResponse<>(Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), "x"))));
        observer.onFailure((http.Call) null, new IOException("offline"));
        assertEquals(List.of("failure", "failure", "failure"), events);
    }
}
