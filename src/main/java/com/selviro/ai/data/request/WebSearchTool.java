/*
 * Web search tool entry whose user_location carries a country code.
 */
package com.selviro.ai.data.request;

import app.util3.AppUtils;

import java.util.Locale;

import com.google.gson.annotations.SerializedName;

public class WebSearchTool {
    private String type = "web_search";

    @SerializedName("user_location")
    private UserLocation userLocation = UserLocation.forCurrentLocale();

    public WebSearchTool() {}

    public WebSearchTool(String country) {
        this.userLocation = new UserLocation(country);
    }

    public String getType() {
        return type;
    }

    public UserLocation getUserLocation() {
        return userLocation;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserLocation(UserLocation userLocation) {
        this.userLocation = userLocation;
    }

    public static class UserLocation {
        private String type = "approximate";

        private String country;

        public UserLocation() {}

        /**
         * country is stored as given, without the upper-casing that forCurrentLocale applies.
         */
        public UserLocation(String country) {
            this.country = country;
        }

        /**
         * An empty country code becomes US. Otherwise the code is upper-cased with Locale.ROOT so
         * the result does not depend on locale-specific case rules: "" gives US, and de gives DE.
         */
        public static UserLocation forCurrentLocale() {
            String country = AppUtils.getDefaultLocale().getCountry();
            return new UserLocation(country.isEmpty() ? "US" :
                    country.toUpperCase(Locale.ROOT));
        }

        public String getCountry() {
            return country;
        }

        public String getType() {
            return type;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
