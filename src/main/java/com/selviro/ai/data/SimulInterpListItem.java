package com.selviro.ai.data;

/**
 * One sentence of a simultaneous interpretation: its position in the list (templateId), the
 * recogniser's sentence id, source and translated text with their languages, when it was made
 * and how far into the recording (ms).
 */
public class SimulInterpListItem {
    private int templateId;
    private String id;
    private String src;
    private String tran;
    private String srcLang;
    private String tranLang;
    private long time;
    private long duration;

    public SimulInterpListItem(int templateId, String id, String src, String tran, String srcLang,
            String tranLang, long time, long duration) {
        this.templateId = templateId;
        this.id = id;
        this.src = src;
        this.tran = tran;
        this.srcLang = srcLang;
        this.tranLang = tranLang;
        this.time = time;
        this.duration = duration;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getId() {
        return id;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getTran() {
        return tran;
    }

    public void setTran(String tran) {
        this.tran = tran;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public String getTranLang() {
        return tranLang;
    }

    public void setTranLang(String tranLang) {
        this.tranLang = tranLang;
    }

    public long getTime() {
        return time;
    }

    public long getDuration() {
        return duration;
    }
}
