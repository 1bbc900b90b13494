package camerautil;

import capture.UseCase;

/**
 * isVideoUseCase tells a video capture use case.
 */
public final class UseCaseUtils {
    public static boolean isVideoUseCase(UseCase useCase) {
        return useCase.video;
    }
}
