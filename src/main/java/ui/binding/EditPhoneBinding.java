/*
 * Binds the edit-phone layout. inflate finds seven required views in alphabetical id order, and
 * the constructor stores each one and then adds six alias fields that share those objects.
 * tvPhoneCode is reachable as countryCodeInput and tvAreaCode, and tvUserId as phoneInput and
 * etPhone. Text set through any of these names is the same widget's text. If any lookup returns
 * null, the NullPointerException names the first missing id. Otherwise getRoot returns the
 * inflated, unattached root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;

public final class EditPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llPhoneCode;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvGetVcode;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final EditText tvUserId;

  @NonNull
  public final EditText tvVcode;

  // The same views under the names other callers use.
  @NonNull
  public final TextView countryCodeInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvAreaCode;

  /**
   * All arguments must come from one inflated tree and be non-null. TextView arguments tvChange,
   * tvGetVcode and tvPhoneCode share a type, so passing them out of order compiles but mislabels
   * the views and their aliases.
   */
  public EditPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow, @NonNull LinearLayout llPhoneCode, @NonNull TextView tvChange, @NonNull TextView tvGetVcode, @NonNull TextView tvPhoneCode, @NonNull EditText tvUserId, @NonNull EditText tvVcode) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llPhoneCode = llPhoneCode;
    this.tvChange = tvChange;
    this.tvGetVcode = tvGetVcode;
    this.tvPhoneCode = tvPhoneCode;
    this.tvUserId = tvUserId;
    this.tvVcode = tvVcode;
    // Aliases are assigned after the base fields and copy the parameters, not the fields. Each
    // alias is final and names exactly one of the views above.
    this.countryCodeInput = tvPhoneCode;
    this.phoneInput = tvUserId;
    this.codeInput = tvVcode;
    this.sendCodeButton = tvGetVcode;
    this.etPhone = tvUserId;
    this.tvAreaCode = tvPhoneCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the caller must add the result to a window or container. The
    // cast in the return assumes a ConstraintLayout root.
    View root = inflater.inflate(R.layout.ai_activity_edit_phone, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(root, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_phone_code;
      LinearLayout llPhoneCode = ViewBindings.findChildViewById(root, id);
      if (llPhoneCode == null) {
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

      // This one lookup supplies three names: tvPhoneCode, countryCodeInput and tvAreaCode, all
      // typed TextView.
      id = R.id.tv_phone_code;
      TextView tvPhoneCode = ViewBindings.findChildViewById(root, id);
      if (tvPhoneCode == null) {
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

      return new EditPhoneBinding((ConstraintLayout) root, ivArrow, llPhoneCode, tvChange, tvGetVcode, tvPhoneCode, tvUserId, tvVcode);
    }
    // Only breaks lead here, with id still set to the failing lookup. A layout lacking tv_vcode
    // gives a message ending in its full resource name, for example package:id/tv_vcode.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
