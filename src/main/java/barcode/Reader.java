package barcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;

import java.util.Map;

/** The reader a picked image is decoded with: ZXing's multi-format reader with its hints. */
public final class Reader {
    private final MultiFormatReader reader = new MultiFormatReader();

    public void setHints(Map hints) {
        reader.setHints(hints);
    }

    public com.google.zxing.Result decodeWithState(BinaryBitmap bitmap) throws NotFoundException {
        return reader.decodeWithState(bitmap);
    }

    public void reset() {
        reader.reset();
    }
}
