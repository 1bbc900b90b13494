/*
 * Builds a nested JSON object tree with three parts: header, parameter and payload. The
 * constructor creates the whole tree from appId and text. Every other value is a fixed default,
 * and there are no getters or setters, so Gson reads the private fields directly.
 */
package com.selviro.ai.data.request;

import com.google.gson.annotations.SerializedName;

public class IflyAIChatRequest {
    private Header header;
    private Parameter parameter;
    private Payload payload;

    public IflyAIChatRequest(String appId, String text) {
        this.header = new Header(appId);
        this.parameter = new Parameter();
        this.payload = new Payload(text);
    }

    public static class Header {
        /**
         * Fixed at 3, the same as Input.status; nothing can change either value after
         * construction.
         */
        private int status = 3;

        @SerializedName("app_id")
        private String appId;

        public Header(String appId) {
            this.appId = appId;
        }
    }

    public static class Parameter {
        /**
         * Serializes as parameter.chat.output, with the output settings nested two levels down.
         */
        private Chat chat = new Chat();
    }

    public static class Chat {
        private Output output = new Output();
    }

    public static class Payload {
        private Input input; // 封装请求参数

        public Payload(String text) {
            this.input = new Input(text);
        }
    }

    public static class Input {
        /**
         * Input declares its format as json, and the text is placed in the text field unchanged.
         */
        private String encoding = "utf8";
        private String compress = "raw";
        private String format = "json";
        private int status = 3;
        private String text;

        public Input(String text) {
            this.text = text;
        }
    }

    public static class Output {
        private String encoding = "utf8";
        private String compress = "raw";
        private String format = "json";
    }
}
