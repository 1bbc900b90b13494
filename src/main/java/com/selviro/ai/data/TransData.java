/*
 * Mutable holder for one text pair and its translation, with both languages, a role and two
 * integer states, filled through setters and printed by toString. It has no logic or validation,
 * so any value a caller sets is kept as given.
 */
package com.selviro.ai.data;

public class TransData {

    private String id;
    private String pid;
    /**
     * role, srcState and transState are plain ints that stay 0 until set, so 0 cannot be told
     * apart from "never set".
     */
    private int role;
    private String srcLang;
    private String transLang;
    /**
     * srcText and transText stay null until set.
     */
    private String srcText;
    private String transText;
    private int srcState;
    private int transState;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public int getRole() {
        return role;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public int getSrcState() {
        return srcState;
    }

    public String getSrcText() {
        return srcText;
    }

    public String getTransLang() {
        return transLang;
    }

    public int getTransState() {
        return transState;
    }

    public String getTransText() {
        return transText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSrcLang(String srcLang) {
        this.srcLang = srcLang;
    }

    public void setSrcState(int srcState) {
        this.srcState = srcState;
    }

    public void setSrcText(String srcText) {
        this.srcText = srcText;
    }

    public void setTransLang(String transLang) {
        this.transLang = transLang;
    }

    public void setTransState(int transState) {
        this.transState = transState;
    }

    public void setTransText(String transText) {
        this.transText = transText;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not, so a null text prints as
        // srcText='null'.
        return "TransData{" +
                "id='" + id + '\'' +
                ", pid='" + pid + '\'' +
                ", role=" + role +
                ", srcLang='" + srcLang + '\'' +
                ", transLang='" + transLang + '\'' +
                ", srcText='" + srcText + '\'' +
                ", transText='" + transText + '\'' +
                ", srcState=" + srcState +
                ", transState=" + transState +
                '}';
    }
}
