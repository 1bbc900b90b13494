package com.selviro.ai.data.request;

import java.util.List;

/**
 * Body of a chat request in the OpenAI format that the iFlytek chat API takes (Base64-encoded
 * inside IflyAIChatRequest): the conversation's messages.
 */
public class OpenAIChatRequestBody {
    private final List messages;

    public OpenAIChatRequestBody(List messages) {
        this.messages = messages;
    }

    public List getMessages() {
        return messages;
    }
}
