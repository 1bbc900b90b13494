/*
 * Holds an included layout's ConstraintLayout root and its RecyclerView list, and getRoot returns
 * the root. The constructor stores both views as given, with no lookup or null check.
 */
package app.devicelist.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class IncludeRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    public IncludeRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
