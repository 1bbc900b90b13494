package app.media;

import camera.TagBundle;

/** What a captured frame carries besides its pixels. */
public interface ImageInfo {
    TagBundle getTagBundle();

    int getFlashState();

    long getTimestamp();

    int getRotationDegrees();
}
