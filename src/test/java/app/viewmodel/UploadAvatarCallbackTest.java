package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.TestEnvironment.freshServer;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.stop;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import api.ApiClient;
import api.EarbudsApi;
import app.bluetooth.device.LoginHolder;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import server.AppServer;

// App does not compile yet; this job does not need it.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class UploadAvatarCallbackTest {
    private static AppServer server;
    private static String token;

    @BeforeClass
    public static void signUp() throws Exception {
        server = freshServer();
        EarbudsApi api = ApiClient.getService();
        api.sendVerifyCode("86", "13800000002", "1", "en").execute();
        String password = "e10adc3949ba59abbe56e057f20f883e";
        api.register("86", "13800000002", server.lastVerifyCode("86", "13800000002"), password).execute();
        token = api.login("86", "13800000002", password).execute().body().getData().getToken();
    }

    @AfterClass
    public static void stopServer() {
        stop(server);
    }

    @After
    public void signOut() {
        LoginHolder.requestManager.c = null;
    }

    /** Uploads a picture as the personal info screen does and tells what the listener heard. */
    private static Object upload() throws Exception {
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", picture.getName(),
                RequestBody.create(MediaType.parse("image/*"), picture));
        AtomicReference<Object> heard = new AtomicReference<>();
        new UserViewModel().service.uploadAvatar(part).enqueue(new UploadAvatarCallback(new UserInfoListener() {
            @Override
            public void onSuccess(Object url) {
                heard.set(url);
            }

            @Override
            public void onFailure() {
                heard.set(Boolean.FALSE);
            }
        }));
        idleUntil(() -> heard.get() != null);
        return heard.get();
    }

    @Test
    public void aSignedInAccountsPictureIsStoredAndItsUrlReported() throws Exception {
        LoginHolder.requestManager.c = token;
        Object url = upload();
        assertTrue(url instanceof String);
        assertTrue(((String) url).startsWith(server.baseUrl() + "/uploads/"));
    }

    @Test
    public void withoutSigningInTheUploadFails() throws Exception {
        assertEquals(Boolean.FALSE, upload());
    }
}
