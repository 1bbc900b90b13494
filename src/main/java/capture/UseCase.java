package capture;

/**
 * A camera use case.
 */
public class UseCase {
    public boolean video;
}
