package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * The open sessions that run on the speech SDKs. They are ended before the SDKs are initialised
 * again under another account or region (TaskRunnable kind 11), since their engines go with the
 * old initialisation.
 */
public final class MediaSessions {
    private static final List<Runnable> releases = new ArrayList<>();

    private MediaSessions() {
    }

    /** Registers how to end one session. */
    public static synchronized void register(Runnable release) {
        releases.add(release);
    }

    /** Ends every registered session and forgets them. */
    public static void resetAll() {
        List<Runnable> toRun;
        synchronized (MediaSessions.class) {
            toRun = new ArrayList<>(releases);
            releases.clear();
        }
        for (Runnable release : toRun) {
            release.run();
        }
    }
}
