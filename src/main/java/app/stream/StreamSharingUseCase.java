package app.stream;

import app.media.UseCase;

/** A use case that shares one camera stream among several others. */
public class StreamSharingUseCase extends UseCase {
}
