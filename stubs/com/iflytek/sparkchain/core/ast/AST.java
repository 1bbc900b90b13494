/*
 * Of the parameters, only target_lang, use_tts and tts_speed are read. The region and the encoding
 * and sampleRate passed to start are ignored, and audio is always taken as 16 kHz, 16-bit mono
 * PCM, whereas the SDK hands these to its service. onError is never called, so failures are never
 * reported through the callbacks.
 */
package com.iflytek.sparkchain.core.ast;

import com.iflytek.sparkchain.core.StandIn;
import com.iflytek.sparkchain.core.asr.RegionType;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek SparkChain SDK's simultaneous speech translation (cloud service): the
 * text is read from the audio written (see core.StandIn) and cut into sentences at end
 * punctuation or after 800 ms without speech. Each sentence gives "asr" results (status 0, 1, 2),
 * then, with a target_lang, a "trans" result marked with that language, and with use_tts a "tts"
 * result whose audio speaks the translation. stop() ends with a result whose isEnd is 1.
 */
public class AST {
    private static final long SENTENCE_GAP_MS = 800;
    private final RegionType region;
    private final Map<String, Object> params = new HashMap<>();
    private ASTCallbacks callbacks;
    private boolean running;
    private String from;
    private Object tag;
    private StandIn.Decoder decoder;
    private final StringBuilder sentence = new StringBuilder();
    private boolean sentenceOpen;

    public AST(RegionType region) {
        this.region = region;
    }

    public void setParams(String key, Object value) {
        params.put(key, value);
    }

    public void registerCallbacks(ASTCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public synchronized int start(String language, String encoding, int sampleRate, Object usrTag) {
        if (running) {
            return 18901;
        }
        running = true;
        from = language;
        tag = usrTag;
        decoder = new StandIn.Decoder();
        sentence.setLength(0);
        sentenceOpen = false;
        return 0;
    }

    public synchronized int write(byte[] data) {
        if (!running) {
            return 18902;
        }
        String heard = decoder.feed(data);
        for (int i = 0; i < heard.length(); i++) {
            char c = heard.charAt(i);
            if (sentence.length() == 0 && Character.isWhitespace(c)) {
                continue;
            }
            sentence.append(c);
            if (StandIn.endsSentence(c)) {
                closeSentence();
            }
        }
        if (sentence.length() > 0) {
            if (!heard.isEmpty()) {
                deliver(new ASTResult("asr", sentenceOpen ? 1 : 0, sentence.toString(), 0, null, null));
                sentenceOpen = true;
            } else if (decoder.silenceMillis() >= SENTENCE_GAP_MS) {
                closeSentence();
            }
        }
        return 0;
    }

    /** Ends the session; unless immediate, the open sentence is completed first. */
    public synchronized int stop(boolean immediate) {
        if (!running) {
            return 0;
        }
        if (!immediate && sentence.length() > 0) {
            closeSentence();
        }
        deliver(new ASTResult("asr", 3, "", 1, null, null));
        running = false;
        return 0;
    }

    private void closeSentence() {
        String text = sentence.toString();
        if (!sentenceOpen) {
            deliver(new ASTResult("asr", 0, text, 0, null, null));
        }
        sentence.setLength(0);
        sentenceOpen = false;
        deliver(new ASTResult("asr", 2, text, 0, null, null));
        Object to = params.get("target_lang");
        if (to == null || to.toString().isEmpty()) {
            return;
        }
        String dst = StandIn.translate(text, to.toString());
        deliver(new ASTResult("trans", 2, dst, 0, new ASTTransResult(text, dst, from, to.toString(), 0), null));
        if ("true".equals(String.valueOf(params.get("use_tts")))) {
            int speed = 50;
            try {
                speed = Integer.parseInt(String.valueOf(params.get("tts_speed")));
            } catch (NumberFormatException ignored) {
            }
            byte[] audio = StandIn.speak(dst, speed);
            deliver(new ASTResult("tts", 2, "", 0, null, new ASTTtsResult(audio, 3)));
        }
    }

    private void deliver(ASTResult result) {
        final ASTCallbacks target = callbacks;
        final Object usrTag = tag;
        if (target != null) {
            StandIn.post(() -> target.onResult(result, usrTag));
        }
    }

    /** One result: resType "asr", "trans" or "tts". */
    public static class ASTResult {
        private final String resType;
        private final int status;
        private final String data;
        private final int isEnd;
        private final ASTTransResult transResult;
        private final ASTTtsResult ttsResult;

        public ASTResult(String resType, int status, String data, int isEnd, ASTTransResult transResult, ASTTtsResult ttsResult) {
            this.resType = resType;
            this.status = status;
            this.data = data;
            this.isEnd = isEnd;
            this.transResult = transResult;
            this.ttsResult = ttsResult;
        }

        public String getResType() {
            return resType;
        }

        public int getStatus() {
            return status;
        }

        public String getData() {
            return data;
        }

        public int getIsEnd() {
            return isEnd;
        }

        public ASTTransResult getTransResult() {
            return transResult;
        }

        public ASTTtsResult getTtsResult() {
            return ttsResult;
        }
    }

    /** A sentence's translation. */
    public static class ASTTransResult {
        private final String src;
        private final String dst;
        private final String from;
        private final String to;
        private final int type;

        public ASTTransResult(String src, String dst, String from, String to, int type) {
            this.src = src;
            this.dst = dst;
            this.from = from;
            this.to = to;
            this.type = type;
        }

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }

        public int getType() {
            return type;
        }

        public boolean isEnd() {
            return true;
        }
    }

    /** Synthesized audio of a translation; status 3 when it is the last piece. */
    public static class ASTTtsResult {
        private final byte[] audio;
        private final int status;

        public ASTTtsResult(byte[] audio, int status) {
            this.audio = audio;
            this.status = status;
        }

        public byte[] getAudio() {
            return audio;
        }

        public int getLen() {
            return audio.length;
        }

        public int getStatus() {
            return status;
        }
    }

    /** An error; the code is text. */
    public static class ASTError {
        private final String code;
        private final String desc;

        public ASTError(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }
}
