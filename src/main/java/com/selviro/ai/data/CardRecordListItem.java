/*
 * Holds one record for a list: id, title, add time and tag, plus a selection flag that only setSel
 * changes.
 */
package com.selviro.ai.data;

public class CardRecordListItem {
    /**
     * Neither constructor sets this, so every new item starts unselected.
     */
    private boolean isSel;

    private long id;

    /**
     * 标题
     */
    private String title;

    private long addTime;

    private String tag;

    /**
     * Leaves every field at its default: zero id and addTime, null title and tag.
     */
    public CardRecordListItem() {
    }

    public CardRecordListItem(long id, String title, long addTime, String tag) {
        this.id = id;
        this.title = title;
        this.addTime = addTime;
        this.tag = tag;
    }

    public long getAddTime() {
        return addTime;
    }

    public long getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
