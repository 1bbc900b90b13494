package app.preview;

import app.media.CapturedFrame;

/**
 * Takes each camera frame that a frame callback hands on.
 */
public interface FrameConsumer {
    void consume(CapturedFrame frame);
}
