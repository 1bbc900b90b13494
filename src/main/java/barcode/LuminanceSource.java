package barcode;

import com.google.zxing.RGBLuminanceSource;

/** A picked image's ARGB pixels as ZXing luminance (ZXing's RGB source underneath). */
public final class LuminanceSource extends com.google.zxing.LuminanceSource {
    private final RGBLuminanceSource rgb;

    public LuminanceSource(int width, int height, int[] pixels) {
        super(width, height);
        this.rgb = new RGBLuminanceSource(width, height, pixels);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return rgb.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return rgb.getMatrix();
    }
}
