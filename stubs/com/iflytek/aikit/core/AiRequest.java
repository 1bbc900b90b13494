package com.iflytek.aikit.core;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the iFlytek AIKit SDK's engine request (see AiHelper). */
public class AiRequest {
    final Map<String, Object> params;
    /** Text data sets: the file of each data set index. */
    final Map<Integer, String> texts;
    final AiAudio audio;

    private AiRequest(Builder builder) {
        this.params = new HashMap<>(builder.params);
        this.texts = new HashMap<>(builder.texts);
        this.audio = builder.audio;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<String, Object> params = new HashMap<>();
        private final Map<Integer, String> texts = new HashMap<>();
        private AiAudio audio;

        public Builder param(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder param(String key, boolean value) {
            params.put(key, value);
            return this;
        }

        /** Text data set: the file at path under the key, as data set index. */
        public Builder customText(String key, String path, int index) {
            texts.put(index, path);
            return this;
        }

        /** Audio written to a started session. */
        public Builder payload(AiAudio audio) {
            this.audio = audio;
            return this;
        }

        public AiRequest build() {
            return new AiRequest(this);
        }
    }
}
