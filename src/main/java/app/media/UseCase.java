package app.media;

/** A camera use case. */
public abstract class UseCase {
}
