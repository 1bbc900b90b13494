/*
 * Holds one line of a two-language conversation: the original text and its language, the
 * translated text and its language, a Role, a time value and a transient playing flag. All fields
 * can be changed through setters, and toString lists each of them, including isPlaying.
 */
package com.selviro.ai.data;

import com.selviro.ai.constant.Role;

/**
 * 对话列表项
 */

public class ChatListItem {
    /**
     * id
     */
    private String id;

    /**
     * 原内容
     */
    private String src;


    /**
     * 翻译的内容
     */
    private String trans;

    /**
     * 原内容语言
     */
    private String srcLang;

    /**
     * 翻译内容语言
     */
    private String transLang;

    /**
     * 角色标识
     */
    private Role role;

    /**
     * 时间戳
     */
    private long time;


    /**
     * 是否正在播放
     */
    private transient boolean isPlaying;


    /**
     * The argument order pairs each text with its language (src, srcLang, then trans, transLang),
     * which differs from the field order; swapping any of these four String arguments still
     * compiles.
     */
    public ChatListItem(String id, String src, String srcLang, String trans, String transLang, Role role, long time) {
        this.id = id;
        this.src = src;
        this.trans = trans;
        this.role = role;
        this.time = time;
        this.srcLang = srcLang;
        this.transLang = transLang;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns null if the constructor or setRole received null; no check is made.
     */
    public Role getRole() {
        return role;
    }

    public String getSrc() {
        return src;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public long getTime() {
        return time;
    }

    public String getTrans() {
        return trans;
    }

    public String getTransLang() {
        return transLang;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Only in-memory state: the field is transient, so a serialized and restored item reads false.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSrcLang(String srcLang) {
        this.srcLang = srcLang;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public void setTransLang(String transLang) {
        this.transLang = transLang;
    }

    @Override
    public String toString() {
        return "ChatListItem{" +
                "id='" + id + '\'' +
                ", src='" + src + '\'' +
                ", trans='" + trans + '\'' +
                ", srcLang='" + srcLang + '\'' +
                ", transLang='" + transLang + '\'' +
                ", role=" + role +
                ", time=" + time +
                ", isPlaying=" + isPlaying +
                '}';
    }
}
