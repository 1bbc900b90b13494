/*
 * Recognises only the frames written by StandIn.speak, so real speech gives no text, whereas the
 * SDK's cloud service transcribes actual speech. The constructor's language, domain and accent,
 * and the vgap and dwa settings, are kept but never used. Only onResult is ever called: no error,
 * begin-of-speech, end-of-speech or volume callback is made.
 */
package com.iflytek.sparkchain.core.asr;

import com.iflytek.sparkchain.core.StandIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the iFlytek SparkChain SDK's dictation recogniser (cloud speech recognition):
 * the text is read from the audio written (see core.StandIn). Results have status 0 (first),
 * 1 (more text) and 2 (last: on stop(false), or once vadEos milliseconds pass without speech;
 * the service's own end-of-speech time, 2000, unless set).
 */
public class ASR {
    private final String language;
    private final String domain;
    private final String accent;
    private AsrCallbacks callbacks;
    private int vadEos = 2000;
    private int vgap;
    private String dwa;
    private boolean running;
    private Object tag;
    private StandIn.Decoder decoder;
    private StringBuilder text;
    private List<Transcription> transcriptions;
    private int results;
    private int session;

    public ASR(String language, String domain, String accent) {
        this.language = language;
        this.domain = domain;
        this.accent = accent;
    }

    public void registerCallbacks(AsrCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Milliseconds of silence after speech that end the utterance. */
    public void vadEos(int millis) {
        this.vadEos = millis;
    }

    public void vgap(int millis) {
        this.vgap = millis;
    }

    public void dwa(String dwa) {
        this.dwa = dwa;
    }

    /**
     * The attributes are ignored, and audio is always decoded as 16 kHz, 16-bit mono PCM, whereas
     * the SDK reads the given format.
     */
    public synchronized int start(AudioAttributes attributes, Object usrTag) {
        if (running) {
            return 18901;
        }
        running = true;
        tag = usrTag;
        decoder = new StandIn.Decoder();
        text = new StringBuilder();
        transcriptions = new ArrayList<>();
        results = 0;
        session++;
        return 0;
    }

    public synchronized int write(byte[] data) {
        if (!running) {
            return 18902;
        }
        String heard = decoder.feed(data);
        if (!heard.isEmpty()) {
            text.append(heard);
            List<Segment> segments = new ArrayList<>();
            for (String word : heard.split("(?<=\\s)")) {
                segments.add(new Segment(word, StandIn.language(word)));
            }
            transcriptions.add(new Transcription(segments));
            deliver(results == 0 ? 0 : 1);
        } else if (vadEos > 0 && text.length() > 0 && decoder.silenceMillis() >= vadEos) {
            deliver(2);
            running = false;
        }
        return 0;
    }

    /** Ends the session; unless immediate, the last result (status 2) is delivered first. */
    public synchronized int stop(boolean immediate) {
        if (!running) {
            return 0;
        }
        if (!immediate) {
            deliver(2);
        }
        running = false;
        return 0;
    }

    private void deliver(int status) {
        results++;
        final AsrCallbacks target = callbacks;
        final Object usrTag = tag;
        final int mySession = session;
        long begin = decoder.firstCharSample < 0 ? 0 : decoder.firstCharSample * 1000 / StandIn.SAMPLE_RATE;
        long end = decoder.samples * 1000 / StandIn.SAMPLE_RATE;
        final ASRResult result = new ASRResult(status, text.toString(),
                Collections.unmodifiableList(new ArrayList<>(transcriptions)), begin, end, "iat" + mySession);
        if (target != null) {
            StandIn.post(() -> target.onResult(result, usrTag));
        }
    }

    /** One recognition result. */
    public static class ASRResult {
        private final int status;
        private final String bestMatchText;
        private final List<Transcription> transcriptions;
        private final long begin;
        private final long end;
        private final String sid;

        public ASRResult(int status, String bestMatchText, List<Transcription> transcriptions, long begin, long end, String sid) {
            this.status = status;
            this.bestMatchText = bestMatchText;
            this.transcriptions = transcriptions;
            this.begin = begin;
            this.end = end;
            this.sid = sid;
        }

        public int getStatus() {
            return status;
        }

        public String getBestMatchText() {
            return bestMatchText;
        }

        public List<Transcription> getTranscriptions() {
            return transcriptions;
        }

        public long getBegin() {
            return begin;
        }

        public long getEnd() {
            return end;
        }

        public String getSid() {
            return sid;
        }
    }

    /** A recognition error. */
    public static class ASRError {
        private final int code;
        private final String errMsg;
        private final String sid;

        public ASRError(int code, String errMsg, String sid) {
            this.code = code;
            this.errMsg = errMsg;
            this.sid = sid;
        }

        public int getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public String getSid() {
            return sid;
        }
    }
}
