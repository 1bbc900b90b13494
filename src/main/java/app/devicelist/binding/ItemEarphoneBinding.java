/*
 * Data-binding base for an earphone list row that holds its product image, two text views and the
 * bound device item. Subclasses fill the views from device.
 */
package app.devicelist.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calralix.audio.data.DeviceListItem;

public abstract class ItemEarphoneBinding extends androidx.databinding.g {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * The second argument is stored as macText and the third as nameText, so callers must pass
     * them in that order.
     */
    public ItemEarphoneBinding(View root, ImageView imgLocated, TextView tvName, TextView label) {
        super(root);
        this.productImage = imgLocated;
        this.macText = tvName;
        this.nameText = label;
    }

    @Nullable
    public DeviceListItem device;

    @NonNull
    public final TextView macText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView productImage;
}
