/*
 * Pairs one category name with the MusicData tracks under it, as one entry of MusicListData's
 * bottom list.
 */
package com.calralix.audio.data.response;

import java.util.List;

public class MusicListDataAndCate {

    private String cateName;
    /**
     * musicList is stored and returned as the same object, and toString prints each track through
     * MusicData's toString.
     */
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
