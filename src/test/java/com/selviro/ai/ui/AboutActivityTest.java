/*
 * Drives the AI settings entry into the About screen under Robolectric, then checks what the
 * screen shows and which screens its rows start. The single test chains the screens together.
 * FeatureAi is initialised and given a device id before startAiSetting. The intent that call
 * starts is used to build SettingsActivity. From there, each click's next started intent is either
 * inspected or used to build the following screen.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calralix.audio.R;
import com.selviro.ai.FeatureAi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import bindings.AboutBinding;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void settingsAboutShowsTheAppAndOpensTheSdkList() {
        FeatureAi.getInstance().init(RuntimeEnvironment.getApplication());
        FeatureAi.getInstance().setDeviceId("AA:BB:CC:DD:EE:01");
        // startAiSetting starts SettingsActivity from the application, so its intent is read from
        // the application's shadow and not from an activity's.
        FeatureAi.getInstance().startAiSetting();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.ll_about).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        // The binding field is cast to AboutBinding to reach the About layout's named views.
        AboutBinding binding = (AboutBinding) about.binding;
        // The expected name is read from the package manager, so the check holds for whatever
        // label the manifest gives.
        assertEquals(about.getPackageManager().getApplicationLabel(about.getApplicationInfo()).toString(),
                binding.tvAppName.getText().toString());
        assertEquals("V1.0", binding.tvAppVersionName.getText().toString());

        binding.llSdkList.performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(about.getString(R.string.ysai_sdk_list), web.getStringExtra("title"));
        // The URL itself is the failure message, so a failed check prints the address that was
        // built.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("/information?lang="));

        // The privacy and agreement rows open their own pages.
        binding.llPrivacyPolicy.performClick();
        assertTrue(shadowOf(about).getNextStartedActivity().getStringExtra("url").contains("privacy?"));
        binding.llUserAgreement.performClick();
        assertTrue(shadowOf(about).getNextStartedActivity().getStringExtra("url").contains("agreement?"));

        // Withdrawing consent asks first (its click is debounced by a second of uptime).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        binding.llCancelAgree.performClick();
        // Idling lets the confirm dialog's fragment transaction commit, and isAdded is only true
        // after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(about.helper.isAdded());
        assertEquals(about.getString(R.string.ysai_cancel_agree_tip), about.helper.message);
    }
}
