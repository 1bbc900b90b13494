package androidx.emoji2.text;

import android.content.Context;

/** Keeps the application context a handler was made for (kind tells its use). */
public final class n_2 {
    public final Context context;
    public final int kind;

    public n_2(Context context, int kind) {
        this.context = context.getApplicationContext();
        this.kind = kind;
    }
}
