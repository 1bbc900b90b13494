package com.iflytek.aikit.core;

/** Stand-in for the iFlytek AIKit SDK's start-up settings (see AiHelper). */
public class BaseLibrary {
    public static class Params {
        final String appId;

        Params(String appId) {
            this.appId = appId;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private String appId;

            public Builder appId(String appId) {
                this.appId = appId;
                return this;
            }

            /**
             * This stub keeps only appId; the other builder settings are ignored, whereas the SDK
             * keeps them.
             */
            public Builder apiKey(String apiKey) {
                return this;
            }

            public Builder apiSecret(String apiSecret) {
                return this;
            }

            public Builder workDir(String workDir) {
                return this;
            }

            public Builder customDeviceId(String deviceId) {
                return this;
            }

            public Builder authInterval(int seconds) {
                return this;
            }

            public Params build() {
                return new Params(appId);
            }
        }
    }
}
