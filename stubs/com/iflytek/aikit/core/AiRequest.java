package com.iflytek.aikit.core;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the iFlytek AIKit SDK's engine request (see AiHelper). */
public class AiRequest {
    final Map<String, Object> params;

    private AiRequest(Map<String, Object> params) {
        this.params = params;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<String, Object> params = new HashMap<>();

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
            params.put(key + index, path);
            return this;
        }

        public AiRequest build() {
            return new AiRequest(new HashMap<>(params));
        }
    }
}
