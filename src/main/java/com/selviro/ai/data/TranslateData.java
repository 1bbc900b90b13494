/*
 * A plain mutable holder for the five strings of one text translation, with no constructor
 * arguments, checks or links between fields, so a caller fills each value through its own setter
 * and reads it back unchanged.
 */
package com.selviro.ai.data;

/**
 * One text translation: the request tag, the source and target languages, and the source and
 * translated text.
 */
public class TranslateData {

    /**
     * Every field stays null until its setter runs, and nothing stops a getter from being called
     * before then.
     */
    private String tag;
    private String srcLang;
    private String outLang;
    private String srcText;
    private String outText;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public void setSrcLang(String srcLang) {
        this.srcLang = srcLang;
    }

    public String getOutLang() {
        return outLang;
    }

    public void setOutLang(String outLang) {
        this.outLang = outLang;
    }

    public String getSrcText() {
        return srcText;
    }

    public void setSrcText(String srcText) {
        this.srcText = srcText;
    }

    public String getOutText() {
        return outText;
    }

    public void setOutText(String outText) {
        this.outText = outText;
    }
}
