/*
 * Holds a row's icon and three text views under a ConstraintLayout root, exposed both as rootView
 * and as root; it is built only through its constructor, with no inflation step.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemInfoBinding implements ViewBinding {
  /**
   * Stored without checks; any int is accepted.
   */
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  /** The same root, under the name the adapters read. */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public ItemInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.root = rootView;
    this.iconView = iconView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Both branches return rootView, so variant has no effect on the result.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

}
