package com.iflytek.aikit.core;

/** Stand-in for the iFlytek AIKit SDK's audio input: 16 kHz, 16-bit mono PCM written to a session (see AiHelper). */
public class AiAudio {
    final byte[] data;

    private AiAudio(byte[] data) {
        this.data = data;
    }

    public static Holder get(String key) {
        return new Holder();
    }

    public static class Holder {
        private byte[] data;

        public Holder data(byte[] data) {
            this.data = data;
            return this;
        }

        public Holder status(AiStatus status) {
            return this;
        }

        public AiAudio valid() {
            return new AiAudio(data);
        }
    }
}
