/*
 * Builds the same header, parameter and payload tree as the chat request, but parameter holds tti
 * image settings together with a nested output. Only appId and text vary per call. Every image
 * setting is a fixed field default with no setter.
 */
package com.selviro.ai.data.request;

import com.google.gson.annotations.SerializedName;

public class IflyAIDrawRequest {
    private Header header;
    private Parameter parameter;
    private Payload payload;

    public IflyAIDrawRequest(String appId, String text) {
        this.header = new Header(appId);
        this.parameter = new Parameter();
        this.payload = new Payload(text);
    }

    public static class Header {
        /**
         * channel and callback_url are both fixed to "default".
         */
        private String channel = "default";

        @SerializedName("callback_url")
        private String callbackUrl = "default";

        @SerializedName("app_id")
        private String appId;

        public Header(String appId) {
            this.appId = appId;
        }

        /**
         * Although it is declared after the constructor, this initializer still runs before the
         * constructor body, as all field initializers do.
         */
        private int status = 3;

    }

    /**
     * The model, size, count, quality and file format are fixed here. Changing any of them means
     * editing these defaults.
     */
    public static class Tti {

        /**
         * 模型名称
         */
        private String model = "gpt-image-1.5";

        /**
         * 生成图片尺寸
         */
        private String size = "1024x1024";

        /**
         * 生成图片张数
         */
        private int n = 1;

        /**
         * 图片质量
         */
        private String quality = "high";

        /**
         * 生成图片的文件格式
         */
        @SerializedName("output_format")
        private String outputFormat = "png";

        private Output output = new Output();
    }

    public static class Parameter {
        private Tti tti = new Tti();
    }

    public static class Payload {
        private Input input;

        public Payload(String text) {
            this.input = new Input(text);
        }
    }

    public static class Input {
        private String encoding = "utf8";
        private String compress = "raw";
        /**
         * The input text is declared as plain, while Output still declares json.
         */
        private String format = "plain";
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
