/*
 * Exercises ResponseCode's static text builders with only the application context; expected
 * strings come from the same resources, so the only hard-coded texts are the raw-code fallback and
 * the exceptions' own messages.
 */
package com.calralix.audio.data.response;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.calralix.audio.R;

import hk.AsrSession;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * The account screens' error texts: server codes map to their messages, and a failed request's
 * cause decides the bracketed reason.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseCodeTest {

    /**
     * Robolectric's application gives getString the app's resources without building any activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void serverCodesGiveTheirMessageOrTheRawCode() {
        // Known codes ignore the third argument, which may also be null.
        assertEquals(context.getString(R.string.wk_user_not_exist),
                ResponseCode.getCodeString(context, ResponseCode.USER_ERROR, "ignored"));
        assertEquals(context.getString(R.string.wk_vcode_error),
                ResponseCode.getCodeString(context, ResponseCode.CODE_EXPIRED, null));
        // An unknown code falls back to "Error! " plus the number and a trailing space.
        assertEquals("Error! 1234 ", ResponseCode.getCodeString(context, 1234, null));
    }

    @Test
    public void failureCauseDecidesTheReason() {
        String failed = context.getString(R.string.wk_modification_failed);
        // The reason follows the action's message after a full-width colon; ConnectException is
        // itself a SocketException, so this line and the next check that the more specific type
        // wins.
        assertEquals(failed + "：[" + context.getString(R.string.wk_text_network_connect_fail) + "]",
                ResponseCode.getErrorString(context, R.string.wk_modification_failed, new ConnectException()));
        assertEquals(failed + "：[" + context.getString(R.string.wk_text_connect_server_fail) + "]",
                ResponseCode.getErrorString(context, R.string.wk_modification_failed, new SocketException()));
        assertEquals(failed + "：[" + context.getString(R.string.wk_text_network_connect_timeout) + "]",
                ResponseCode.getErrorString(context, R.string.wk_modification_failed, new SocketTimeoutException()));
        // AsrSession gives its status code and message joined by a space.
        assertEquals(failed + "：[500 Server Error]",
                ResponseCode.getErrorString(context, R.string.wk_modification_failed, new AsrSession(500, "Server Error")));
        // Any other exception contributes its own message.
        assertEquals(failed + "：[boom]",
                ResponseCode.getErrorString(context, R.string.wk_modification_failed, new IllegalStateException("boom")));
    }
}
