/*
 * Contract for the EQ screen's model: applying presets or raw gains to the device, asking the
 * device for its EQ state, and saving curves and the chosen index per device.
 */
package app.device3;

import androidx.appcompat.app.f_2;

import callbacks.ClickableCallback;
import app.eq.EqMode;

public interface EqModel {
    void release();

    void attach(ClickableCallback listener);

    void saveEqPreset(int index, f_2 preset);

    void setCustomEqGains(int index, int[] freqs, float[] gains);

    void setEqFromBytes(EqMode mode, byte[] data);

    void setEqPreset(EqMode oneKEQ);

    void saveCustomEq(int customIndex, String name, int[] freqs, float[] gains);

    void requestDeviceInfo();

    void saveEqIndex(int index);

    /** The EQ screen's names: select keeps the chosen index, request loads a saved custom curve. */
    default void select(int index) {
        saveEqIndex(index);
    }

    default void request(int index, f_2 callback) {
        saveEqPreset(index, callback);
    }

    /**
     * addCallback and requestEq are alternate names for attach and requestDeviceInfo, so an
     * implementation only provides the abstract methods.
     */
    default void addCallback(ClickableCallback listener) {
        attach(listener);
    }

    default void requestEq() {
        requestDeviceInfo();
    }
}
