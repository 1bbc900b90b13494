/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.SimulatedSppEarbuds), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The pair of SPP earbuds the stand-in simulates: it answers each frame the app writes with the
 * frames the real earbuds would send back.
 */
public class SimulatedSppEarbuds {
    public static final String ADDRESS = "4C:5A:7E:40:50:60";
    public static final byte RESPONSE = (byte) 0x80;

    public String firmwareVersion = "2.0.1";
    public final byte[] power = {90, 0, 85, 0, 70, 1};
    public final Map<Integer, Integer> keys = new LinkedHashMap<>();
    public byte[] eq = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public int otaBytes;
    public String name = "Calralix SPP";
    /** Noise mode (8), work mode (9) and dual pair (10), by the command that sets each. */
    public final Map<Integer, Byte> settings = new LinkedHashMap<>(Map.of(8, (byte) 0, 9, (byte) 0, 10, (byte) 0));

    public SimulatedSppEarbuds() {
        for (int key = 1; key <= 10; key++) {
            keys.put(key, key <= 2 ? 5 : key <= 4 ? 4 : 0);
        }
    }

    /** The frames sent back for one frame written: info frames (0x01), or a reply (command with its status pairs). */
    public List<byte[]> answer(byte[] frame) {
        byte command = frame[0];
        byte[] payload = Arrays.copyOfRange(frame, 2, 2 + (frame[1] & 0xFF));
        List<byte[]> replies = new ArrayList<>();
        switch (command) {
            case 0x01:
                for (byte type : payload) {
                    replies.add(info(type, infoData(type)));
                }
                break;
            case 0x06:
                eq = payload.clone();
                replies.add(new byte[]{command, 1, 0});
                break;
            case 34:
                keys.put((int) payload[0], (int) payload[1]);
                replies.add(new byte[]{command, 2, payload[0], 0});
                break;
            case 0x07:
                name = new String(payload, StandardCharsets.UTF_8);
                replies.add(new byte[]{command, 1, 0});
                break;
            case 0x08:
            case 0x09:
            case 0x0A:
                settings.put((int) command, payload[0]);
                replies.add(new byte[]{command, 1, 0});
                break;
            case -96:
                // OTA info: allowed when both earbuds have at least 30 percent
                replies.add(new byte[]{command, 1, (byte) (power[0] >= 30 && power[2] >= 30 ? 1 : 0)});
                break;
            case -95:
                otaBytes += payload.length;
                replies.add(new byte[]{command, 1, 0});
                break;
            default:
                replies.add(new byte[]{command, 1, 0});
        }
        return replies;
    }

    private byte[] infoData(byte type) {
        switch (type) {
            case -1:
                return new byte[]{0x02, 0x00};
            case 1:
                String[] parts = firmwareVersion.split("\\.");
                byte[] version = new byte[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    version[i] = (byte) Integer.parseInt(parts[i]);
                }
                return version;
            case 2:
                return power.clone();
            case 3:
                return name.getBytes(StandardCharsets.UTF_8);
            case 8:
            case 9:
            case 10:
                return new byte[]{settings.get((int) type)};
            case 5:
                byte[] data = new byte[keys.size() * 2];
                int i = 0;
                for (Map.Entry<Integer, Integer> key : keys.entrySet()) {
                    data[i++] = key.getKey().byteValue();
                    data[i++] = key.getValue().byteValue();
                }
                return data;
            case 6:
                return eq.clone();
            default:
                return new byte[0];
        }
    }

    private static byte[] info(byte type, byte[] data) {
        byte[] frame = new byte[data.length + 3];
        frame[0] = 0x01;
        frame[1] = (byte) (data.length + 1);
        frame[2] = type;
        System.arraycopy(data, 0, frame, 3, data.length);
        return frame;
    }
}
