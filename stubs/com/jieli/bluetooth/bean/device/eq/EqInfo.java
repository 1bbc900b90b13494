/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.bean.device.eq.EqInfo), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.bean.device.eq;

/** An EQ: its preset mode, the band centre frequencies and one gain a band. */
public class EqInfo {
    private int mode;
    private byte[] value;
    private int[] freqs;

    public int getMode() {
        return mode;
    }

    public EqInfo setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public byte[] getValue() {
        return value;
    }

    public EqInfo setValue(byte[] value) {
        this.value = value;
        return this;
    }

    public int[] getFreqs() {
        return freqs;
    }

    public EqInfo setFreqs(int[] freqs) {
        this.freqs = freqs;
        return this;
    }

    public int getCount() {
        return value == null ? 0 : value.length;
    }

    public EqInfo copy() {
        return new EqInfo().setMode(mode).setValue(value == null ? null : value.clone()).setFreqs(freqs == null ? null : freqs.clone());
    }
}
