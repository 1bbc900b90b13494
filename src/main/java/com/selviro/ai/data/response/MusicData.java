/*
 * Plain mutable holder for one music entry. Every field is a String that stays null until its
 * setter runs. Nothing is parsed or validated, so ids and addDate stay text, and any numeric or
 * date meaning is up to the caller.
 */
package com.selviro.ai.data.response;

/**
 * MusicListData and MusicListDataAndCate group instances of this class into lists.
 */
public class MusicData {

    private String id;
    private String cateId;
    private String name;
    private String singer;
    private String image;
    private String filePath;
    private String addDate;
    private String rand;
    private String lang;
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

    /**
     * Prints every field in declaration order, each in single quotes. A null field prints as
     * 'null', the same as the literal text null, so the output cannot tell the two apart.
     */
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
