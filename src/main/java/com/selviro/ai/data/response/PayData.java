/*
 * Holds the fields of one payment order that the payment server returns, as a read-only bean:
 * there are only getters, so the values come from deserialisation and pass on unchanged.
 */
package com.selviro.ai.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * What the WeChat payment request needs for one order, as the payment server signs it.
 */
public class PayData {

    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * The JSON key is package, a Java keyword, so the field takes another name and SerializedName
     * maps it back.
     */
    @SerializedName("package")
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Prints only appId, partnerId and prepayId, leaving package, nonceStr, timeStamp and sign out
     * of the text.
     */
    @Override
    public String toString() {
        return "PayData{appId='" + appId + "', partnerId='" + partnerId + "', prepayId='" + prepayId + "'}";
    }
}
