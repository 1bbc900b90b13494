/*
 * View binding for the change-mail layout: it holds the ConstraintLayout root, five child views
 * and a second name for four of them. inflate finds the five views by id in a fixed order and
 * throws NullPointerException naming the first id missing. Otherwise the constructor stores each
 * view under its layout name and, for every view except ivBack, again under its other name.
 */
package app.devicelist.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;

public final class ActivityModifyMailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvChangemail;

  @NonNull
  public final TextView tvGetVcode;

  @NonNull
  public final EditText tvUserId;

  @NonNull
  public final EditText tvVcode;

  // The same views under the names other callers use.
  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final EditText codeInput;

  /**
   * Each second name is assigned from the same argument as its layout name: sendCodeButton is
   * tvGetVcode, emailInput is tvUserId, confirmButton is tvChangemail and codeInput is tvVcode. A
   * listener set through either name lands on the same view.
   */
  public ActivityModifyMailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvChangemail, @NonNull TextView tvGetVcode, @NonNull EditText tvUserId, @NonNull EditText tvVcode) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvChangemail = tvChangemail;
    this.tvGetVcode = tvGetVcode;
    this.tvUserId = tvUserId;
    this.tvVcode = tvVcode;
    this.sendCodeButton = tvGetVcode;
    this.emailInput = tvUserId;
    this.confirmButton = tvChangemail;
    this.codeInput = tvVcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyMailBinding inflate(@NonNull LayoutInflater inflater) {
    // activity_modifymail is inflated without a parent, and getRoot hands back this same root.
    View root = inflater.inflate(R.layout.activity_modifymail, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_changemail;
      TextView tvChangemail = ViewBindings.findChildViewById(root, id);
      if (tvChangemail == null) {
        break missingId;
      }

      id = R.id.tv_get_vcode;
      TextView tvGetVcode = ViewBindings.findChildViewById(root, id);
      if (tvGetVcode == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      EditText tvUserId = ViewBindings.findChildViewById(root, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_vcode;
      EditText tvVcode = ViewBindings.findChildViewById(root, id);
      if (tvVcode == null) {
        break missingId;
      }

      // All five views were found. The root cast requires the layout's top element to be a
      // ConstraintLayout.
      return new ActivityModifyMailBinding((ConstraintLayout) root, ivBack, tvChangemail, tvGetVcode, tvUserId, tvVcode);
    }
    // For example, a layout lacking tv_vcode fails with a message whose full resource name ends in
    // id/tv_vcode.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
