package app.speech2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selviro.ai.FeatureAi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import testing.Loudspeaker;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config2.AppStateHolder;
import app.config2.TtsListener;
import app.config2.TtsManager;
import app.config2.TtsManagerHolder;

/**
 * Speech synthesis as the screens ask for it through the app's TtsManager, which picks the model
 * of the app's mode (TtsModelImpl3, the SparkChain online voice): the audio played says the text,
 * listeners hear the start and the end of each request, queued requests play in turn and a stop
 * ends the playback. The SparkChain stand-in speaks the text in audio that the test reads back.
 * Key's native library is not in the project (see TranslationModelsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.selviro.ai.constant")
public class SpeechSynthesisModelsTest {

    private final TtsManager tts = TtsManagerHolder.ttsManager;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final Loudspeaker player = new Loudspeaker();
    private final TtsListener listener = new TtsListener() {
        @Override
        public void onPlayEnded(String tag) {
            events.add("end " + tag);
        }

        @Override
        public void onPlayStarted() {
            events.add("start");
        }
    };

    @Before
    public void listen() {
        FeatureAi.getInstance().init(RuntimeEnvironment.getApplication());
        ShadowAudioTrack.addAudioDataListener(player);
        tts.addListener(listener);
    }

    @After
    public void stopListening() {
        tts.stopTts(null);
        tts.listeners.remove(listener);
        ShadowAudioTrack.removeAudioDataListener(player);
    }

    private void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 1200 && events.size() < count; i++) {
            Thread.sleep(25);
        }
    }

    @Test
    public void theTextIsSpokenWithoutItsMarkupAndItsEndReported() throws Exception {
        tts.playTts(50, "t1", "**Hello** [link](http://x) there", "en", true);
        awaitEvents(2);

        assertEquals(TtsModelImpl3.class, tts.ttsEngine.getClass());
        assertEquals(List.of("start", "end t1"), events);
        assertEquals("Hello  there", player.heard());
        assertFalse(tts.isPlaying);
    }

    @Test
    public void queuedRequestsPlayInTurnAndAStopEndsThePlayback() throws Exception {
        tts.playTts(50, "a", "one", "en", false);
        tts.playTts(50, "b", "two", "en", false);
        awaitEvents(4);
        assertEquals(List.of("start", "end a", "start", "end b"), events);
        assertEquals("onetwo", player.heard());

        events.clear();
        tts.playTts(50, "c", "a rather long sentence to be cut short", "en", true);
        awaitEvents(1);
        tts.stopTts(null);
        awaitEvents(2);
        assertEquals("start", events.get(0));
        assertTrue(events.toString(), events.get(1).startsWith("end "));
        assertFalse(tts.isPlaying);
    }

    @Test
    public void speakingModeWithoutTheServiceKeyEndsTheRequestSilently() throws Exception {
        boolean speaking = AppStateHolder.state.isCloudRecognition;
        AppStateHolder.state.isCloudRecognition = true;
        try {
            // The Microsoft voice's key comes with the AI keys, which no licence has delivered.
            tts.playTts(50, "ms", "hello", "en", true);
            for (int i = 0; i < 1200 && !events.contains("end ms"); i++) {
                Thread.sleep(25);
            }
            assertEquals(TtsModelImpl2.class, tts.ttsEngine.getClass());
            // Only its end is reported (the engine it replaced may report its own end first).
            assertTrue(events.toString(), events.contains("end ms") && !events.contains("start"));
            assertEquals("", player.heard());
            assertFalse(tts.isPlaying);
        } finally {
            AppStateHolder.state.isCloudRecognition = speaking;
        }
    }
}
