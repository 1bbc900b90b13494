package app.core2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.calralix.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorMessageUtilsTest {

    @Test
    public void codesOfTheAuthorizationServiceNameTheirCauseAndOthersAreUnknown() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.ysai_error_remote_busy), ErrorMessageUtils.getErrorText(context, 502));
        assertEquals(context.getString(R.string.ysai_error_license_already_used), ErrorMessageUtils.getErrorText(context, 10002));
        assertEquals(context.getString(R.string.ysai_error_device_inactive), ErrorMessageUtils.getErrorText(context, 3122));
        assertEquals(context.getString(R.string.ysai_error_unknown), ErrorMessageUtils.getErrorText(context, 3120));
        assertEquals(context.getString(R.string.ysai_error_unknown), ErrorMessageUtils.getErrorText(context, 1));
    }
}
