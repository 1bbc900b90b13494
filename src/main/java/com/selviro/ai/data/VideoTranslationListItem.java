/*
 * Plain record for one list entry: an int id, sid, the src and tran texts with their languages,
 * and two longs named time and duration. It is built either empty and filled by setters, or in one
 * step by the eight-argument constructor. It holds no logic.
 */
package com.selviro.ai.data;

public class VideoTranslationListItem {
    private int id;

    private String sid;
    private String src;
    private String tran;
    private String srcLang;
    private String tranLang;
    private long time;
    private long duration;

    /**
     * Leaves every String null and every number 0.
     */
    public VideoTranslationListItem() {
    }

    /**
     * Argument order matters: src comes before tran, srcLang before tranLang, and time before
     * duration. Neighbouring parameters share a type, so swapping two of the Strings or the two
     * longs still compiles and silently stores the wrong values.
     */
    public VideoTranslationListItem(
        int id, String sid, String src, String tran, String srcLang,
        String tranLang, long time, long duration
    ) {
        this.id = id;
        this.sid = sid;
        this.src = src;
        this.tran = tran;
        this.srcLang = srcLang;
        this.tranLang = tranLang;
        this.time = time;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getSid() {
        return sid;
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

    public String getTran() {
        return tran;
    }

    public String getTranLang() {
        return tranLang;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSid(String sid) {
        this.sid = sid;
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

    public void setTran(String tran) {
        this.tran = tran;
    }

    public void setTranLang(String tranLang) {
        this.tranLang = tranLang;
    }

    @Override
    public String toString() {
        // Strings are quoted and numbers are not; a null field prints as 'null'.
        return "VideoTranslationListItem{" +
                "id=" + id +
                ", sid='" + sid + '\'' +
                ", src='" + src + '\'' +
                ", tran='" + tran + '\'' +
                ", srcLang='" + srcLang + '\'' +
                ", tranLang='" + tranLang + '\'' +
                ", time=" + time +
                ", duration=" + duration +
                '}';
    }
}
