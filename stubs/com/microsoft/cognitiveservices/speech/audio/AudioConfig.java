package com.microsoft.cognitiveservices.speech.audio;

/**
 * Stand-in for the Microsoft Speech SDK's AudioConfig (see CloudStandIn): where a recogniser
 * reads audio, or a synthesizer plays it (none: the app takes the audio from the events).
 */
public final class AudioConfig implements AutoCloseable {
    public final AudioInputStream stream;

    private AudioConfig(AudioInputStream stream) {
        this.stream = stream;
    }

    public static AudioConfig fromStreamInput(AudioInputStream stream) {
        return new AudioConfig(stream);
    }

    @Override
    public void close() {
    }
}
