package app.media;

/** The still-image capture use case. */
public class ImageCaptureUseCase extends UseCase {
}
