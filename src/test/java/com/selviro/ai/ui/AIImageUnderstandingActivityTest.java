package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.awaitLicenceCheck;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.readyForLicenceCheck;
import static testing.TestEnvironment.sharedServer;

import android.content.Intent;

import com.calralix.audio.R;
import com.selviro.ai.FeatureAi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AIImageUnderstandingActivityTest {

    @BeforeClass
    public static void startAppServer() throws Exception {
        sharedServer();
    }

    @Test
    public void anImageHandedInWithoutALicenceIsRefusedAndNotAskedAbout() throws Exception {
        readyForLicenceCheck();
        initFeatureAi();
        byte[] image = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3};

        FeatureAi.getInstance().startAIImageUnderstanding(image);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AIImageUnderstandingActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isByCmd", false));
        assertSame(image, AIImageUnderstandingActivity.pendingImage);
        org.robolectric.android.controller.ActivityController<AIImageUnderstandingActivity> controller =
                Robolectric.buildActivity(AIImageUnderstandingActivity.class, intent).setup();
        AIImageUnderstandingActivity activity = controller.get();
        awaitLicenceCheck(() -> activity.presenter.authErrorDialog.isAdded());
        // The screen checks the licence itself: refused, so no chat session starts.
        assertTrue(activity.presenter.authErrorDialog.message.startsWith(activity.getString(R.string.ysai_auth_fail)));
        assertNull(activity.session);
        assertEquals(0, activity.messageAdapter.getItemCount());
        controller.pause().stop().destroy();
        assertNull(AIImageUnderstandingActivity.pendingImage);
    }

    @Test
    public void anImageFileIsReadAndAMissingOneOpensNothing() throws Exception {
        initFeatureAi();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();

        FeatureAi.getInstance().startAIImageUnderstanding(new File(dir, "missing.jpg"));
        FeatureAi.getInstance().startAIImageUnderstanding(java.nio.file.Files.write(new File(dir, "empty.jpg").toPath(), new byte[0]).toFile());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        byte[] image = {(byte) 0xFF, (byte) 0xD8, 9, 8, 7};
        FeatureAi.getInstance().startAIImageUnderstanding(java.nio.file.Files.write(new File(dir, "photo.jpg").toPath(), image).toFile());
        assertEquals(AIImageUnderstandingActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        org.junit.Assert.assertArrayEquals(image, AIImageUnderstandingActivity.pendingImage);
        AIImageUnderstandingActivity.pendingImage = null;
    }
}
