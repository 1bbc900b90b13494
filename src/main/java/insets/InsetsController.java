package insets;

import android.view.View;

/** Shows or hides the system bars over a window's view (kind tells which platform way). */
public final class InsetsController {
    public final int kind;
    public View view;

    public InsetsController(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
