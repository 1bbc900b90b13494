package capture;

/**
 * The preview use case.
 */
public class PreviewStream extends UseCase {
}
