/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.bean.base.VoiceMode), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.bean.base;

/** A noise mode of the earbuds (0 off, 1 noise cancelling, 2 transparency) with its gain range. */
public class VoiceMode {
    private int mode;
    private int leftMax;
    private int rightMax;
    private int leftCurVal;
    private int rightCurVal;

    public VoiceMode(int mode, int leftMax, int rightMax) {
        this.mode = mode;
        this.leftMax = leftMax;
        this.rightMax = rightMax;
    }

    public int getMode() {
        return mode;
    }

    public int getLeftMax() {
        return leftMax;
    }

    public int getRightMax() {
        return rightMax;
    }

    public int getLeftCurVal() {
        return leftCurVal;
    }

    public int getRightCurVal() {
        return rightCurVal;
    }

    @Override
    public String toString() {
        return "VoiceMode{mode=" + mode + ", leftMax=" + leftMax + ", rightMax=" + rightMax + "}";
    }
}
