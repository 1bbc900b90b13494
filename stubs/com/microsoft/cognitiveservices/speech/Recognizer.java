package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;
import com.microsoft.cognitiveservices.speech.util.SafeHandle;
import com.microsoft.cognitiveservices.speech.util.SafeHandleType;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Microsoft Speech SDK's Recognizer (see CloudStandIn): continuous recognition
 * of the audio pushed to its stream, cut into phrases by CloudStandIn.Session. Subclasses turn a
 * phrase into their own events.
 */
public abstract class Recognizer implements AutoCloseable {
    public final EventHandlerImpl<SessionEventArgs> sessionStarted = new EventHandlerImpl<>(new AtomicInteger());
    public final EventHandlerImpl<SessionEventArgs> sessionStopped = new EventHandlerImpl<>(new AtomicInteger());
    /**
     * Never fired here; the SDK fires these when the service detects speech starting or ending.
     */
    public final EventHandlerImpl<RecognitionEventArgs> speechStartDetected = new EventHandlerImpl<>(new AtomicInteger());
    public final EventHandlerImpl<RecognitionEventArgs> speechEndDetected = new EventHandlerImpl<>(new AtomicInteger());

    protected final String sessionId = CloudStandIn.newId();
    private final PushAudioInputStream stream;
    private final CloudStandIn.Session session = new CloudStandIn.Session() {
        @Override
        protected void partial(String text, long offset) {
            onPhrase(text, offset, 0, false);
        }

        @Override
        protected void finished(String text, long offset, long duration) {
            onPhrase(text, offset, duration, true);
        }
    };
    private final PushAudioInputStream.Reader reader = new PushAudioInputStream.Reader() {
        @Override
        public void onAudio(byte[] data) {
            CloudStandIn.post(() -> session.feed(data));
        }

        @Override
        public void onClosed() {
            CloudStandIn.post(session::flush);
        }
    };

    protected Recognizer(AudioConfig audioConfig) {
        // Only push streams feed audio here; unlike the SDK, microphone or file configs give none.
        this.stream = audioConfig != null && audioConfig.stream instanceof PushAudioInputStream
                ? (PushAudioInputStream) audioConfig.stream : null;
    }

    /** One phrase, as far as it is heard (final false) or finished (final true). */
    protected abstract void onPhrase(String text, long offset, long duration, boolean isFinal);

    protected Future<Void> startRecognition() {
        CloudStandIn.post(() -> {
            if (session.running) {
                return;
            }
            session.running = true;
            if (stream != null) {
                stream.addReader(reader);
            }
            sessionStarted.fireEvent(this, new SessionEventArgs(sessionId));
        });
        return CompletableFuture.completedFuture(null);
    }

    protected Future<Void> stopRecognition() {
        CompletableFuture<Void> done = new CompletableFuture<>();
        CloudStandIn.post(() -> {
            if (session.running) {
                if (stream != null) {
                    stream.removeReader(reader);
                }
                session.flush();
                session.running = false;
                sessionStopped.fireEvent(this, new SessionEventArgs(sessionId));
            }
            done.complete(null);
        });
        return done;
    }

    public SafeHandle getImpl() {
        // Each call gives a new empty handle, not the SDK's native recognizer handle.
        return new SafeHandle(0, SafeHandleType.Recognizer);
    }

    /** Runs an action of the SDK's own recognition thread; here, at once. */
    public void doAsyncRecognitionAction(Runnable action) {
        action.run();
    }

    @Override
    public void close() {
        // Unlike the SDK's close, this frees no native handles.
        if (stream != null) {
            stream.removeReader(reader);
        }
        session.running = false;
    }
}
