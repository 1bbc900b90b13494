package com.selviro.ai.data.request;

/** One text of a Microsoft Translator request body. */
public class Text {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
