package androidx.fragment.app;

import android.view.ViewGroup;

/** A fragment container's special-effects controller, under its short name. */
public class h extends DefaultSpecialEffectsController {
    public h(ViewGroup container) {
        super(container);
    }
}
