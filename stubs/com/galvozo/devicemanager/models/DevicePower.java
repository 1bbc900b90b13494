/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.models.DevicePower), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager.models;

/** Battery of the left and right earbud and the case. */
public class DevicePower {
    public static class SidePower {
        private final int powerLevel;
        private final boolean charging;

        public SidePower(int powerLevel, boolean charging) {
            this.powerLevel = powerLevel;
            this.charging = charging;
        }

        public int getPowerLevel() {
            return powerLevel;
        }

        public boolean isCharging() {
            return charging;
        }
    }

    private final SidePower leftSidePower;
    private final SidePower rightSidePower;
    private final SidePower casePower;

    public DevicePower(SidePower left, SidePower right, SidePower casePower) {
        this.leftSidePower = left;
        this.rightSidePower = right;
        this.casePower = casePower;
    }

    /** Six bytes: left level, left charging, right level, right charging, case level, case charging. */
    public static DevicePower parse(byte[] data) {
        return new DevicePower(new SidePower(data[0], data[1] != 0), new SidePower(data[2], data[3] != 0),
                new SidePower(data[4], data[5] != 0));
    }

    public SidePower getLeftSidePower() {
        return leftSidePower;
    }

    public SidePower getRightSidePower() {
        return rightSidePower;
    }

    public SidePower getCasePower() {
        return casePower;
    }

    @Override
    public String toString() {
        return "DevicePower{left=" + leftSidePower.powerLevel + ", right=" + rightSidePower.powerLevel + ", case=" + casePower.powerLevel + "}";
    }
}
