package cleanup;

import android.content.Context;

/** A component that keeps the application context it was made for. */
public final class ContextComponent {
    public final Context context;

    public ContextComponent(Context context) {
        this.context = context;
    }
}
