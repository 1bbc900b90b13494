package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.TestEnvironment.freshServer;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.stop;

import com.calralix.audio.data.response.LoginResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.dispatch.CallTransMsgBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import server.AppServer;

@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class UserViewModelTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = freshServer();
    }

    @AfterClass
    public static void stopServer() {
        stop(server);
    }

    @Test
    public void loginOfAnUnknownAccountIsRefusedByTheServer() throws Exception {
        AtomicReference<LoginResponse> reply = new AtomicReference<>();
        new UserViewModel().login("+86", "13800000000", "e10adc3949ba59abbe56e057f20f883e",
                new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        reply.set(response.body());
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        throw new AssertionError(t);
                    }
                });
        idleUntil(() -> reply.get() != null);
        assertEquals(2003, reply.get().getErrorCode());
    }

    @Test
    public void userInfoWithoutASavedAccountFails() throws Exception {
        CallTransMsgBinding.init(RuntimeEnvironment.getApplication());
        AtomicReference<Boolean> failed = new AtomicReference<>();
        new UserViewModel().getUserInfo(new UserInfoListener() {
            @Override
            public void onSuccess(Object userInfo) {
                failed.set(false);
            }

            @Override
            public void onFailure() {
                failed.set(true);
            }
        });
        assertTrue(failed.get());
    }
}
