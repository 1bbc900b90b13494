/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.models.RemoteEqSetting), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager.models;

import java.util.Arrays;

/** The EQ the earbuds report: preset mode and one gain a band. */
public class RemoteEqSetting {
    private final int mode;
    private final float[] gains;

    public RemoteEqSetting(int mode, float[] gains) {
        this.mode = mode;
        this.gains = gains;
    }

    public static RemoteEqSetting parse(byte[] data) {
        float[] gains = new float[data.length - 1];
        for (int i = 1; i < data.length; i++) {
            gains[i - 1] = data[i];
        }
        return new RemoteEqSetting(data[0], gains);
    }

    public int getMode() {
        return mode;
    }

    public float[] getGains() {
        return gains;
    }

    @Override
    public String toString() {
        return "RemoteEqSetting{mode=" + mode + ", gains=" + Arrays.toString(gains) + "}";
    }
}
