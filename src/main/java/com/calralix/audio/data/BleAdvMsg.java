package com.calralix.audio.data;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The product data in an earbuds advertisement (manufacturer id 0xe522): product id and brand id
 * (two bytes each, big end), the classic (EDR) address (six bytes), whether that classic link is
 * up (one byte) and the licence (ASCII, the rest). Shorter data leaves the missing fields empty.
 */
public class BleAdvMsg {
    private static final int HEADER = 11;

    private int pid;
    private int bid;
    private String edrMac = "";
    private int edrConnectState;
    private String license = "";

    public BleAdvMsg(byte[] data) {
        if (data == null || data.length < HEADER) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        pid = buffer.getShort() & 0xFFFF;
        bid = buffer.getShort() & 0xFFFF;
        StringBuilder mac = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (i > 0) {
                mac.append(':');
            }
            mac.append(String.format(Locale.ROOT, "%02X", buffer.get() & 0xFF));
        }
        edrMac = mac.toString();
        edrConnectState = buffer.get();
        license = new String(data, HEADER, data.length - HEADER, StandardCharsets.US_ASCII).trim();
    }

    /** A licence is present when the device sent one. */
    public static boolean isLicenseValid(String license) {
        return license != null && !license.trim().isEmpty();
    }

    public int getPid() {
        return pid;
    }

    public int getBid() {
        return bid;
    }

    public String getEdrMac() {
        return edrMac;
    }

    public int getEdrConnectState() {
        return edrConnectState;
    }

    public String getLicense() {
        return license;
    }

    @Override
    public String toString() {
        return "BleAdvMsg{pid=" + pid + ", bid=" + bid + ", edrMac='" + edrMac + "', edrConnectState=" + edrConnectState
                + ", license='" + license + "'}";
    }
}
