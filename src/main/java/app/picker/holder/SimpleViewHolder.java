/*
 * Grid cell that uses the one-argument BaseViewHolder constructor, so no selection fields, views
 * or filters are set.
 */
package app.picker.holder;

import android.view.View;

public final class SimpleViewHolder extends BaseViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
