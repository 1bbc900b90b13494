/*
 * Contract for a synthesis engine taking TTSRequest objects by play or submit, with
 * TtsModelCallback listeners.
 */
package app.speech2;

import com.selviro.ai.data.TTSRequest;

import app.config2.TtsModelCallback;

public interface TtsEngine {
    void addListener(TtsModelCallback ttsModelCallback);

    void play(TTSRequest tTSRequest);

    void start();

    void stop();

    void submit(TTSRequest tTSRequest);
}
