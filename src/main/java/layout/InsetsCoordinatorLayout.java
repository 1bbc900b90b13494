package layout;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import v1.LlmModel;

/**
 * A coordinator layout that keeps the last window insets it was given (n) and whether they have
 * a top inset, so the status bar background is drawn (o).
 */
public class InsetsCoordinatorLayout extends CoordinatorLayout {
    public LlmModel n;
    public boolean o;

    public InsetsCoordinatorLayout(Context context) {
        super(context);
    }
}
