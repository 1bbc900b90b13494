/*
 * Plain holder for one product category: its id, name and image value. All three are Strings that
 * stay null until set.
 */
package com.selviro.ai.data.response;

public class ProductCate {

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

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateImage(String cateImage) {
        this.cateImage = cateImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prints the fields in declaration order with single quotes, so a missing cateImage shows as
     * cateImage='null'.
     */
    @Override
    public String toString() {
        return "ProductCate{" +
                "cateId='" + cateId + '\'' +
                ", name='" + name + '\'' +
                ", cateImage='" + cateImage + '\'' +
                '}';
    }
}
