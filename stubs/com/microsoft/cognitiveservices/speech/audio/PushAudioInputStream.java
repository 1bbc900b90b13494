package com.microsoft.cognitiveservices.speech.audio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Microsoft Speech SDK's PushAudioInputStream (see CloudStandIn): 16 kHz 16-bit
 * mono PCM written by the app goes to the recognisers reading this stream.
 */
public final class PushAudioInputStream extends AudioInputStream {

    /** What a recogniser does with the stream's audio. */
    public interface Reader {
        void onAudio(byte[] data);

        void onClosed();
    }

    private final List<Reader> readers = new CopyOnWriteArrayList<>();
    private volatile boolean closed;

    PushAudioInputStream() {
    }

    public void addReader(Reader reader) {
        readers.add(reader);
    }

    public void removeReader(Reader reader) {
        readers.remove(reader);
    }

    public void write(byte[] data) {
        if (closed || data == null) {
            return;
        }
        byte[] copy = data.clone();
        for (Reader reader : readers) {
            reader.onAudio(copy);
        }
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            for (Reader reader : readers) {
                reader.onClosed();
            }
        }
    }
}
