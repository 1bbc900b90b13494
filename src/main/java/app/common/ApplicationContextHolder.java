package app.common;

import android.content.Context;

/**
 * Holds the application context for the analytics callbacks; the shared CallbackDispatcher's
 * payload. context stays null when none was given.
 */
public final class ApplicationContextHolder {

    public Context context;
}
