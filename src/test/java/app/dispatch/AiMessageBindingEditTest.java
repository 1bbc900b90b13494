package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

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

/**
 * Kind 7 (an account edit, e.g. the phone change): the answer goes to the edit's result listener.
 * Kind 26 (the avatar's compression, as Luban reports it): the compressed path, or null, goes to the
 * picker's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AiMessageBindingEditTest {

    private final List<Object> events = new ArrayList<>();

    private final UpdateResultListener listener = new UpdateResultListener() {
        @Override
        public void onSuccess(Object data) {
            events.add(data);
        }

        @Override
        public void onFailure() {
            events.add("failure");
        }
    };

    @Test
    public void answerReachesTheListenerWithItsBody() {
        Object body = new Object();
        new AiMessageBinding(listener, 7, "13800000000").onResponse((http.Call) null, new HttpResponse<>(Response.success(body)));
        assertSame(body, events.get(0));
    }

    @Test
    public void httpErrorAndNetworkFailureAreFailures() {
        AiMessageBinding binding = new AiMessageBinding(listener, 7, "13800000000");
        binding.onResponse((http.Call) null, new HttpResponse<>(Response.error(404, ResponseBody.create(MediaType.parse("text/plain"), ""))));
        binding.onFailure((http.Call) null, new IOException("offline"));
        assertEquals(List.of("failure", "failure"), events);
    }

    @Test
    public void compressedAvatarPathOrNullReachesThePicker() {
        List<String> paths = new ArrayList<>();
        com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener picker = (source, path) -> paths.add(source + " -> " + path);
        AiMessageBinding compression = new AiMessageBinding(null, 26, picker);
        compression.onSuccess("/src/a.jpg", new java.io.File("/cache/a.jpg"));
        compression.onError("/src/b.jpg", new IOException("broken"));
        assertEquals(List.of("/src/a.jpg -> /cache/a.jpg", "/src/b.jpg -> null"), paths);
    }
}
