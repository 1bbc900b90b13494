/*
 * Data-binding base for a swipeable device row that holds the outer layout, the swipe container,
 * two image views, the MAC and name texts, and the bound device item.
 */
package app.devicelist.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.calralix.audio.data.DeviceListItem;

public abstract class SwipeItemBinding extends androidx.databinding.g {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Fields are stored in argument order: outerLayout, locatedIcon, productImage, swipeLayout,
     * macText, nameText. Subclasses must pass their views in this order.
     */
    public SwipeItemBinding(View root, ConstraintLayout outerLayout, ImageView locatedIcon,
                            ImageView productImage, SwipeRevealLayout swipeLayout,
                            TextView macText, TextView nameText) {
        super(root);
        this.outerLayout = outerLayout;
        this.locatedIcon = locatedIcon;
        this.productImage = productImage;
        this.swipeLayout = swipeLayout;
        this.macText = macText;
        this.nameText = nameText;
    }

    /**
     * May be null, in which case the subclass shows an empty row.
     */
    @Nullable
    public DeviceListItem device;

    @NonNull
    public final TextView macText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final SwipeRevealLayout swipeLayout;

    @NonNull
    public final ImageView locatedIcon;

    @NonNull
    public final ConstraintLayout outerLayout;
}
