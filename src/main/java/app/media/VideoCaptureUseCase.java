package app.media;

/** The video capture use case. */
public class VideoCaptureUseCase extends UseCase {
}
