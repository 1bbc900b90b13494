package barcode;

import com.google.zxing.common.GlobalHistogramBinarizer;

/** The second pass's binarizer over a picked image: ZXing's global histogram one. */
public final class Binarizer extends GlobalHistogramBinarizer {
    public Binarizer(LuminanceSource source) {
        super(source);
    }
}
