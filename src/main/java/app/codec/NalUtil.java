package app.codec;

import app.buffer.ByteRange;

/**
 * H.265 NAL unit helpers: the Annex B start code, and the RFC 6381 codec string of a sequence
 * parameter set.
 */
public abstract class NalUtil {
    public static final byte[] START_CODE = {0, 0, 0, 1};

    /**
     * "hvc1.P.C.TL.B..." from the SPS's profile_tier_level: profile space and idc, reversed
     * compatibility flags, tier and level, then the constraint bytes up to the last non-zero one.
     * Null when the SPS is too short.
     */
    public static String buildCodecString(ByteRange sps) {
        byte[] unescaped = unescape(sps);
        // 2 bytes NAL header, 1 byte of VPS id / sub-layers / nesting, then 12 bytes of profile,
        // tier, compatibility flags, constraint flags and level.
        if (unescaped.length < 15) {
            return null;
        }
        int b = unescaped[3] & 0xFF;
        int profileSpace = b >> 6;
        boolean highTier = (b & 0x20) != 0;
        int profileIdc = b & 0x1F;
        long compatibility = 0;
        for (int i = 0; i < 4; i++) {
            compatibility = (compatibility << 8) | (unescaped[4 + i] & 0xFF);
        }
        int levelIdc = unescaped[14] & 0xFF;
        StringBuilder codec = new StringBuilder("hvc1.");
        codec.append(profileSpace == 0 ? "" : String.valueOf((char) ('A' + profileSpace - 1))).append(profileIdc);
        codec.append('.').append(Long.toHexString(Long.reverse(compatibility) >>> 32).toUpperCase());
        codec.append('.').append(highTier ? 'H' : 'L').append(levelIdc);
        int last = 13;
        while (last >= 8 && unescaped[last] == 0) {
            last--;
        }
        for (int i = 8; i <= last; i++) {
            codec.append('.').append(Integer.toHexString(unescaped[i] & 0xFF).toUpperCase());
        }
        return codec.toString();
    }

    /** Drops the emulation prevention bytes (00 00 03 becomes 00 00). */
    private static byte[] unescape(ByteRange range) {
        byte[] out = new byte[range.end - range.start];
        int n = 0;
        int zeros = 0;
        for (int i = range.start; i < range.end; i++) {
            int v = range.data[i] & 0xFF;
            if (zeros >= 2 && v == 3) {
                zeros = 0;
                continue;
            }
            out[n++] = (byte) v;
            zeros = v == 0 ? zeros + 1 : 0;
        }
        byte[] result = new byte[n];
        System.arraycopy(out, 0, result, 0, n);
        return result;
    }
}
