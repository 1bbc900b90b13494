/*
 * Holds one entry of the AI mode chat list: session id and role are set at construction, message
 * text optionally, and type and file path only through setters. The playing flag is transient, so
 * Java serialization and Gson by default leave it out and a restored entry reads false.
 */
package com.selviro.ai.data;

/**
 * AI模式聊天列表项
 */

public class AIChatListItem {
    /**
     * 会话id
     */
    private String sid;

    /**
     * Plain int with no range check; the class gives its values no meaning.
     */
    private int role;
    /**
     * 内容
     */
    private String msg;

    private int type;

    /**
     * 音频类型对应的文件名称
     */
    private String filePath;

    /**
     * 是否正在播放
     */
    private transient boolean isPlaying;

    /**
     * Leaves msg null until setMsg is called; type defaults to 0.
     */
    public AIChatListItem(String sid,  int role) {
        this.sid = sid;
        this.role = role;
    }

    public AIChatListItem(String sid,  int role, String msg) {
        this.sid = sid;
        this.role = role;
        this.msg = msg;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMsg() {
        return msg;
    }

    public int getRole() {
        return role;
    }

    public String getSid() {
        return sid;
    }

    public int getType() {
        return type;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Includes isPlaying, even though serialization skips that field.
     */
    @Override
    public String toString() {
        return "AIChatListItem{" +
                "sid='" + sid + '\'' +
                ", role=" + role +
                ", msg='" + msg + '\'' +
                ", type=" + type +
                ", filePath='" + filePath + '\'' +
                ", isPlaying=" + isPlaying +
                '}';
    }

}
