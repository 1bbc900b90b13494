/*
 * Fills a swipeable device row from its DeviceListItem when either low dirty bit is set. It shows
 * the product image, MAC and name, or clears all three when no item is bound.
 */
package app.devicelist.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.calralix.audio.R;
import com.calralix.audio.data.DeviceListItem;

import app.core2.TextViewBindingAdapter;

public final class SwipeItemBindingImpl extends SwipeItemBinding {

    /**
     * Maps five layout ids, from cl_ou through cl_bg, to fixed numbers from 4 to 8.
     */
    public static final SparseIntArray idToViewIds;
    static {
        idToViewIds = new SparseIntArray();
        idToViewIds.put(R.id.cl_ou, 4);
        idToViewIds.put(R.id.swipe, 5);
        idToViewIds.put(R.id.cl_sec, 6);
        idToViewIds.put(R.id.img_delete, 7);
        idToViewIds.put(R.id.cl_bg, 8);
    }

    public long dirtyFlags;

    /**
     * imgDelete is passed on as locatedIcon, imgLocated as productImage, and tvAddress as macText.
     * As a result, h draws the product image into the view given as imgLocated.
     */
    public SwipeItemBindingImpl(View root, ConstraintLayout clOu, ImageView imgDelete,
                                ImageView imgLocated, SwipeRevealLayout swipeLayout,
                                TextView tvAddress, TextView tvName) {
        super(root, clOu, imgDelete, imgLocated, swipeLayout, tvAddress, tvName);
    }

    @Override
    public final void h() {
        final long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        final DeviceListItem item = this.device;

        final boolean hasDirty = (dirty & 3L) != 0L;
        final boolean hasItem = item != null;

        int productImageResId = 0;
        String mac = null;
        String name = null;

        if (hasDirty && hasItem) {
            productImageResId = item.getProductImageResId();
            mac = item.getMac();
            name = item.getDeviceName();
        }

        if (hasDirty) {
            productImage.setImageResource(productImageResId);
            TextViewBindingAdapter.setText(macText, mac);
            TextViewBindingAdapter.setText(nameText, name);
        }
    }

    @Override
    @SuppressWarnings("RedundantIfStatement")
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
