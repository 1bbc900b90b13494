/*
 * Binds the activity_moresetting layout. inflate locates six required children under a
 * ConstraintLayout root in a fixed order and hands them to the constructor, which keeps them in
 * public final fields. A missing child stops inflation with an exception naming its id, so a
 * returned binding never holds a null view. autoPopSwitch is filled from the same argument as
 * autoPop, so both fields point at one SwitchCompat.
 */
package app.devicelist.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;

public final class MoreSettingBinding implements ViewBinding, viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat autoPop;

  @NonNull
  public final ImageView imgPoint;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View lineAutoPop;

  @NonNull
  public final LinearLayout lyUpgrade;

  @NonNull
  public final TextView tvUpgradeTip;

  // The same views under the names other callers use.
  @NonNull
  public final SwitchCompat autoPopSwitch;

  public MoreSettingBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat autoPop, @NonNull ImageView imgPoint, @NonNull ImageView ivBack, @NonNull View lineAutoPop, @NonNull LinearLayout lyUpgrade, @NonNull TextView tvUpgradeTip) {
    this.rootView = rootView;
    this.autoPop = autoPop;
    this.imgPoint = imgPoint;
    this.ivBack = ivBack;
    this.lineAutoPop = lineAutoPop;
    this.lyUpgrade = lyUpgrade;
    this.tvUpgradeTip = tvUpgradeTip;
    // Assigned from autoPop rather than looked up again, so a listener or checked state set
    // through either field is seen through the other.
    this.autoPopSwitch = autoPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, unattached inflation; the caller is responsible for attaching getRoot() to a
    // window or container.
    View root = inflater.inflate(R.layout.activity_moresetting, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.auto_pop;
      SwitchCompat autoPop = ViewBindings.findChildViewById(root, id);
      if (autoPop == null) {
        break missingId;
      }

      id = R.id.img_point;
      ImageView imgPoint = ViewBindings.findChildViewById(root, id);
      if (imgPoint == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line_auto_pop;
      View lineAutoPop = ViewBindings.findChildViewById(root, id);
      if (lineAutoPop == null) {
        break missingId;
      }

      id = R.id.ly_upgrade;
      LinearLayout lyUpgrade = ViewBindings.findChildViewById(root, id);
      if (lyUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_tip;
      TextView tvUpgradeTip = ViewBindings.findChildViewById(root, id);
      if (tvUpgradeTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new MoreSettingBinding((ConstraintLayout) root, autoPop, imgPoint, ivBack, lineAutoPop, lyUpgrade, tvUpgradeTip);
    }
    // Runs only after a break; getResourceName gives the package:type/entry form, so a missing
    // iv_back yields a message ending in id/iv_back.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
