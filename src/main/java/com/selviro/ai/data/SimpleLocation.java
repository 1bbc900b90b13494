package com.selviro.ai.data;

/**
 * The phone's last known position as the host app hands it in.
 */
public class SimpleLocation {
    private double latitude;
    private double longitude;
    private String addressStr;

    public SimpleLocation() {
    }

    public SimpleLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddressStr() {
        return addressStr;
    }
}
