package ai.feature.db;

import static testing.TestEnvironment.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.activation.DataCallback;
import app.util3.AppUtils;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * The OTA firmware download (ChannelModel as the download's Retrofit callback): the body is saved
 * under the upgrade's file name and the file reaches the upgrade model; an HTTP error or a failed
 * request hands it null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelModelDownloadTest {

    private final List<File> downloads = new ArrayList<>();

    private final DataCallback holder = new DataCallback() {
        @Override
        public void onDownloaded(File file) {
            downloads.add(file);
        }

        @Override
        public void onComplete() {
        }
    };

    @Before
    public void setUp() {
        AppUtils.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firmwareIsSavedUnderItsNameAndHandedOn() throws Exception {
        byte[] firmware = {1, 2, 3, 4, 5};
        ChannelModel download = new ChannelModel(holder, "firmware_upgrade_M1_7_1.2", null);
        download.onResponse(null, Response.success(ResponseBody.create(MediaType.parse("application/octet-stream"), firmware)));
        idleUntil(() -> !downloads.isEmpty());
        File file = downloads.get(0);
        assertEquals("firmware_upgrade_M1_7_1.2", file.getName());
        assertArrayEquals(firmware, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void httpErrorAndFailedRequestHandOnNull() {
        ChannelModel download = new ChannelModel(holder, "firmware", null);
        download.onResponse(null, Response.error(404, ResponseBody.create(MediaType.parse("text/plain"), "")));
        download.onFailure(null, new IOException("offline"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, downloads.size());
        assertNull(downloads.get(0));
        assertNull(downloads.get(1));
    }
}
