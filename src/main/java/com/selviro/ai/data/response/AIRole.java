/*
 * Holds one role entry as a plain mutable bean with two sets of fields: int ids (titleResId,
 * imageResId) filled by the three-argument constructor, and title, thumb, usages and views filled
 * through setters. No method validates the fields or links the two sets.
 */
package com.selviro.ai.data.response;

public class AIRole {
    private int id;
    private int imageResId;
    private int titleResId;
    private String title;
    private String thumb;
    private int usages;
    private String views;

    /**
     * Leaves every field at its default (0 or null), so an instance filled by a JSON reader holds
     * only what the input supplied.
     */
    public AIRole() {
    }

    /**
     * Arguments come in the order id, titleResId, imageResId, which differs from the field order.
     * Title, thumb, usages and views stay null or 0 here.
     */
    public AIRole(int id, int titleResId, int imageResId) {
        this.id = id;
        this.titleResId = titleResId;
        this.imageResId = imageResId;
    }

    public int getId() {
        return id;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getUsages() {
        return usages;
    }

    public String getViews() {
        return views;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public void setUsages(int usages) {
        this.usages = usages;
    }

    public void setViews(String views) {
        this.views = views;
    }

    @Override
    public String toString() {
        return "AIRole{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", usages=" + usages +
                ", views='" + views + '\'' +
                '}';
    }
}
