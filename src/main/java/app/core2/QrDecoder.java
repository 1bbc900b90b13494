package app.core2;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.HybridBinarizer;

import barcode.Binarizer;
import barcode.LuminanceSource;
import barcode.Reader;
import barcode.Result;

/** Decodes a picked image with the reader's hints; null when no code is found. */
public final class QrDecoder {
    private QrDecoder() {
    }

    /** The first pass: the luminance through ZXing's hybrid binarizer. */
    public static Result decode(Reader reader, LuminanceSource source) {
        return decode(reader, new BinaryBitmap(new HybridBinarizer(source)));
    }

    /** The second pass: through the given binarizer. */
    public static Result decode(Reader reader, Binarizer binarizer) {
        return decode(reader, new BinaryBitmap(binarizer));
    }

    private static Result decode(Reader reader, BinaryBitmap bitmap) {
        try {
            return new Result(reader.decodeWithState(bitmap).getText());
        } catch (NotFoundException e) {
            return null;
        }
    }
}
