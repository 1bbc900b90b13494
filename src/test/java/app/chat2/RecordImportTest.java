package app.chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;

import com.calralix.audio.R;
import com.iflytek.sparkchain.core.StandIn;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.ui.RecordListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.config2.FeatureRepository;
import app.ui.listeners.RecordListImportCallback;

/**
 * An audio file imported on the record list (its language picked, then the file picked) is
 * transcribed by the record list's model (RecordSaveViewModel, RaasrFileModel in the app's default
 * mode) and, once named, saved as a recording that the list shows. The SparkChain stand-in
 * transcribes the file's spoken audio. Key's native library is not in the project (see
 * app.speech2.TranslationModelsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.selviro.ai.constant")
public class RecordImportTest {

    @Test
    public void anImportedFileIsTranscribedNamedAndListed() throws Exception {
        FeatureAi.getInstance().init(RuntimeEnvironment.getApplication());
        RecordListActivity activity = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        File audio = new File(RuntimeEnvironment.getApplication().getCacheDir(), "meeting.pcm");
        Files.write(audio.toPath(), StandIn.speak("Budget approved. Ship on Monday.", 50));

        // The language picked for the import (SelectionHandler kind 27), then the picker's answer;
        // the model asks for the transcript 10 s after the upload.
        activity.pendingKey = "en";
        new RecordListImportCallback(activity).onActivityResult(
                new ActivityResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(audio))));
        for (int i = 0; i < 800 && !activity.durationHelper.isAdded(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.durationHelper.isAdded());
        assertEquals("Budget approved. Ship on Monday.", activity.viewModel.asrData.getTextData());

        ((EditText) activity.durationHelper.getDialog().findViewById(R.id.tv_msg)).setText("Weekly sync");
        activity.durationHelper.getDialog().findViewById(R.id.tv_ok).performClick();
        for (int i = 0; i < 3; i++) {
            FeatureRepository.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        AudioRecordListItem first = (AudioRecordListItem) activity.adapter.getCurrentList().get(0);
        assertEquals("Weekly sync", first.getTitle());
    }
}
