/*
 * Holds one category's id, name and image as strings, with getters, setters and a toString.
 */
package com.calralix.audio.data.response;

public class ProductCateInfo {
    private String cateId;
    private String name;
    private String cateImage;

    public String getCateId() {
        return cateId;
    }

    public String getCateImage() {
        return cateImage;
    }

    public String getName() {
        return name;
    }

    /**
     * Though its parameter is named productId, this setter writes cateId, so getCateId returns
     * whatever was passed here.
     */
    public void setCateId(String productId) {
        this.cateId = productId;
    }

    public void setCateImage(String cateImage) {
        this.cateImage = cateImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ProductCateInfo{" +
                "cateId='" + cateId + '\'' +
                ", name='" + name + '\'' +
                ", cateImage='" + cateImage + '\'' +
                '}';
    }
}
