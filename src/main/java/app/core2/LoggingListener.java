package app.core2;

import android.content.Context;

import app.util3.FileLogger;

import barcode.detect.Event;

/** Writes each event to the app's log under the library name its logging options give. */
public final class LoggingListener implements EventListener {
    public final Context context;
    public final LoggingOptions options;

    public LoggingListener(Context context, LoggingOptions options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public void dispatch(Event event) {
        FileLogger.logDebug(options.libraryName, String.valueOf(event));
    }
}
