/*
 * Fills an earphone row from its DeviceListItem whenever either low dirty bit is set. It shows the
 * product image, MAC and name, or clears all three when no item is bound.
 */
package app.devicelist.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calralix.audio.R;
import com.calralix.audio.data.DeviceListItem;

import app.core2.TextViewBindingAdapter;

public final class ItemEarphoneBindingImpl extends ItemEarphoneBinding {

    public static final SparseIntArray idToViewIds;
    static {
        idToViewIds = new SparseIntArray();
        idToViewIds.put(R.id.sl_bt_earphone, 4);
    }

    /**
     * Pending change bits. h reads and clears them together under the instance lock, and i tests
     * them.
     */
    public long dirtyFlags;

    public ItemEarphoneBindingImpl(View root, ImageView imgLocated, TextView tvAddress, TextView label) {
        super(root, imgLocated, tvAddress, label);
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
            TextViewBindingAdapter.setText(this.macText, mac);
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
