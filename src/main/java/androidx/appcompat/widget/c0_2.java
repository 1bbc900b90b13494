package androidx.appcompat.widget;

import android.view.ViewTreeObserver;

import helper.FullScreenUtil;

/** Layout listener of the web page (kind 2): lets FullScreenUtil fit the content to the keyboard. */
public final class c0_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public c0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        if (kind == 2) {
            ((FullScreenUtil) target).resizeContent();
        }
    }
}
