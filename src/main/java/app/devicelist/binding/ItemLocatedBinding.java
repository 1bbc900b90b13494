/*
 * Data-binding base for a located-device row that exposes its icon, two text views and a row view
 * supplied by the subclass.
 */
package app.devicelist.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ItemLocatedBinding extends androidx.databinding.g {

    /**
     * tvName becomes nameText, label becomes macText, and swipeLayout becomes rowView.
     */
    public ItemLocatedBinding(View root, ImageView imgLocated, TextView tvName, TextView label, View swipeLayout) {
        super(root);
        this.locatedIcon = imgLocated;
        this.nameText = tvName;
        this.macText = label;
        this.rowView = swipeLayout;
    }

    @NonNull
    public final TextView macText;

    @NonNull
    public final ImageView locatedIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final View rowView;
}
