package app.media2;

import java.util.concurrent.CopyOnWriteArraySet;

import app.media2.analytics.AnalyticsDispatcher;

/**
 * A player's analytics, its current video output and its listeners.
 */
public final class MediaPlayerCore {
    public final AnalyticsDispatcher analytics = new AnalyticsDispatcher();
    public Object videoOutput;
    public final CopyOnWriteArraySet<AnalyticsDispatcher> listeners = new CopyOnWriteArraySet<>();
}
