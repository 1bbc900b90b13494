/*
 * Checks whether a use case is a video capture one; instanceof makes a null use case false.
 */
package app.video;

import app.media.UseCase;
import app.media.VideoCaptureUseCase;

/** Tells video capture use cases apart. */
public final class VideoCaptureChecks {
    private VideoCaptureChecks() {
    }

    public static boolean isVideoCapture(UseCase useCase) {
        return useCase instanceof VideoCaptureUseCase;
    }
}
