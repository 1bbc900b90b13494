/*
 * Maps one JSON record with chinese_name, country_code, english_name and phone_code keys onto
 * fields through Gson's SerializedName; every value is kept as a String.
 */
package com.selviro.ai.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson can build this through the implicit no-argument constructor; keys missing from the JSON
 * leave their fields null.
 */
public class CountryCodeAndPhoneCode {

    @SerializedName("chinese_name")
    private String chineseName;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("english_name")
    private String englishName;
    /**
     * Stored as a String, so any leading plus sign or zeros in the JSON value are kept unchanged.
     */
    @SerializedName("phone_code")
    private String phoneCode;

    public String getChineseName() {
        return chineseName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
