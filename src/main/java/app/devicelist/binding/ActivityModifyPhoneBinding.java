/*
 * View binding for the change-phone layout: it holds the ConstraintLayout root, seven child views
 * and second names for five of them. inflate finds the seven views by id in a fixed order,
 * throwing NullPointerException that names the first id missing, and then builds the binding. The
 * constructor stores each view under its layout name. The area code, phone input, code input, send
 * button and confirm button are stored again under their second names.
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

public final class ActivityModifyPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvChangephone;

  @NonNull
  public final TextView tvGetVcode;

  @NonNull
  public final EditText tvUserId;

  @NonNull
  public final EditText tvVcode;

  @NonNull
  public final View viewUserIdLine;

  // The same views under the names other callers use.
  @NonNull
  public final TextView areaCodeText;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Three TextViews and then two EditTexts sit side by side here, so a swapped argument would
   * compile and bind the wrong view. inflate passes them in exactly this order.
   */
  public ActivityModifyPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvAreaCode, @NonNull TextView tvChangephone, @NonNull TextView tvGetVcode, @NonNull EditText tvUserId, @NonNull EditText tvVcode, @NonNull View viewUserIdLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvAreaCode = tvAreaCode;
    this.tvChangephone = tvChangephone;
    this.tvGetVcode = tvGetVcode;
    this.tvUserId = tvUserId;
    this.tvVcode = tvVcode;
    this.viewUserIdLine = viewUserIdLine;
    // The second names point at the same objects: areaCodeText is tvAreaCode, phoneInput is
    // tvUserId, codeInput is tvVcode, sendCodeButton is tvGetVcode and confirmButton is
    // tvChangephone. ivBack and viewUserIdLine have no second name.
    this.areaCodeText = tvAreaCode;
    this.phoneInput = tvUserId;
    this.codeInput = tvVcode;
    this.sendCodeButton = tvGetVcode;
    this.confirmButton = tvChangephone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, and the returned binding's getRoot is this root.
    View root = inflater.inflate(R.layout.activity_modifyphone, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = ViewBindings.findChildViewById(root, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_changephone;
      TextView tvChangephone = ViewBindings.findChildViewById(root, id);
      if (tvChangephone == null) {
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

      id = R.id.view_user_id_line;
      View viewUserIdLine = ViewBindings.findChildViewById(root, id);
      if (viewUserIdLine == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a ConstraintLayout for the
      // cast to work.
      return new ActivityModifyPhoneBinding((ConstraintLayout) root, ivBack, tvAreaCode, tvChangephone, tvGetVcode, tvUserId, tvVcode, viewUserIdLine);
    }
    // The message carries the full resource name, which for example ends in id/view_user_id_line.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
