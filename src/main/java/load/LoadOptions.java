package load;

/**
 * Options a load or transcode is asked with; none are set by this app.
 */
public final class LoadOptions {
}
