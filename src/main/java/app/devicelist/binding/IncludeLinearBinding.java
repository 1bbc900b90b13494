/*
 * Holds an included layout's ConstraintLayout root and the LinearLayout inside it, and getRoot
 * returns the root. The constructor stores both views as given, with no lookup or null check.
 */
package app.devicelist.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IncludeLinearBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout linearContainer;

    public IncludeLinearBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearContainer) {
        this.rootView = rootView;
        this.linearContainer = linearContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
