package app.media;

/** A focus and metering request: the points to meter and how long auto focus may hold. */
public interface FocusAction {
}
