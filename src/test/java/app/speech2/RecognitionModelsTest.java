/*
 * Drives RTASRModelImpl through the two view models that use it. In the first test, audio made by
 * StandIn.speak is pushed in slices to RecordViewModel's recorder. That test waits for a final
 * segment and a record id, stops recording, then checks the transcript row, the start and stop of
 * DeviceRecordLiveService, the saved record and the PCM copy. The second test sends such audio
 * through ShadowAudioRecord and a bound AudioRecordService to SimulInterpViewModel. It then checks
 * the source text, its translation, the end of recording and the PCM file.
 */
package app.speech2;

import static testing.TestEnvironment.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.iflytek.sparkchain.core.StandIn;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.service.DeviceRecordLiveService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import app.chat2.RecordViewModel;
import app.chat2.SimulInterpViewModel;
import app.config2.RepositoryHolder;

/**
 * Real-time transcription as the record screen joins it: its view model's recognizer takes the
 * earbuds' audio pushed to it, the SparkChain stand-in reads the spoken text back, and each
 * sentence becomes a transcript row kept in the database.
 */
@RunWith(RobolectricTestRunner.class)
public class RecognitionModelsTest {

    /**
     * Polls up to 1200 times every 25 ms, about 30 seconds, and returns quietly on timeout. A wait
     * that never succeeds therefore shows up only in the asserts after it.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
    }

    @Test
    public void pushedEarbudsAudioBecomesTheRecordsTranscript() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeatureAi.getInstance().init(app);
        RecordViewModel viewModel = new RecordViewModel();
        assertEquals(RTASRModelImpl.class, viewModel.recorder.getClass());
        // Pushed audio (reset), then set up as the record screen's start click (ActivityActions kind 6).
        viewModel.recorder.reset();
        // setLanguage receives the PCM path here; the pushed bytes are read back from this file at
        // the end.
        viewModel.audioPath = new File(app.getCacheDir(), "temp_record_audio_test.pcm").getPath();
        viewModel.recorder.setLanguage(viewModel.audioPath);
        viewModel.recordTitle = "en";
        viewModel.recorder.setTargetLanguage("en");
        // The recorder is enabled before any audio goes in; after stopRecording the same flag is
        // awaited as false.
        assertTrue(viewModel.recorder.isEnabled());

        byte[] speech = StandIn.speak("Hello there.", 50);
        // Pushes the audio in 1280-byte slices, with a shorter last slice: 3000 bytes would go as
        // 1280, 1280 and 440.
        for (int offset = 0; offset < speech.length; offset += 1280) {
            viewModel.recorder.pushAudio(java.util.Arrays.copyOfRange(speech, offset, Math.min(speech.length, offset + 1280)));
        }
        // Waiting also for recordId to leave -1 gives the later database lookup an id to query.
        await(() -> !viewModel.finalSegments.isEmpty() && viewModel.recordId != -1L);
        assertTrue(viewModel.recorder.isRunning());
        viewModel.stopRecording();
        // The recorder is off before its last result reaches the screen's rows.
        await(() -> !viewModel.recorder.isEnabled()
                && "Hello there.".equals(((RecordPartListItem) viewModel.finalSegments.values().iterator().next()).getData()));

        RecordPartListItem row = (RecordPartListItem) viewModel.finalSegments.values().iterator().next();
        assertEquals("Hello there.", row.getData());
        assertEquals(1, viewModel.finalSegments.size());
        // The earbuds' recording service was started for it and stopped with it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DeviceRecordLiveService.class.getName(), started.getComponent().getClassName());
        Intent[] stopped = {null};
        // The stop may come later from another thread, so it is polled for. The array lets the
        // lambda keep the intent it found.
        await(() -> (stopped[0] = shadowOf(app).getNextStoppedService()) != null);
        assertEquals(DeviceRecordLiveService.class.getName(), stopped[0].getComponent().getClassName());

        AtomicReference<Object> stored = new AtomicReference<>();
        // queryById answers through a callback, so the result is caught in an AtomicReference and
        // waited for.
        RepositoryHolder.repository.queryById(viewModel.recordId, stored::set);
        await(() -> stored.get() != null);
        RecordInfoEntity saved = (RecordInfoEntity) stored.get();
        assertEquals("Hello there.", saved.textData);
        // listData must contain the sentence too; the assert's message shows its content on
        // failure.
        assertTrue(saved.listData, saved.listData.contains("Hello there."));
        // The pushed audio is kept in the record's PCM file.
        assertArrayEquals(speech, java.nio.file.Files.readAllBytes(new File(viewModel.audioPath).toPath()));
    }

    @Test
    public void microphoneAudioOfTheBoundRecordServiceIsInterpretedSentenceBySentence() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeatureAi.getInstance().init(app);
        // The microphone hears the spoken sentence, then silence.
        byte[] speech = StandIn.speak("Good morning.", 50);
        // Byte position shared across reads, advanced by 2 for each sample.
        int[] position = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, position[0] += 2) {
                    // Bytes pair low byte first, so 0x34, 0x12 give sample 0x1234. Once the speech
                    // is used up, each sample is 0, the silence after the sentence.
                    buffer[offset + i] = position[0] + 1 < speech.length
                            ? (short) ((speech[position[0]] & 0xFF) | (speech[position[0] + 1] << 8)) : 0;
                }
                android.os.SystemClock.sleep(5);
                return size;
            }
        });
        // The system hands the bound recording service to the model's connection.
        ServiceController<AudioRecordService> service = Robolectric.buildService(AudioRecordService.class).create();
        // With the binder registered, the model's bind to AudioRecordService receives this service
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioRecordService.class), service.get().onBind(null));
        try {
            SimulInterpViewModel viewModel = new SimulInterpViewModel();
            assertEquals(RTASRModelImpl.class, viewModel.repository.getClass());
            viewModel.getListLiveData();
            viewModel.getRecordTimeLiveData();
            // As the simultaneous interpretation screen's start (ActivityActions kind 7) asks.
            viewModel.isRunning = true;
            // configure starts the model with source "en" and target "cn"; its running state is
            // then polled.
            viewModel.repository.configure("SimulInterpViewModel", "en", true, "cn");
            idleUntil(() -> viewModel.repository.isRunning());
            assertTrue(service.get().isRecording());
            // Waits for the first item to carry a translation, not just its source text.
            await(() -> !viewModel.items.isEmpty() && !viewModel.items.get(0).getTran().isEmpty());

            SimulInterpListItem item = viewModel.items.get(0);
            assertEquals("Good morning.", item.getSrc());
            // The translation tags the source with its target language in brackets.
            assertEquals("[cn] Good morning.", item.getTran());
            viewModel.repository.stop();
            // Recording stops after stop returns, so it is polled; the assert then fails if that
            // wait timed out.
            await(() -> !service.get().isRecording());
            assertTrue(!service.get().isRecording());
            // What the microphone heard is kept in the model's PCM file.
            byte[] kept = java.nio.file.Files.readAllBytes(new File(((RTASRModelImpl) viewModel.repository).pcmPath).toPath());
            // Only the first speech.length bytes are compared, as the file may also hold the zero
            // samples read after the speech.
            assertArrayEquals(speech, java.util.Arrays.copyOf(kept, speech.length));
        } finally {
            // Runs even when an assertion fails, so the scripted microphone and this service do
            // not carry over into later tests.
            ShadowAudioRecord.clearSource();
            service.destroy();
        }
    }
}
