/*
 * Carries one track's details as strings (id, category id, name, singer, cover image, file path,
 * add date, rand and lang) plus an isPlay flag. Each setter stores its value as given, and
 * toString lists the string fields.
 */
package com.calralix.audio.data.response;

public class MusicData {

    private String id;
    private String cateId;
    /**
     * 音乐名称
     */
    private String name;
    /**
     * 歌手
     */
    private String singer;
    /**
     * 封面
     */
    private String image;
    /**
     * 地址
     */
    private String filePath;
    /**
     * addDate stays raw text, so no date parsing or checking happens here.
     */
    private String addDate;
    private String rand;
    private String lang;

    /**
     * isPlay is the only field that toString leaves out, so logged entries never show the play
     * state. It is false until setIsPlay is called.
     */
    private boolean isPlay;


    public String getAddDate() {
        return addDate;
    }

    public String getCateId() {
        return cateId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLang() {
        return lang;
    }

    public String getName() {
        return name;
    }

    public String getRand() {
        return rand;
    }

    public String getSinger() {
        return singer;
    }

    /**
     * Returns the primitive flag, so a fresh instance reports false rather than null.
     */
    public boolean getIsPlay() {
        return isPlay;
    }
    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    @Override
    public String toString() {
        return "MusicData{" +
                "id='" + id + '\'' +
                ", cateId='" + cateId + '\'' +
                ", name='" + name + '\'' +
                ", singer='" + singer + '\'' +
                ", image='" + image + '\'' +
                ", filePath='" + filePath + '\'' +
                ", addDate='" + addDate + '\'' +
                ", rand='" + rand + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
