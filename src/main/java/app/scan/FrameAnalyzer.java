package app.scan;

import app.media.CapturedFrame;
import app.preview.FrameConsumer;

/**
 * The scanner's image analyzer: each frame is given back to the camera once looked at. The
 * scanner has no decoder of its own here, so frames are only released.
 */
public final class FrameAnalyzer implements FrameConsumer {
    public final ScanCameraController scanner;

    public FrameAnalyzer(ScanCameraController scanner) {
        this.scanner = scanner;
    }

    @Override
    public void consume(CapturedFrame frame) {
        if (frame.image != null) {
            frame.image.close();
        }
    }
}
