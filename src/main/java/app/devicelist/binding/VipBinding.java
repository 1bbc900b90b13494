/*
 * Binds the activity_vip layout. inflate finds three required views under a ConstraintLayout root
 * and throws on the first missing one; otherwise the constructor stores them in public final
 * fields.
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

public final class VipBinding implements ViewBinding, binding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final TextView tvVip;

  public VipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivCode, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCode = ivCode;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and left unattached; the caller attaches getRoot().
    View root = inflater.inflate(R.layout.activity_vip, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(root, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(root, id);
      if (tvVip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new VipBinding((ConstraintLayout) root, ivBack, ivCode, tvVip);
    }
    // Example: with iv_code absent, iv_back has already been found and the message names iv_code;
    // tv_vip is never checked.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
