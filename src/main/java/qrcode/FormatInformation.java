package qrcode;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/**
 * The five format bits of a QR code, once error-corrected: the error correction level, numbered
 * 1 to 4 for L, M, Q and H, and the data mask pattern (0 to 7).
 */
public final class FormatInformation {

    public final int errorCorrectionLevel;
    public final byte dataMask;

    public FormatInformation(int formatInfo) {
        this.errorCorrectionLevel = ErrorCorrectionLevel.forBits((formatInfo >> 3) & 0x03).ordinal() + 1;
        this.dataMask = (byte) (formatInfo & 0x07);
    }
}
