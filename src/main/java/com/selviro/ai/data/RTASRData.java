/*
 * Holds one result record: a tag, a session id, a source text with its state and language, and a
 * translated text with its state and language, plus a pid and an int role. The constructor fills
 * everything except pid and role, which stay null and 0 until setPid and setRole are called.
 */
package com.selviro.ai.data;

public class RTASRData {

    private String tag;
    private String sid;
    private String pid;
    /**
     * State code for the source text, paired with tranState for the translation; this class gives
     * neither code fixed values.
     */
    private int dataState;
    private String srcLang;
    private String data;
    private int tranState;
    private String transLang;
    private String transData;
    private int role;

    /**
     * The parameter order differs from the field order: srcLang comes before data, and transLang
     * before transData. Mixing up these String arguments still compiles.
     */
    public RTASRData(String tag, String sid, int dataState, String srcLang, String data, int tranState, String transLang, String transData) {
        this.tag = tag;
        this.sid = sid;
        this.dataState = dataState;
        this.data = data;
        this.tranState = tranState;
        this.transData = transData;
        this.srcLang = srcLang;
        this.transLang = transLang;
    }

    public String getData() {
        return data;
    }

    public int getDataState() {
        return dataState;
    }

    public String getPid() {
        return pid;
    }

    public int getRole() {
        return role;
    }

    public String getSid() {
        return sid;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public String getTag() {
        return tag;
    }

    public int getTranState() {
        return tranState;
    }

    public String getTransData() {
        return transData;
    }

    public String getTransLang() {
        return transLang;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSrcLang(String srcLang) {
        this.srcLang = srcLang;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTranState(int tranState) {
        this.tranState = tranState;
    }

    public void setTransData(String transData) {
        this.transData = transData;
    }

    public void setTransLang(String transLang) {
        this.transLang = transLang;
    }

    /**
     * Includes pid and role even when they were never set, showing null and 0.
     */
    @Override
    public String toString() {
        return "RTASRData{" +
                "tag='" + tag + '\'' +
                ", sid='" + sid + '\'' +
                ", pid='" + pid + '\'' +
                ", dataState=" + dataState +
                ", srcLang='" + srcLang + '\'' +
                ", data='" + data + '\'' +
                ", tranState=" + tranState +
                ", transLang='" + transLang + '\'' +
                ", transData='" + transData + '\'' +
                ", role='" + role + '\'' +
                '}';
    }
}
