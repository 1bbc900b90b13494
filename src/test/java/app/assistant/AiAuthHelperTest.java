package app.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.initFeatureAi;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.ui.AuthProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.task.CommonDialog;

/**
 * The permission requests the AI auth helper makes before an AI feature (AI chat asked for
 * through FeatureAi, which opens the auth proxy): without the notification permission it asks for
 * it first; declined, it goes on to ask for the microphone and Bluetooth; declining that too ends
 * the request before any licence check, opening nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AiAuthHelperTest {

    private static CommonDialog prompt(AuthProxyActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (CommonDialog) activity.getSupportFragmentManager().findFragmentByTag("AiAuthHelper");
    }

    @Test
    public void missingPermissionsAreAskedForInTurnAndDecliningEndsTheRequest() {
        initFeatureAi().startAIChat();
        Intent proxy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AuthProxyActivity activity = Robolectric.buildActivity(AuthProxyActivity.class, proxy).setup().get();

        CommonDialog notifications = prompt(activity);
        assertEquals(activity.getString(R.string.ysai_ai_open_notification_tip2), notifications.message);
        notifications.getDialog().findViewById(R.id.tv_cancel).performClick();

        CommonDialog microphone = prompt(activity);
        assertEquals(activity.getString(R.string.ysai_voice_assistant_permission_prompt), microphone.message);
        assertEquals(View.VISIBLE, microphone.getDialog().findViewById(R.id.tv_cancel).getVisibility());
        microphone.getDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AiAuthHelper"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
