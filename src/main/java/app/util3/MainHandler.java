package app.util3;

import android.os.Handler;
import android.os.Looper;

/** A Handler on the main looper, shared by the whole app. */
public final class MainHandler extends Handler {

    public static final MainHandler instance = new MainHandler();

    private MainHandler() {
        super(Looper.getMainLooper());
    }
}
