package com.selviro.ai.data;

/**
 * One chat message as the chat completion API takes it: a role ("system", "user" or
 * "assistant") and its content.
 */
public class ChatGptMessages {

    private String role;
    private String content;

    public ChatGptMessages(String role, String content) {
        this.role = role;
        this.content = content;
    }

    public String getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }
}
