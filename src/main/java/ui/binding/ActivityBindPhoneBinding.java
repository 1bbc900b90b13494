/*
 * Binds the ai_activity_bind_phone layout. inflate checks eight required children by id and throws
 * a NullPointerException naming the first missing one; otherwise it constructs the binding from
 * the inflated ConstraintLayout root. Besides the fields named after layout ids, six alias fields
 * point at four of the views. tvGetVcode also appears as sendCodeButton, tvPhoneCode as
 * tvCountryCode and countryCode, tvUserId as phone and etPhone, and tvVcode as code.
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
import binding.LayoutBinding;
import com.calralix.audio.R;

public final class ActivityBindPhoneBinding implements ViewBinding, LayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llPhoneCode;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvGetVcode;

  @NonNull
  public final TextView tvNotBind;

  @NonNull
  public final TextView tvPhoneCode;

  /**
   * Despite the tv prefix this is an EditText, and phone and etPhone refer to the same object.
   */
  @NonNull
  public final EditText tvUserId;

  @NonNull
  public final EditText tvVcode;

  // The same views under the names other callers use.
  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText code;

  @NonNull
  public final EditText etPhone;

  /**
   * No argument is checked here; inflate is the path that ensures each view exists before calling
   * this.
   */
  public ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull LinearLayout llPhoneCode, @NonNull TextView tvChange, @NonNull TextView tvGetVcode, @NonNull TextView tvNotBind, @NonNull TextView tvPhoneCode, @NonNull EditText tvUserId, @NonNull EditText tvVcode) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llPhoneCode = llPhoneCode;
    this.tvChange = tvChange;
    this.tvGetVcode = tvGetVcode;
    this.tvNotBind = tvNotBind;
    this.tvPhoneCode = tvPhoneCode;
    this.tvUserId = tvUserId;
    this.tvVcode = tvVcode;
    this.sendCodeButton = tvGetVcode;
    this.tvCountryCode = tvPhoneCode;
    // tvCountryCode and countryCode are two names for the TextView tvPhoneCode, so setting text
    // through either changes the one label.
    this.countryCode = tvPhoneCode;
    this.phone = tvUserId;
    this.code = tvVcode;
    this.etPhone = tvUserId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates into no parent, so the returned tree is detached and its root layout_ attributes
    // are not applied until it is attached.
    View root = inflater.inflate(R.layout.ai_activity_bind_phone, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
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

      id = R.id.tv_not_bind;
      TextView tvNotBind = ViewBindings.findChildViewById(root, id);
      if (tvNotBind == null) {
        break missingId;
      }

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

      // Every lookup has returned a view by this point; the root must be a ConstraintLayout or the
      // cast throws.
      return new ActivityBindPhoneBinding((ConstraintLayout) root, ivBack, llPhoneCode, tvChange, tvGetVcode, tvNotBind, tvPhoneCode, tvUserId, tvVcode);
    }
    // id still holds the lookup that failed; if tv_user_id and tv_vcode were both missing, only
    // tv_user_id is reported.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
