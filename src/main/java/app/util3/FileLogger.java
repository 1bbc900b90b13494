package app.util3;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the app's log lines to logcat and to a file a day under the app's files folder
 * ("logs/yyyy-MM-dd/app.log"), which the log file screen and the feedback upload read back.
 */
public final class FileLogger {

    private FileLogger() {
    }

    public static void logDebug(String tag, Object message) {
        write(Log.DEBUG, tag, message);
    }

    public static void logInfo(String tag, Object message) {
        write(Log.INFO, tag, message);
    }

    public static void logWarn(String tag, Object message) {
        write(Log.WARN, tag, message);
    }

    public static void logError(String tag, Object message) {
        write(Log.ERROR, tag, message);
    }

    public static void debug(String tag, Object message) {
        write(Log.DEBUG, tag, message);
    }

    public static void info(String tag, Object message) {
        write(Log.INFO, tag, message);
    }

    public static void warn(String tag, Object message) {
        write(Log.WARN, tag, message);
    }

    public static void error(String tag, Object message) {
        write(Log.ERROR, tag, message);
    }

    public static void log(String tag, Object message) {
        write(Log.INFO, tag, message);
    }

    /** The root folder of all log files, or "" before the app context is set. */
    public static String getLogDir() {
        Context context = AppUtils.appContext;
        if (context == null) {
            return "";
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, "logs").getPath();
    }

    /** The folder of one day's log files, created if missing, ending with a separator. */
    public static String logDir(Date date) {
        File dir = new File(getLogDir(), new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date));
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    /** Every file under the log root, in all day folders. */
    public static ArrayList<File> listLogFiles() {
        ArrayList<File> files = new ArrayList<>();
        String root = getLogDir();
        if (!root.isEmpty()) {
            collect(new File(root), files);
        }
        return files;
    }

    private static void collect(File dir, ArrayList<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                out.add(child);
            }
        }
    }

    private static final String LEVELS = "??VDIWEA";

    private static synchronized void write(int priority, String tag, Object message) {
        String text = String.valueOf(message);
        Log.println(priority, String.valueOf(tag), text);
        if (AppUtils.appContext == null) {
            return;
        }
        Date now = new Date();
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                + " " + LEVELS.charAt(priority) + "/" + tag + ": " + text + "\n";
        try (FileWriter writer = new FileWriter(logDir(now) + "app.log", true)) {
            writer.write(line);
        } catch (IOException e) {
            Log.w("FileLogger", "cannot write log file", e);
        }
    }
}
