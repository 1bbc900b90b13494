/*
 * Caches a row's tag, name, number and divider views so a recycled row avoids repeated lookups.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

public final class AreaItemHolder {
    public TextView tagView;
    public TextView nameView;
    public TextView numView;
    public View lineView;
}
