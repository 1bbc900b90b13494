package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.initFeatureAi;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.service.MultimodalAIChatBgService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import chat.ChatFragment;

/**
 * The multimodal chat screen opened directly (the facade keeps the feature off): it shows its chat
 * in the fragment container, and once the screen's licence check has passed, the chat service it
 * starts says the integrating app gave no multimodal configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class MultimodalAIChatActivityTest {

    @Test
    public void theChatShowsAndSaysItIsNotConfigured() {
        Application app = RuntimeEnvironment.getApplication();
        initFeatureAi();
        MultimodalAIChatActivity screen = Robolectric.buildActivity(MultimodalAIChatActivity.class,
                new Intent(app, MultimodalAIChatActivity.class)).setup().get();
        ChatFragment chat = (ChatFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(View.VISIBLE, chat.binding.ivBack.getVisibility());
        // The talk button that starts the chat shows (it had no picture: a blank square).
        org.junit.Assert.assertNotNull(chat.binding.lavListen.getDrawable());

        // What the screen's licence check runs once it has passed, and the service it starts.
        chat.authHelper.pendingAction.run();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MultimodalAIChatBgService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MultimodalAIChatBgService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.ysai_multimodal_not_configured), chat.binding.tvStatus.getText().toString());

        chat.binding.ivBack.performClick();
        assertTrue(screen.isFinishing());
    }
}
