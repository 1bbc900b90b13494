/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.impl.rcsp.SimulatedEarbuds), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The one pair of earbuds the stand-in simulates: its addresses, name, firmware, battery levels,
 * noise modes, EQ and keys. The controller reads and changes this state as the real chip would.
 */
public class SimulatedEarbuds {
    /** The manufacturer id under which the earbuds advertise their product data. */
    public static final int MANUFACTURER_ID = 0xe522;
    public static final int PRODUCT_ID = 1;
    public static final int BRAND_ID = 1;
    public static final String LICENSE = "JL0001";
    public static final int[] EQ_FREQS = {32, 64, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};

    public String edrMac = "4C:5A:7E:10:20:30";
    public String bleMac = "4C:5A:7E:10:20:31";
    public String name = "JL Earbuds";
    /** As the chip reports it: a prefix, a dot, then the version (the app shows the part after the dot). */
    public String versionName = "JL.1.0.0";
    public int leftBattery = 80;
    public int rightBattery = 75;
    public int caseBattery = 60;
    public int workMode = 1;
    /** 0 idle, 1 in a call (as the device model reads it). */
    public int phoneStatus = 0;
    public final List<VoiceMode> voiceModes = new ArrayList<>();
    public VoiceMode currentVoiceMode;
    public final List<EqInfo> eqPresets = new ArrayList<>();
    public EqInfo eq;
    public final List<ADVInfoResponse.KeySettings> keys = new ArrayList<>();
    public final Map<Integer, byte[]> settings = new HashMap<>();
    /** Replies the app sent to commands the earbuds raised. */
    public final List<CommandBase> responses = new ArrayList<>();

    public SimulatedEarbuds() {
        voiceModes.add(new VoiceMode(0, 0, 0));
        voiceModes.add(new VoiceMode(1, 10, 10));
        voiceModes.add(new VoiceMode(2, 10, 10));
        currentVoiceMode = voiceModes.get(0);
        for (int mode = 0; mode < 7; mode++) {
            byte[] gains = new byte[EQ_FREQS.length];
            for (int i = 0; i < gains.length; i++) {
                // each preset tilts the bands its own way, within the chip's -8..8 range
                gains[i] = (byte) (mode == 0 ? 0 : ((i * mode) % 17) - 8);
            }
            eqPresets.add(new EqInfo().setMode(mode).setValue(gains).setFreqs(EQ_FREQS.clone()));
        }
        eq = eqPresets.get(0).copy();
        // key number 1 left, 2 right; action 1 single tap, 2 double tap; function codes as the app
        // lists them (5 play or pause, 3 previous, 4 next)
        keys.add(new ADVInfoResponse.KeySettings().setKeyNum(1).setAction(1).setFunction(5));
        keys.add(new ADVInfoResponse.KeySettings().setKeyNum(2).setAction(1).setFunction(5));
        keys.add(new ADVInfoResponse.KeySettings().setKeyNum(1).setAction(2).setFunction(3));
        keys.add(new ADVInfoResponse.KeySettings().setKeyNum(2).setAction(2).setFunction(4));
    }

    public boolean isThis(BluetoothDevice device) {
        return device != null && (edrMac.equalsIgnoreCase(device.getAddress()) || bleMac.equalsIgnoreCase(device.getAddress()));
    }

    /** The manufacturer data of its advertisement: pid, brand id (2 bytes each, big end), EDR mac (6 bytes), EDR connected flag, licence (ASCII). */
    public byte[] advertisement(boolean edrConnected) {
        byte[] license = LICENSE.getBytes(StandardCharsets.US_ASCII);
        ByteBuffer buffer = ByteBuffer.allocate(11 + license.length);
        buffer.putShort((short) PRODUCT_ID).putShort((short) BRAND_ID);
        for (String part : edrMac.split(":")) {
            buffer.put((byte) Integer.parseInt(part, 16));
        }
        buffer.put((byte) (edrConnected ? 1 : 0)).put(license);
        return buffer.array();
    }

    public ADVInfoResponse advInfo() {
        return new ADVInfoResponse().setQuantities(leftBattery, rightBattery, caseBattery)
                .setWorkModel(workMode).setKeySettingsList(new ArrayList<>(keys));
    }
}
