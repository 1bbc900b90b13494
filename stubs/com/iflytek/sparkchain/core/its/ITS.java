/*
 * The source language and engine type are kept but never used, whereas the SDK sends them to its
 * translation service. Each accepted call gives exactly one callback on the shared callback
 * thread.
 */
package com.iflytek.sparkchain.core.its;

import com.iflytek.sparkchain.core.StandIn;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the iFlytek SparkChain SDK's text translation (cloud service): the translation is
 * the source text marked with the target language (see core.StandIn). Empty text is an error.
 */
public class ITS {
    private static final AtomicInteger SIDS = new AtomicInteger();
    private final String from;
    private final String to;
    private final TransType type;
    private ITSCallbacks callbacks;

    public ITS(String from, String to, TransType type) {
        this.from = from;
        this.to = to;
        this.type = type;
    }

    public void registerCallbacks(ITSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Translates asynchronously; 0 when the request was taken. */
    public int arun(String text, Object usrTag) {
        final ITSCallbacks target = callbacks;
        if (target == null) {
            return 18001;
        }
        final String sid = "its" + SIDS.incrementAndGet();
        if (text == null || text.trim().isEmpty()) {
            StandIn.post(() -> target.onError(new ITSError(10163, "empty text", sid), usrTag));
            return 0;
        }
        final ITSResult result = new ITSResult(sid, 2, new TransResult(text, StandIn.translate(text, to)));
        StandIn.post(() -> target.onResult(result, usrTag));
        return 0;
    }

    /** One translation result. */
    public static class ITSResult {
        private final String sid;
        private final int status;
        private final TransResult transResult;

        public ITSResult(String sid, int status, TransResult transResult) {
            this.sid = sid;
            this.status = status;
            this.transResult = transResult;
        }

        public String getSid() {
            return sid;
        }

        public int getStatus() {
            return status;
        }

        public TransResult getTransResult() {
            return transResult;
        }
    }

    /** Source and translated text. */
    public static class TransResult {
        private final String src;
        private final String dst;

        public TransResult(String src, String dst) {
            this.src = src;
            this.dst = dst;
        }

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }
    }

    /** A translation error. */
    public static class ITSError {
        private final int code;
        private final String errMsg;
        private final String sid;

        public ITSError(int code, String errMsg, String sid) {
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
