package com.calralix.audio.database.entity;

import java.util.List;

/**
 * One saved EQ of a device (table eq_info): the device's address as tag, the preset's index and
 * name, whether the user made it, and its band frequencies and gains.
 */
public class EqInfoEntity {
    private String deviceTag;
    private String name;
    private boolean custom;
    private int customIndex;
    private List<Integer> freq;
    private List<Float> gain;

    public String getDeviceTag() {
        return deviceTag;
    }

    public void setDeviceTag(String deviceTag) {
        this.deviceTag = deviceTag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public int getCustomIndex() {
        return customIndex;
    }

    public void setCustomIndex(int customIndex) {
        this.customIndex = customIndex;
    }

    public List<Integer> getFreq() {
        return freq;
    }

    public void setFreq(List<Integer> freq) {
        this.freq = freq;
    }

    public List<Float> getGain() {
        return gain;
    }

    public void setGain(List<Float> gain) {
        this.gain = gain;
    }
}
