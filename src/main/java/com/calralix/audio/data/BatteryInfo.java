/*
 * Holds both earbuds' and the case's battery levels and charging flags as plain mutable fields
 * with getters and setters. No setter checks the range, so any int a caller sets is kept as given.
 */
package com.calralix.audio.data;

/**
 * Battery levels (percent) of the left and right earbud and of the charging case.
 */
public class BatteryInfo {
    /**
     * Levels stay 0 until a setter runs, so an unfilled object reads as 0 percent.
     */
    private int leftBattery;
    private int rightBattery;
    private int caseBattery;
    /**
     * Charging flags start false and are left out of toString.
     */
    private boolean leftCharging;
    private boolean rightCharging;
    private boolean caseCharging;

    @Override
    public String toString() {
        // Prints only the three levels; left 80, right 75 and case 50 give BatteryInfo{left=80,
        // right=75, case=50}.
        return "BatteryInfo{left=" + leftBattery + ", right=" + rightBattery + ", case=" + caseBattery + "}";
    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }

    public int getCaseBattery() {
        return caseBattery;
    }

    public void setCaseBattery(int caseBattery) {
        this.caseBattery = caseBattery;
    }

    public boolean isLeftCharging() {
        return leftCharging;
    }

    public void setLeftCharging(boolean leftCharging) {
        this.leftCharging = leftCharging;
    }

    public boolean isRightCharging() {
        return rightCharging;
    }

    public void setRightCharging(boolean rightCharging) {
        this.rightCharging = rightCharging;
    }

    public boolean isCaseCharging() {
        return caseCharging;
    }

    public void setCaseCharging(boolean caseCharging) {
        this.caseCharging = caseCharging;
    }
}
