package app.preview;

import app.media.CapturedFrame;

/** Takes each camera frame an analysis use case hands on. */
public interface FrameConsumer {
    void consume(CapturedFrame frame);
}
