/*
 * Groups tracks for one listing in three parts. topList and recommendList are flat MusicData
 * lists, while each bottomList entry pairs a category name with its own track list.
 */
package com.calralix.audio.data.response;

import java.util.List;

public class MusicListData {

    private List<MusicData>topList;
    private List<MusicData>recommendList;
    /**
     * Each of the three lists stays null until its setter runs, and the getters return the stored
     * lists themselves, not copies.
     */
    private List<MusicListDataAndCate>bottomList;

    public List<MusicListDataAndCate> getBottomList() {
        return bottomList;
    }

    public List<MusicData> getRecommendList() {
        return recommendList;
    }

    public List<MusicData> getTopList() {
        return topList;
    }

    public void setBottomList(List<MusicListDataAndCate> bottomList) {
        this.bottomList = bottomList;
    }

    public void setRecommendList(List<MusicData> recommendList) {
        this.recommendList = recommendList;
    }

    public void setTopList(List<MusicData> topList) {
        this.topList = topList;
    }

    @Override
    public String toString() {
        return "MusicListData{" +
                "topList=" + topList +
                ", recommendList=" + recommendList +
                ", bottomList=" + bottomList +
                '}';
    }
}
