/*
 * Forwards each call to FileLogger at a fixed level: debug and d log at debug; info, logInfo, log
 * and put at info; warn at warning; error and logError at error.
 */
package app.core2;

import app.util3.FileLogger;

/**
 * The earbuds side's logger: the same log file as the AI side, through FileLogger.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, Object message) {
        FileLogger.logDebug(tag, message);
    }

    public static void d(String tag, Object message) {
        FileLogger.logDebug(tag, message);
    }

    public static void info(String tag, Object message) {
        FileLogger.logInfo(tag, message);
    }

    public static void logInfo(String tag, Object message) {
        FileLogger.logInfo(tag, message);
    }

    public static void log(String tag, Object message) {
        FileLogger.logInfo(tag, message);
    }

    public static void warn(String tag, Object message) {
        FileLogger.logWarn(tag, message);
    }

    public static void error(String tag, Object message) {
        FileLogger.logError(tag, message);
    }

    public static void logError(String tag, Object message) {
        FileLogger.logError(tag, message);
    }

    /** Logs one named value. */
    public static void put(String key, String value) {
        // The key serves as the log tag, so the entry reads as the value filed under that key.
        FileLogger.logInfo(key, value);
    }
}
