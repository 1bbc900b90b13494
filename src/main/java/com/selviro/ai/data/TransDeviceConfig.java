/*
 * Holds a single device type code, which callers compare with the three DEVICE_TYPE constants.
 */
package com.selviro.ai.data;

public class TransDeviceConfig {

    private static final String TAG = "TransDeviceConfig";
    public static final int DEVICE_TYPE_AB = 0;
    public static final int DEVICE_TYPE_JL = 1;
    public static final int DEVICE_TYPE_AB_SINGLE = 2;


    /**
     * Defaults to 0, which equals DEVICE_TYPE_AB when the setter is never called.
     */
    private int deviceType;

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Returns this so that setter calls can be chained.
     */
    public TransDeviceConfig setDeviceType(int deviceType) {
        this.deviceType = deviceType;
        return this;
    }
}
