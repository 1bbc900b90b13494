/*
 * Groups music entries into three lists. Two are flat lists of MusicData, and the third is a list
 * of MusicListDataAndCate, each pairing a category name with its own music list.
 */
package com.selviro.ai.data.response;

import java.util.List;

public class MusicListData {

    private List<MusicData> topList;
    private List<MusicData> recommendList;
    private List<MusicListDataAndCate> bottomList;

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

    /**
     * The nested output comes from each list's own toString, which for standard Java lists calls
     * every element's toString. A null list prints as null.
     */
    @Override
    public String toString() {
        return "MusicListData{" +
                "topList=" + topList +
                ", recommendList=" + recommendList +
                ", bottomList=" + bottomList +
                '}';
    }
}
