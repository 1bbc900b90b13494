/*
 * Feeds a scripted microphone signal through ShadowAudioRecord into a bound AudioRecordService and
 * starts FreeTalkBgService with "en" and "cn". It waits until a Role.B line has a translation,
 * then checks both lines' roles, source text and bracket-tagged translations. The finally block
 * stops speech output, removes the audio source and destroys both services. A second test calls
 * release twice on a fresh FreeTalkModelImpl and passes if neither call throws.
 */
package app.speech2;

import static testing.TestEnvironment.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.iflytek.sparkchain.core.StandIn;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.service.FreeTalkBgService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.config2.TtsManagerHolder;

/**
 * Free talk between two languages as the free talk service wires its model (FreeTalkModelImpl in
 * the app's default mode): the microphone of the bound record service hears both speakers, the
 * language recognised in each utterance decides who spoke, and each line is translated into the
 * other language and kept in the service's chat list.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeTalkModelsTest {

    @Test
    public void theLanguageHeardDecidesTheSpeakerAndTheTranslation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeatureAi.getInstance().init(app);
        // The signal is the English sentence, then 32000 zero bytes of silence, then the Chinese
        // sentence. The silence is 16000 samples, one second at 16 samples a millisecond.
        ByteArrayOutputStream said = new ByteArrayOutputStream();
        said.write(StandIn.speak("Yes.", 50));
        said.write(new byte[32000]);
        said.write(StandIn.speak("你好。", 50));
        byte[] speech = said.toByteArray();
        // A one-element array, so the anonymous source can move the byte position across calls.
        int[] position = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // Each sample joins two bytes, low byte first. The low byte is masked with 0xFF
                // against sign extension and the high byte is shifted by 8, so 0x34, 0x12 give
                // 0x1234. Past the end of the data it yields 0.
                for (int i = 0; i < size; i++, position[0] += 2) {
                    buffer[offset + i] = position[0] + 1 < speech.length
                            ? (short) ((speech[position[0]] & 0xFF) | (speech[position[0] + 1] << 8)) : 0;
                }
                // At the microphone's pace: 16 samples a millisecond.
                try {
                    // Integer division: a 1600-sample read sleeps 100 ms, and a read of under 16
                    // samples does not sleep.
                    Thread.sleep(size / 16);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        ServiceController<AudioRecordService> recorder = Robolectric.buildService(AudioRecordService.class).create();
        // The record service's binder is registered before the free talk service is created, so it
        // is in place whenever that service binds to AudioRecordService.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioRecordService.class), recorder.get().onBind(null));
        ServiceController<FreeTalkBgService> freeTalk = Robolectric.buildService(FreeTalkBgService.class).create();
        try {
            FreeTalkBgService service = freeTalk.get();
            service.chatItems.clear();
            assertEquals(FreeTalkModelImpl.class, service.engine.getClass());
            service.startFreeTalk("en", "cn");
            // B speaks second in the signal, so waiting for its translation also waits past A's
            // sentence.
            idleUntil(() -> translated(service, Role.B));

            List<ChatListItem> items = new ArrayList<>(service.chatItems.values());
            assertEquals(2, items.size());
            assertEquals(Role.A, items.get(0).getRole());
            assertEquals("Yes.", items.get(0).getSrc());
            // The translation tags the source with the other language, so "Yes." heard as A
            // becomes "[cn] Yes.".
            assertEquals("[cn] Yes.", items.get(0).getTrans());
            assertEquals(Role.B, items.get(1).getRole());
            assertEquals("你好。", items.get(1).getSrc());
            assertEquals("[en] 你好。", items.get(1).getTrans());
        } finally {
            // The translations are read out (auto broadcast): stop that for the next test.
            TtsManagerHolder.ttsManager.stopTts(null);
            ShadowAudioRecord.clearSource();
            freeTalk.destroy();
            recorder.destroy();
        }
    }

    @Test
    public void aSecondReleaseIsHarmless() {
        FeatureAi.getInstance().init(RuntimeEnvironment.getApplication());
        FreeTalkModelImpl model = new FreeTalkModelImpl();
        model.release();
        model.release();
    }

    /**
     * Returns true once any item of the given role has a non-empty translation. It iterates a copy
     * because the service may add items meanwhile.
     */
    private static boolean translated(FreeTalkBgService service, Role role) {
        for (ChatListItem item : new ArrayList<>(service.chatItems.values())) {
            if (item.getRole() == role && !item.getTrans().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
