package com.microsoft.cognitiveservices.speech.audio;

/** Stand-in for the Microsoft Speech SDK's AudioInputStream (see CloudStandIn). */
public class AudioInputStream implements AutoCloseable {

    public static PushAudioInputStream createPushStream() {
        return new PushAudioInputStream();
    }

    @Override
    public void close() {
    }
}
