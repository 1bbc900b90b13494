package com.selviro.ai.data;

/**
 * Where the server places the caller's IP address.
 */
public class IpLocationInfo {
    private String ip;
    private String country;
    private String countryCode;

    public String getIp() {
        return ip;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
