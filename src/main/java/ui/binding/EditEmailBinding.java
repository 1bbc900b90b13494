package ui.binding;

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

/**
 * Extending this superclass lets code that holds the superclass type reach this screen's button
 * through btnSendCode; no other superclass field is assigned here.
 */
public final class EditEmailBinding extends app.ui.binding.ActivityEditEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvGetVcode;

  @NonNull
  public final EditText tvUserId;

  @NonNull
  public final EditText tvVcode;

  // The same views under the names other callers use.
  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TextView sendCodeButton;

  /**
   * Expects views already found under one root, none null. The arguments come in the alphabetical
   * id order inflate uses, so tvUserId and tvVcode, both EditText, must not be swapped; the
   * compiler would accept it but every alias would then point at the wrong widget.
   */
  public EditEmailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow, @NonNull TextView tvChange, @NonNull TextView tvGetVcode, @NonNull EditText tvUserId, @NonNull EditText tvVcode) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvChange = tvChange;
    this.tvGetVcode = tvGetVcode;
    this.tvUserId = tvUserId;
    this.tvVcode = tvVcode;
    this.emailInput = tvUserId;
    this.codeInput = tvVcode;
    this.etEmail = tvUserId;
    this.sendCodeButton = tvGetVcode;
    // Alias superclass fields, set to the same views.
    ((app.ui.binding.ActivityEditEmailBinding) this).btnSendCode = tvGetVcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout's own root, unattached
    // and without parent layout params. The cast below assumes that root is a ConstraintLayout and
    // throws ClassCastException otherwise.
    View root = inflater.inflate(R.layout.ai_activity_edit_email, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // The lookups stop at the first null, so when several views are absent only the earliest in
      // this order is reported.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(root, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(root, id);
      if (tvChange == null) {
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

      return new EditEmailBinding((ConstraintLayout) root, ivArrow, tvChange, tvGetVcode, tvUserId, tvVcode);
    }
    // Reached only by a break, while id still holds the id that failed. If tv_get_vcode is absent,
    // the message ends with its full resource name in package:id/tv_get_vcode form, and tv_user_id
    // and tv_vcode are never looked up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
