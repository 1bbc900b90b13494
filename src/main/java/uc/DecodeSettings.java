package uc;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * How a camera frame is decoded: the ZXing hints, whether a failed frame is tried again harder
 * (multiDecode), whether light-on-dark codes are tried by inverting the frame, and whether the
 * whole frame or only a centred square areaRectRatio of its shorter side is read.
 */
public final class DecodeSettings {
    public Map<DecodeHintType, Object> hints = DecodeFormats.DEFAULT_HINTS;
    public boolean multiDecode = true;
    public boolean supportLuminanceInvert;
    public boolean supportLuminanceInvertMultiDecode;
    public boolean supportVerticalCode;
    public boolean fullAreaScan;
    public float areaRectRatio = 0.8f;
}
