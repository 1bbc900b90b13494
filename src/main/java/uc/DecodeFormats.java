/*
 * Builds two fixed ZXing hint maps once, at class load, through one helper, so both share the same
 * TRY_HARDER and UTF-8 settings and differ only in their barcode formats.
 */
package uc;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * ZXing hint sets: DEFAULT_HINTS reads the common one- and two-dimensional codes, SCAN_HINTS only
 * QR codes. Both try harder and read text as UTF-8.
 */
public final class DecodeFormats {
    /**
     * Lists eleven formats, five two-dimensional (QR, Data Matrix, Aztec, PDF417) counting QR, and
     * the one-dimensional Code 128, Code 39, EAN-13, EAN-8, UPC-A, UPC-E and ITF.
     */
    public static final Map<DecodeHintType, Object> DEFAULT_HINTS = hints(EnumSet.of(
            BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417,
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.ITF));
    public static final Map<DecodeHintType, Object> SCAN_HINTS = hints(EnumSet.of(BarcodeFormat.QR_CODE));

    private DecodeFormats() {
    }

    /**
     * Each call makes a fresh EnumMap and wraps it unmodifiable, so a caller that tries to put a
     * hint gets UnsupportedOperationException instead of changing the shared constant.
     */
    private static Map<DecodeHintType, Object> hints(Set<BarcodeFormat> formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return Collections.unmodifiableMap(hints);
    }
}
