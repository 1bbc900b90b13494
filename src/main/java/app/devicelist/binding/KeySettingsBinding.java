/*
 * Holds typed references to the views of the activity_keysetting layout: a ConstraintLayout root
 * plus eight required children found by id. inflate builds the layout, looks up each child in a
 * fixed order, and passes them all to the constructor, which only stores them in public final
 * fields. Nothing is looked up again after construction. If any child is missing, inflate throws
 * instead of returning, so a caller holding a binding can use every field without null checks.
 */
package app.devicelist.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;
import com.google.android.material.tabs.TabLayout;

public final class KeySettingsBinding implements ViewBinding, binding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ConstraintLayout llLeft;

  @NonNull
  public final ConstraintLayout llRight;

  @NonNull
  public final TabLayout tabLayoutAction;

  @NonNull
  public final TextView tvLeft2;

  @NonNull
  public final TextView tvRight2;

  @NonNull
  public final View view1;

  /**
   * Stores the views as given, with no checks, so callers that build a binding by hand must pass
   * views from the same tree as rootView.
   */
  public KeySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivImage, @NonNull ConstraintLayout llLeft, @NonNull ConstraintLayout llRight, @NonNull TabLayout tabLayoutAction, @NonNull TextView tvLeft2, @NonNull TextView tvRight2, @NonNull View view1) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.tabLayoutAction = tabLayoutAction;
    this.tvLeft2 = tvLeft2;
    this.tvRight2 = tvRight2;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the detached inflated top view; children appear only once a caller attaches it, for
    // instance through setContentView.
    return rootView;
  }

  @NonNull
  public static KeySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root's layout params are not resolved
    // against any container until a caller adds it.
    View root = inflater.inflate(R.layout.activity_keysetting, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(root, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_left;
      ConstraintLayout llLeft = ViewBindings.findChildViewById(root, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      ConstraintLayout llRight = ViewBindings.findChildViewById(root, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tab_layout_action;
      TabLayout tabLayoutAction = ViewBindings.findChildViewById(root, id);
      if (tabLayoutAction == null) {
        break missingId;
      }

      id = R.id.tv_left2;
      TextView tvLeft2 = ViewBindings.findChildViewById(root, id);
      if (tvLeft2 == null) {
        break missingId;
      }

      id = R.id.tv_right2;
      TextView tvRight2 = ViewBindings.findChildViewById(root, id);
      if (tvRight2 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(root, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new KeySettingsBinding((ConstraintLayout) root, ivBack, ivImage, llLeft, llRight, tabLayoutAction, tvLeft2, tvRight2, view1);
    }
    // Reached only through a break; the numeric id left by the last assignment is turned into its
    // resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
