/*
 * Holds a status row's label, value and detail text views under a LinearLayout root; it is built
 * only through the constructor, with no inflation step, and rootView and root name the same
 * layout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ItemStatusBinding implements ViewBinding {
  /**
   * Any int is accepted and kept; only getRoot's switch reads it.
   */
  public final int variant;

  @NonNull
  public final LinearLayout rootView;

  /** The same root, under the name the adapters read. */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView detailText;

  public ItemStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull TextView detailText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.root = rootView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Every variant, 0 or otherwise, yields rootView.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

}
