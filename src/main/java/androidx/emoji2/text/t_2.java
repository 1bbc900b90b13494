package androidx.emoji2.text;

import android.content.Context;

import emoji.FontResult;
import loader.LoaderCallback;
import provider.FontConfig;

/**
 * The emoji font loader (DispatchTask kind 5): its context (a), font request (c), lock (d) and
 * callback (h, cleared when loading is cancelled). c() fetches the font, b() releases what the
 * load held.
 */
public class t_2 {
    public final Context a;
    public final FontConfig c;
    public final Object d = new Object();
    public LoaderCallback h;
    public FontResult fetched;

    public t_2(Context context, FontConfig request) {
        this.a = context;
        this.c = request;
    }

    /** The fetched font; status 1 when none was fetched. */
    public FontResult c() {
        return fetched != null ? fetched : new FontResult(1, null);
    }

    public void b() {
        synchronized (d) {
            h = null;
        }
    }
}
