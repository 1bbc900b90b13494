package com.iflytek.sparkchain.core.tts;

import com.iflytek.sparkchain.core.StandIn;

/**
 * Stand-in for the iFlytek SparkChain SDK's speech synthesis (cloud service): the audio speaks
 * the text (see core.StandIn), so its length follows the text and the speed. It arrives in
 * chunks of up to 0.2 s, status 1 for each and 2 for the last; stop() drops what is left.
 */
public class TTS {
    private static final int CHUNK = 6400;
    private TTSCallbacks callbacks;
    private int speed = 50;
    private volatile int run;

    public void registerCallbacks(TTSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** 0 to 100; 50 is normal. */
    public void speed(int speed) {
        this.speed = speed;
    }

    public void pitch(int pitch) {
    }

    public void auf(String auf) {
    }

    public void aue(String aue) {
    }

    public void bgs(int bgs) {
    }

    /** Synthesizes asynchronously; 0 when the request was taken. */
    public int aRun(String text, Object usrTag) {
        final TTSCallbacks target = callbacks;
        if (target == null) {
            return 18001;
        }
        final int myRun = ++run;
        if (text == null || text.isEmpty()) {
            StandIn.post(() -> target.onError(new TTSError(10109, "empty text"), usrTag));
            return 0;
        }
        final byte[] audio = StandIn.speak(text, speed);
        StandIn.post(() -> {
            for (int offset = 0; offset < audio.length && run == myRun; offset += CHUNK) {
                int length = Math.min(CHUNK, audio.length - offset);
                byte[] chunk = new byte[length];
                System.arraycopy(audio, offset, chunk, 0, length);
                target.onResult(new TTSResult(chunk, offset + length >= audio.length ? 2 : 1), usrTag);
            }
        });
        return 0;
    }

    public void stop() {
        run++;
    }

    /** One chunk of PCM. */
    public static class TTSResult {
        private final byte[] data;
        private final int status;

        public TTSResult(byte[] data, int status) {
            this.data = data;
            this.status = status;
        }

        public byte[] getData() {
            return data;
        }

        public int getStatus() {
            return status;
        }
    }

    /** A synthesis error. */
    public static class TTSError {
        private final int code;
        private final String errMsg;

        public TTSError(int code, String errMsg) {
            this.code = code;
            this.errMsg = errMsg;
        }

        public int getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }
}
