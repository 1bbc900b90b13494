/*
 * Carries one speech synthesis request: a session tag, the text to speak, a voice identifier and a
 * speed value, all of which setters can change.
 */
package com.selviro.ai.data;

/**
 * 语音合成请求信息
 */
public class TTSRequest {

    /**
     * 对应的会话唯一标识
     */
    private String tag;

    /**
     * 需要播报的文本内容
     */
    private String text;

    /**
     * 说话人音色标识
     */
    private String spokenMan;

    /**
     * 语速值
     */
    private int speed;



    /**
     * Stores the arguments as given, with no null check on text and no range check on speed.
     */
    public TTSRequest(String tag, String text, String spokenMan, int speed) {
        this.tag = tag;
        this.text = text;
        this.spokenMan = spokenMan;
        this.speed = speed;
    }

    /**
     * Plain int; this class sets no unit or bounds for it.
     */
    public int getSpeed() {
        return speed;
    }

    public String getSpokenMan() {
        return spokenMan;
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setSpokenMan(String spokenMan) {
        this.spokenMan = spokenMan;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Prints the full text, so long texts produce long log lines.
     */
    @Override
    public String toString() {
        return "TTSRequest{" +
                "tag='" + tag + '\'' +
                ", text='" + text + '\'' +
                ", spokenMan='" + spokenMan + '\'' +
                ", speed=" + speed +
                '}';
    }

}
