/*
 * Describes one purchasable charge option as String fields: id, title, sale and old prices,
 * duration count and type, status, and a discount flag. It is a plain mutable bean with no
 * parsing, so callers receive every value as the raw text that was set.
 */
package com.selviro.ai.data.response;

public class ChargeInfo {
    private String chargeId;
    private String title;
    /**
     * Prices are text, not numbers. Comparing salePrice with oldPrice, or summing prices, needs a
     * numeric parse first, and that parse throws on null or non-numeric text.
     */
    private String salePrice;
    private String timeCount;
    private String status;
    /**
     * isDiscount is a String rather than a boolean, so callers test it by comparing text.
     */
    private String isDiscount;
    private String oldPrice;
    private String timeType;

    public String getChargeId() {
        return chargeId;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeCount() {
        return timeCount;
    }

    public String getTimeType() {
        return timeType;
    }

    public String getTitle() {
        return title;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeCount(String timeCount) {
        this.timeCount = timeCount;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ChargeInfo{" +
                "chargeId='" + chargeId + '\'' +
                ", title='" + title + '\'' +
                ", salePrice='" + salePrice + '\'' +
                ", timeCount='" + timeCount + '\'' +
                ", status='" + status + '\'' +
                ", isDiscount='" + isDiscount + '\'' +
                ", oldPrice='" + oldPrice + '\'' +
                '}';
    }
}
