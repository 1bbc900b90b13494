package app.barcode.decode;

import com.king.logx.LogX;

import hb.f_2;
import hb.g;
import hb.h;
import hb.j_2;
import hb.l_2;
import hb.n_2;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import lb.e_2;

import uc.b_2;

/**
 * This class decodes the current frame as a barcodes.
 */
public final class BarcodeDecoder {

    public final int mode; // 0: reader is an hb.h, any other value: reader is a bc.a_2
    public final Map hintMap;
    public final uc.a_2 hints;

    public final ConcurrentLinkedQueue results;
    public final AtomicBoolean running;

    public l_2 reader;
    public boolean tryHarder;
    public float cropRatio;

    /**
     * With null hints, tryHarder stays true, cropRatio stays 0.8 and the hint map is b_2.b.
     * Otherwise all three come from hints.
     */
    public BarcodeDecoder(uc.a_2 hints, int mode) {
        this.mode = mode;
        results = new ConcurrentLinkedQueue<>();
        running = new AtomicBoolean(false);
        tryHarder = true;
        cropRatio = 0.8f;

        this.hints = hints;
        if (hints != null) {
            hintMap = hints.a;
            tryHarder = hints.b;
            cropRatio = hints.f;
        } else {
            hintMap = b_2.b;
        }
    }

    /**
     * When hints.e is set, the whole frame is decoded. Otherwise only a centred square crop is
     * decoded.
     */
    public final n_2 decode(int width, int height, byte[] frameData) {
        byte[] data = frameData;
        if (hints != null && hints.e) {
            return decodeInternal(data, width, height, 0, 0, width, height);
        } else {
            // The square side is cropRatio times the shorter edge. For example, 1280x720 at 0.8
            // gives 576, placed at x=352, y=72.
            int cropWidth = (int) (Math.min(width, height) * cropRatio);
            int cropHeight = cropWidth;
            int cropX = (width - cropWidth) / 2;
            int cropY = (height - cropHeight) / 2;
            return decodeInternal(data, width, height, cropX, cropY, cropWidth, cropHeight);
        }
    }

    /**
     * Decodes the given region of the frame. Every exception is swallowed, so a failure and an
     * empty frame both return null.
     */
    public final n_2 decodeInternal(
            byte[] frameData,
            int width,
            int height,
            int x,
            int y,
            int cropWidth,
            int cropHeight
    ) {
        n_2 rawResult = null;
        j_2 source;
        switch (mode) {
            case 0:
                // hints are applied before each frame and the reader is reset afterwards
                try {
                    // The hint map is applied again on every frame because the finally block
                    // resets the reader, even when decoding throws.
                    long start = System.currentTimeMillis();
                    ((h) reader).c(hintMap);
                    source = new j_2(
                            frameData,
                            width,
                            height,
                            x,
                            y,
                            cropWidth,
                            cropHeight
                    );
                    rawResult = decodeRegion(source, tryHarder);
                    if (rawResult == null) {
                        uc.a_2 hints = this.hints;
                        // A second pass over an f_2 wrapping of the same source runs only when
                        // hints.c is set. hints.d decides whether that pass also makes its e_2
                        // attempt.
                        if (hints != null && rawResult == null && hints.c) {
                            rawResult = decodeRegion(new f_2(source), hints.d);
                        }
                    }
                    if (rawResult != null) {
                        StringBuilder it = new StringBuilder().append("Found barcode in ")
                                .append(System.currentTimeMillis() - start)
                                .append(" ms");
                        LogX.d(it.toString());
                    }
                } catch (Exception e) {
                } finally {
                    ((h) reader).reset();
                }
                return rawResult;
            default:
                bc.a_2 activeReader = (bc.a_2) reader;
                // With a non-zero mode and no reader set, nothing is decoded and null is returned.
                if (activeReader != null) {
                    try {
                        long start = System.currentTimeMillis();
                        source = new j_2(frameData, width, height, x, y, cropWidth, cropHeight);
                        rawResult = decodeWithHints(source, tryHarder);
                        uc.a_2 hints = this.hints;
                        if (rawResult == null && hints != null && hints.c) {
                            rawResult = decodeWithHints(new f_2(source), hints.d);
                        }
                        if (rawResult != null) {
                            StringBuilder it = new StringBuilder().append("Found barcode in ")
                                    .append(System.currentTimeMillis() - start)
                                    .append(" ms");
                            LogX.d(it.toString());
                        }
                    } catch (Exception e) {
                    } finally {
                        ((bc.a_2) reader).getClass();
                    }
                }

                return rawResult;
        }
    }

    /**
     * Tries an lb.f_2 wrapping first, then an e_2 wrapping only if tryHarder is set and the first
     * attempt found nothing. An exception in either attempt counts as no result.
     */
    public n_2 decodeWithHints(g source, boolean tryHarder) {
        n_2 rawResult = null;
        Map hintMap = this.hintMap;

        try {
            bc.a_2 activeReader = (bc.a_2) reader;
            hb.b_2 bbit = new hb.b_2(new lb.f_2(source));
            rawResult = activeReader.a(bbit, hintMap);
        } catch (Exception e) {
        }

        if (tryHarder && rawResult == null) {
            try {
                bc.a_2 activeReader = (bc.a_2) reader;
                hb.b_2 bbit = new hb.b_2(new e_2(source));
                rawResult = activeReader.a(bbit, hintMap);
            } catch (Exception e) {
            }
        }

        return rawResult;
    }

    public n_2 decodeRegion(g source, boolean tryHarder) {
        n_2 rawResult = null;

        try {
            h formatReader = (h) reader;
            hb.b_2 bbit = new hb.b_2(new lb.f_2(source));
            // c(null) runs only while formatReader.b is still null, so hints applied earlier are
            // kept.
            if (formatReader.b == null) {
                formatReader.c(null);
            }

            rawResult = formatReader.b(bbit);
        } catch (Exception e) {
        }

        if (tryHarder && rawResult == null) {
            try {
                h formatReader = (h) reader;
                hb.b_2 bbit = new hb.b_2(new e_2(source));
                if (formatReader.b == null) {
                    formatReader.c(null);
                }

                rawResult = formatReader.b(bbit);
            } catch (Exception e) {
            }
        }

        return rawResult;
    }
}
