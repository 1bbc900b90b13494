package d0;

/**
 * A merged use-case configuration; its keys: session type (x0), target frame rate (y0), strict
 * frame rate (z0), capture type (C0). v is its capture type (2 for video).
 */
public class u2_2 extends y1_2 {
    public static final Object x0 = "camerax.core.useCase.sessionType";
    public static final Object y0 = "camerax.core.useCase.targetFrameRate";
    public static final Object z0 = "camerax.core.useCase.isStrictFrameRateRequired";
    public static final Object C0 = "camerax.core.useCase.captureType";
    public int captureType;

    public int v() {
        return captureType;
    }
}
