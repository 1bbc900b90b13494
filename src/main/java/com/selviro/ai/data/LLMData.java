/*
 * Carries one model result: an int state code, the text, and an optional total token count.
 */
package com.selviro.ai.data;

/**
 * 大语言模型数据
 */
public class LLMData {

    /**
     * No values are defined here; callers supply the code and interpret it.
     */
    private int state;
    private String text;
    private int totalTokens;

    /**
     * Leaves totalTokens at 0, so a count of 0 can mean either no tokens or no count reported.
     */
    public LLMData(int state, String text) {
        this.state = state;
        this.text = text;
    }

    public LLMData(int state, String text, int totalTokens) {
        this.state = state;
        this.text = text;
        this.totalTokens = totalTokens;
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    public int getTotalTokens() {
        return totalTokens;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTotalTokens(int totalTokens) {
        this.totalTokens = totalTokens;
    }

    @Override
    public String toString() {
        return "LLMData{" +
                "state=" + state +
                ", text='" + text + '\'' +
                ", totalTokens=" + totalTokens +
                '}';
    }

}
