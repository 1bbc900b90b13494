/*
 * Keeps one session's state across calls: start resets the decoder, the sentence buffer and its
 * open flag and raises the session count, so each session's results carry a new sid ("rta1", then
 * "rta2"). A second start before stop returns 18901, write outside a session returns 18902, and
 * stop outside one just returns 0. The callbacks and the tag are read as each result is built and
 * handed to StandIn.post. Language, target language and role type shape the results, while the
 * other option setters keep nothing.
 */
package com.iflytek.sparkchain.core.rtasr;

import com.iflytek.sparkchain.core.StandIn;
import com.iflytek.sparkchain.core.asr.RegionType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the iFlytek SparkChain SDK's real-time transcription (cloud service): the text is
 * read from the audio written (see core.StandIn) and cut into sentences at end punctuation or
 * after 800 ms without speech. Each sentence gives status 0 (first text), 1 (more text) and 2
 * (complete, translated into targetLang when one is set); stop() closes the last sentence and
 * sends status 3, the end of the session.
 */
public class RTASR {
    private static final long SENTENCE_GAP_MS = 800;
    private final String apiKey;
    private final RegionType region;
    private RTASRCallbacks callbacks;
    private String lang;
    private String targetLang;
    private int roleType;
    private boolean running;
    private Object tag;
    private StandIn.Decoder decoder;
    private final StringBuilder sentence = new StringBuilder();
    private boolean sentenceOpen;
    private int session;

    public RTASR(String apiKey) {
        this(apiKey, RegionType.CN_TYPE);
    }

    public RTASR(String apiKey, RegionType region) {
        this.apiKey = apiKey;
        this.region = region;
    }

    public void registerCallbacks(RTASRCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void lang(String lang) {
        this.lang = lang;
    }

    public void targetLang(String targetLang) {
        this.targetLang = targetLang;
    }

    /** 2 separates speakers: each sentence then carries a role. */
    public void roleType(int roleType) {
        this.roleType = roleType;
    }

    public void transType(String transType) {
    }

    public void transStrategy(int strategy) {
    }

    public void vadMdn(int vadMdn) {
    }

    public void OstAccent(String accent) {
    }

    public void OstDomain(String domain) {
    }

    public void OstDwa(String dwa) {
    }

    public void OstSpkdia(int spkdia) {
    }

    public void OstEncoding(String encoding) {
    }

    public void OstLanguageType(int languageType) {
    }

    public synchronized int start(Object usrTag) {
        if (running) {
            return 18901;
        }
        running = true;
        tag = usrTag;
        decoder = new StandIn.Decoder();
        sentence.setLength(0);
        sentenceOpen = false;
        session++;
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
                deliver(sentenceOpen ? 1 : 0, sentence.toString());
                sentenceOpen = true;
            } else if (decoder.silenceMillis() >= SENTENCE_GAP_MS) {
                closeSentence();
            }
        }
        return 0;
    }

    public synchronized int stop() {
        if (!running) {
            return 0;
        }
        if (sentence.length() > 0) {
            closeSentence();
        }
        deliver(3, "");
        running = false;
        return 0;
    }

    private void closeSentence() {
        if (!sentenceOpen) {
            deliver(0, sentence.toString());
        }
        deliver(2, sentence.toString());
        sentence.setLength(0);
        sentenceOpen = false;
    }

    private void deliver(int status, String text) {
        final RTASRCallbacks target = callbacks;
        if (target == null) {
            return;
        }
        boolean translated = status == 2 && targetLang != null && !targetLang.isEmpty();
        TransResult trans = new TransResult(translated ? 2 : 0, text,
                translated ? StandIn.translate(text, targetLang) : "");
        String raw;
        try {
            JSONObject data = new JSONObject().put("role", roleType == 2 ? "1" : "0").put("lang", lang);
            raw = new JSONObject().put("data", data.toString()).toString();
        } catch (JSONException e) {
            raw = "{}";
        }
        final RtAsrResult result = new RtAsrResult("rta" + session, status, text, raw, trans);
        final Object usrTag = tag;
        StandIn.post(() -> target.onResult(result, usrTag));
    }

    /** One transcription result. */
    public static class RtAsrResult {
        private final String sid;
        private final int status;
        private final String data;
        private final String rawResult;
        private final TransResult transResult;

        public RtAsrResult(String sid, int status, String data, String rawResult, TransResult transResult) {
            this.sid = sid;
            this.status = status;
            this.data = data;
            this.rawResult = rawResult;
            this.transResult = transResult;
        }

        public String getSid() {
            return sid;
        }

        public int getStatus() {
            return status;
        }

        public String getData() {
            return data;
        }

        public String getRawResult() {
            return rawResult;
        }

        public TransResult getTransResult() {
            return transResult;
        }
    }

    /** A sentence's translation; status 0 when there is none. */
    public static class TransResult {
        private final int status;
        private final String src;
        private final String dst;

        public TransResult(int status, String src, String dst) {
            this.status = status;
            this.src = src;
            this.dst = dst;
        }

        public int getStatus() {
            return status;
        }

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }
    }

    /** A transcription error. */
    public static class RtAsrError {
        private final int code;

        public RtAsrError(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
