/*
 * Pairs one category name with the MusicData entries under it, and is the element type of
 * MusicListData's bottomList.
 */
package com.selviro.ai.data.response;

import java.util.List;

public class MusicListDataAndCate {

    private String cateName;
    private List<MusicData> musicList;

    public String getCateName() {
        return cateName;
    }

    public List<MusicData> getMusicList() {
        return musicList;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public void setMusicList(List<MusicData> musicList) {
        this.musicList = musicList;
    }

    @Override
    public String toString() {
        return "MusicListDataAndCate{" +
                "cateName='" + cateName + '\'' +
                ", musicList=" + musicList +
                '}';
    }
}
