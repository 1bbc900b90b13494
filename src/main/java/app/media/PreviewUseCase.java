package app.media;

/** The camera preview use case. */
public class PreviewUseCase extends UseCase {
}
