/*
 * Holds what is read from an HEVC decoder configuration record: the NAL length-field size, a codec
 * string, and a list that parse fills with one byte array of start-code-prefixed NAL units. parse
 * walks the record twice, first to size the output buffer and then to copy into it, and resets the
 * reader between passes. selectLicense treats the same list as LicenseInfo entries and picks one
 * by feature type.
 */
package app.auth;

import com.selviro.ai.data.LicenseInfo;

import app.media.BitReader;
import app.draw.AiDrawModel;
import app.buffer.ByteRange;
import app.codec.NalUtil;

import java.util.Collections;
import java.util.List;

// 🌊 HEVC 配置参数
public final class HevcConfig {
    public final int nalLengthSize;
    public final String sps;
    public final List licenses;

    /**
     * Replaces a null sps with an empty string and a null list with an empty list; the other
     * constructor, which parse uses, stores its arguments as given.
     */
    public HevcConfig(int i_nalLengthSize, String i_sps, List i_licenses) {
        this.nalLengthSize = i_nalLengthSize;
        this.sps = i_sps == null ? "" : i_sps;
        this.licenses = i_licenses == null ? Collections.emptyList() : i_licenses;
    }

    public HevcConfig(List licenses, int nalLengthSize, String sps) {
        this.licenses = licenses;
        this.nalLengthSize = nalLengthSize;
        this.sps = sps;
    }

    public static HevcConfig parse(BitReader data) throws AiDrawModel {
        try {
            data.skipBytes(21);
            // Only the low two bits count, giving a length-field size from 1 to 4.
            int length = (data.readUnsignedByte() & 3) + 1;
            int arrayCount = data.readUnsignedByte();
            int size = 0;
            int offset = data.position;
            for (int i = 0; i < arrayCount; i++) {
                data.skipBytes(1);
                int nalUnitCount = data.readUe();
                for (int j = 0; j < nalUnitCount; j++) {
                    int nalUnitLength = data.readUe();
                    // Four bytes are reserved per unit for the start code; for example, units of
                    // 20 and 30 bytes give a size of 58.
                    size += nalUnitLength + 4;
                    data.skipBytes(nalUnitLength);
                }
            }
            data.setPosition(offset);
            byte[] buffer = new byte[size];
            int bufferPos = 0;
            String codecs = null;
            for (int i2 = 0; i2 < arrayCount; i2++) {
                // NAL 单元类型 33 为 SPS
                boolean csdArray = (data.readUnsignedByte() & 127) == 33;
                int nalUnitCount2 = data.readUe();
                for (int j2 = 0; j2 < nalUnitCount2; j2++) {
                    int nalUnitLength2 = data.readUe();
                    System.arraycopy(NalUtil.START_CODE, 0, buffer, bufferPos, 4);
                    bufferPos += 4;
                    System.arraycopy(data.data, data.position, buffer, bufferPos, nalUnitLength2);
                    // Only the first unit of a matching array feeds the codec string, and codecs
                    // stays null if no array matches.
                    if (csdArray && j2 == 0) {
                        ByteRange wrappedBuffer = new ByteRange(bufferPos, bufferPos + nalUnitLength2, buffer);
                        codecs = NalUtil.buildCodecString(wrappedBuffer);
                    }
                    bufferPos += nalUnitLength2;
                    data.skipBytes(nalUnitLength2);
                }
            }
            return new HevcConfig(size == 0 ? null : Collections.singletonList(buffer), length, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new AiDrawModel("Error parsing HEVC config", e);
        }
    }

    public LicenseInfo selectLicense() {
        // The first pass returns the first non-null entry with featureType 0. Failing that, the
        // second pass takes the first entry with a negative featureType and any of mask bits 0 to
        // 2 set (mask 4 qualifies, mask 8 does not); otherwise the method returns null.
        for (LicenseInfo li : (List<LicenseInfo>) this.licenses) {
            if (li != null && li.getFeatureType() == 0) {
                return li;
            }
        }
        for (LicenseInfo li2 : (List<LicenseInfo>) this.licenses) {
            if (li2 != null && li2.getFeatureType() < 0 && (li2.getFeatureMask() & 7) != 0) {
                return li2;
            }
        }
        return null;
    }
}
