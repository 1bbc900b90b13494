package com.selviro.ai.data.response;

/**
 * Answer of the chat service: header.code 0 is success (else header.message says why);
 * payload.output.text carries the model's JSON answer, Base64 encoded.
 */
public class IflyAIChatResponse {

    private Header header;
    private Payload payload;

    public Header getHeader() {
        return header;
    }

    public Payload getPayload() {
        return payload;
    }

    public static class Header {

        private int code;
        private String message;
        private String sid;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getSid() {
            return sid;
        }
    }

    public static class Payload {

        private Output output;

        public Output getOutput() {
            return output;
        }
    }

    public static class Output {

        private String text;

        public String getText() {
            return text;
        }
    }
}
