package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

/**
 * A popup's drop-down list: l is its pending hover-resolve task, and drawableStateChanged is open
 * to the task that clears it.
 */
public class k1_2 extends ListView {
    public Runnable l;

    public k1_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
