package core;

import media.AudioData;

/** Receives an audio source's data and events, each with the source's code. */
public interface AudioListener {
    void onData(int code, AudioData data);

    void onEvent(int code, AudioEvent event);
}
