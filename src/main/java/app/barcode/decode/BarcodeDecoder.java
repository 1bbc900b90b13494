/*
 * Decodes a barcode from one YUV camera frame with ZXing, using either a centred crop or the full
 * frame. decode picks the region, and decodeInternal builds a PlanarYUVLuminanceSource over it.
 * That source is tried as it is and, when enabled, inverted. In mode 0 each try goes through
 * decodeRegion, with hints set on the MultiFormatReader for each frame; in other modes it goes
 * through decodeWithHints, which passes the hints on each call.
 */
package app.barcode.decode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.king.logx.LogX;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import uc.DecodeFormats;
import uc.DecodeSettings;

/**
 * This class decodes the current frame as a barcodes.
 */
public final class BarcodeDecoder {

    public final int mode; // 0: the reader is a MultiFormatReader, any other value: any Reader
    public final Map hintMap;
    public final DecodeSettings hints;

    public final ConcurrentLinkedQueue results;
    public final AtomicBoolean running;

    /**
     * Not assigned in the constructor. Mode 0 casts it to MultiFormatReader, and other modes
     * return null while it is unset.
     */
    public Reader multiDecodeReader;
    /**
     * Whether a failed HybridBinarizer pass is followed by a GlobalHistogramBinarizer pass.
     */
    public boolean tryHarder;
    /**
     * Fraction of the shorter frame side used as the edge of the square crop.
     */
    public float cropRatio;

    /**
     * With null hints, tryHarder stays true, cropRatio stays 0.8 and the hint map is DecodeFormats.DEFAULT_HINTS.
     * Otherwise all three come from hints.
     */
    public BarcodeDecoder(DecodeSettings hints, int mode) {
        this.mode = mode;
        results = new ConcurrentLinkedQueue<>();
        running = new AtomicBoolean(false);
        tryHarder = true;
        cropRatio = 0.8f;

        this.hints = hints;
        if (hints != null) {
            hintMap = hints.hints;
            tryHarder = hints.multiDecode;
            cropRatio = hints.areaRectRatio;
        } else {
            hintMap = DecodeFormats.DEFAULT_HINTS;
        }
    }

    /**
     * When hints.fullAreaScan is set, the whole frame is decoded. Otherwise only a centred square crop is
     * decoded.
     */
    public final Result decode(int width, int height, byte[] frameData) {
        byte[] data = frameData;
        // With null hints the crop path is always taken.
        if (hints != null && hints.fullAreaScan) {
            // Offset 0, 0 with the frame's own size covers every pixel.
            return decodeInternal(data, width, height, 0, 0, width, height);
        } else {
            // For a 1280x720 frame at ratio 0.8 the edge is 576, and the crop starts at ((1280 -
            // 576) / 2, (720 - 576) / 2) = (352, 72).
            int cropWidth = (int) (Math.min(width, height) * cropRatio);
            int cropHeight = cropWidth;
            int cropX = (width - cropWidth) / 2;
            int cropY = (height - cropHeight) / 2;
            return decodeInternal(data, width, height, cropX, cropY, cropWidth, cropHeight);
        }
    }

    public final Result decodeInternal(
            byte[] frameData,
            int width,
            int height,
            int x,
            int y,
            int cropWidth,
            int cropHeight
    ) {
        Result rawResult = null;
        LuminanceSource source;
        switch (mode) {
            case 0:
                // hints are applied before each frame and the reader is reset afterwards
                try {
                    long start = System.currentTimeMillis();
                    ((MultiFormatReader) multiDecodeReader).setHints(hintMap);
                    // The final false is the reverse-horizontal flag, so the crop is read without
                    // mirroring.
                    source = new PlanarYUVLuminanceSource(
                            frameData,
                            width,
                            height,
                            x,
                            y,
                            cropWidth,
                            cropHeight,
                            false
                    );
                    rawResult = decodeRegion(source, tryHarder);
                    if (rawResult == null) {
                        DecodeSettings hints = this.hints;
                        // A second pass over the inverted source runs only when
                        // hints.supportLuminanceInvert is set. hints.supportLuminanceInvertMultiDecode
                        // decides whether that pass also makes its GlobalHistogramBinarizer attempt.
                        if (hints != null && rawResult == null && hints.supportLuminanceInvert) {
                            rawResult = decodeRegion(new InvertedLuminanceSource(source), hints.supportLuminanceInvertMultiDecode);
                        }
                    }
                    if (rawResult != null) {
                        // Timing starts before the source is built, so the logged time covers
                        // every pass.
                        StringBuilder it = new StringBuilder().append("Found barcode in ")
                                .append(System.currentTimeMillis() - start)
                                .append(" ms");
                        LogX.d(it.toString());
                    }
                } catch (Exception e) {
                } finally {
                    ((MultiFormatReader) multiDecodeReader).reset();
                }
                // Null when no pass found a barcode, including when one threw, because exceptions
                // are swallowed above.
                return rawResult;
            default:
                // The reader is copied once, and the whole decode is skipped when it is null.
                Reader activeReader = multiDecodeReader;
                if (activeReader != null) {
                    try {
                        long start = System.currentTimeMillis();
                        source = new PlanarYUVLuminanceSource(frameData, width, height, x, y, cropWidth, cropHeight, false);
                        rawResult = decodeWithHints(source, tryHarder);
                        DecodeSettings hints = this.hints;
                        // Same inversion rule as mode 0, but going through decodeWithHints.
                        if (rawResult == null && hints != null && hints.supportLuminanceInvert) {
                            rawResult = decodeWithHints(new InvertedLuminanceSource(source), hints.supportLuminanceInvertMultiDecode);
                        }
                        if (rawResult != null) {
                            StringBuilder it = new StringBuilder().append("Found barcode in ")
                                    .append(System.currentTimeMillis() - start)
                                    .append(" ms");
                            LogX.d(it.toString());
                        }
                    } catch (Exception e) {
                    } finally {
                        activeReader.getClass();
                    }
                }

                return rawResult;
        }
    }

    /**
     * Tries a HybridBinarizer first, then a GlobalHistogramBinarizer only if tryHarder is set and the first
     * attempt found nothing. An exception in either attempt counts as no result.
     */
    public Result decodeWithHints(LuminanceSource source, boolean tryHarder) {
        Result rawResult = null;
        Map hintMap = this.hintMap;

        try {
            Reader activeReader = multiDecodeReader;
            BinaryBitmap bbit = new BinaryBitmap(new HybridBinarizer(source));
            // hintMap goes with each call, unlike decodeRegion, which uses the hints set on the
            // reader beforehand.
            rawResult = activeReader.decode(bbit, hintMap);
        } catch (Exception e) {
        }

        if (tryHarder && rawResult == null) {
            try {
                Reader activeReader = multiDecodeReader;
                BinaryBitmap bbit = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                rawResult = activeReader.decode(bbit, hintMap);
            } catch (Exception e) {
            }
        }

        return rawResult;
    }

    /**
     * Same two-binarizer order as decodeWithHints, but through the MultiFormatReader's
     * decodeWithState.
     */
    public Result decodeRegion(LuminanceSource source, boolean tryHarder) {
        Result rawResult = null;

        try {
            MultiFormatReader formatReader = (MultiFormatReader) multiDecodeReader;
            BinaryBitmap bbit = new BinaryBitmap(new HybridBinarizer(source));
            // decodeWithState sets default hints only while the reader has none, so hints applied
            // earlier are kept.
            rawResult = formatReader.decodeWithState(bbit);
        } catch (Exception e) {
        }

        // decodeInternal passes the tryHarder field for the plain source and
        // supportLuminanceInvertMultiDecode for the inverted one.
        if (tryHarder && rawResult == null) {
            try {
                MultiFormatReader formatReader = (MultiFormatReader) multiDecodeReader;
                BinaryBitmap bbit = new BinaryBitmap(new GlobalHistogramBinarizer(source));

                rawResult = formatReader.decodeWithState(bbit);
            } catch (Exception e) {
            }
        }

        return rawResult;
    }
}
