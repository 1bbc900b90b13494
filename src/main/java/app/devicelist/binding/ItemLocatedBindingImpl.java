package app.devicelist.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calralix.audio.R;

import app.core2.TextViewBindingAdapter;

/**
 * Binds a located-device row that has no data source: when either low dirty bit is set, it clears
 * the icon and both texts.
 */
public final class ItemLocatedBindingImpl extends ItemLocatedBinding {

    /**
     * Maps seven layout ids, from cl_ou through cl_bg, to fixed numbers from 4 to 10.
     */
    public static final SparseIntArray idToViewIds;
    static {
        idToViewIds = new SparseIntArray();
        idToViewIds.put(R.id.cl_ou, 4);
        idToViewIds.put(R.id.swipe, 5);
        idToViewIds.put(R.id.cl_sec, 6);
        idToViewIds.put(R.id.img_located, 7);
        idToViewIds.put(R.id.view, 8);
        idToViewIds.put(R.id.img_delete, 9);
        idToViewIds.put(R.id.cl_bg, 10);
    }

    public long dirtyFlags;

    public ItemLocatedBindingImpl(View root, ImageView imgLocated, TextView tvName,
                                  TextView tvAddress, View swipeLayout) {
        super(root, imgLocated, tvName, tvAddress, swipeLayout);
    }

    @Override
    public final void h() {
        final long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        final boolean hasDirty = (dirty & 3L) != 0L;

        if (hasDirty) {
            locatedIcon.setImageResource(0);
            TextViewBindingAdapter.setText(nameText, null);
            TextViewBindingAdapter.setText(macText, null);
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
