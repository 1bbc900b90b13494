package recognition;

import app.permission2.CoverLoader;

/** The player's shared cover loader, when the app has set one up. */
public final class RecognizerHelper {
    public static CoverLoader coverLoader;

    private RecognizerHelper() {
    }
}
