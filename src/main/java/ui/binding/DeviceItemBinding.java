/*
 * Binds a device row. executeBindings snapshots and clears dirtyFlags under the object's lock,
 * then copies item's device name and MAC into two text views when bit 0x1 or 0x2 was set.
 * hasPendingBindings reports whether any bit is pending.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selviro.ai.data.DeviceListItem;

import app.core2.TextViewBindingAdapter;

public final class DeviceItemBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @Nullable
  public DeviceListItem item;

  /**
   * Read and cleared only under synchronized(this); no method here sets it.
   */
  public long dirtyFlags;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView macText;

  public DeviceItemBinding(@NonNull View view, @NonNull ConstraintLayout root,
      @NonNull TextView nameText, @NonNull TextView macText) {
    super(view);
    this.root = root;
    this.nameText = nameText;
    this.macText = macText;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DeviceListItem item = this.item;
    String itemMac = null;
    String itemDeviceName = null;
    // For example, flags 0x4 give 0x4 & 0x3 = 0, so the views keep their text although the flags
    // were cleared.
    if ((dirtyFlags & 0x3L) != 0) {

        // A null item leaves both strings null, and those nulls are still passed to the adapter.
        if (item != null) {
          // read item.getMac()
          itemMac = item.getMac();
          // read item.getDeviceName()
          itemDeviceName = item.getDeviceName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.nameText, itemDeviceName);
      TextViewBindingAdapter.setText(this.macText, itemMac);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

}
