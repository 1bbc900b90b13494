/*
 * Inflates the login screen and keeps typed references to its root and eleven child views: two
 * checkboxes, two text inputs, two row layouts, text views and a back image. inflate looks up the
 * ids in a fixed order and throws naming the first one missing; otherwise the constructor stores
 * the views and copies several of them into fields inherited from ancestor classes. Code that
 * holds this object through an ancestor type therefore sees the same input, area-code and
 * agreement views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;
import com.calralix.audio.ui.customview.AgreementCheckBox;

/**
 * Has the same simple name as its superclass, so the superclass and the casts that reach its
 * fields must be written fully qualified.
 */
public final class LoginBinding extends binding.LoginBinding implements ViewBinding, binding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPasswordPreview;

  @NonNull
  public final AgreementCheckBox cbUserAgreeCheck;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llPhoneCode;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final EditText tvPassword;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final EditText tvUserId;

  /**
   * After its own fields, writes five inherited fields through casts; the cast decides which
   * declaring type's field is written. areaCodeText is written through two ancestor types,
   * binding.LoginBinding and ui.binding.ActivityLoginBinding, both set to tvPhoneCode, and
   * accountEdit, passwordEdit and agreeCheckBox get tvUserId, tvPassword and cbUserAgreeCheck.
   */
  public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbPasswordPreview, @NonNull AgreementCheckBox cbUserAgreeCheck, @NonNull ImageView ivBack, @NonNull LinearLayout llPhoneCode, @NonNull LinearLayout llWechat, @NonNull TextView tvForgetPassword, @NonNull TextView tvLogin, @NonNull EditText tvPassword, @NonNull TextView tvPhoneCode, @NonNull TextView tvRegister, @NonNull EditText tvUserId) {
    this.rootView = rootView;
    this.cbPasswordPreview = cbPasswordPreview;
    this.cbUserAgreeCheck = cbUserAgreeCheck;
    this.ivBack = ivBack;
    this.llPhoneCode = llPhoneCode;
    this.llWechat = llWechat;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
    this.tvPassword = tvPassword;
    this.tvPhoneCode = tvPhoneCode;
    this.tvRegister = tvRegister;
    this.tvUserId = tvUserId;
    // Alias superclass fields, set to the same views.
    ((binding.LoginBinding) this).accountEdit = tvUserId;
    ((binding.LoginBinding) this).passwordEdit = tvPassword;
    ((binding.LoginBinding) this).areaCodeText = tvPhoneCode;
    ((binding.LoginBinding) this).agreeCheckBox = cbUserAgreeCheck;
    ((ui.binding.ActivityLoginBinding) this).areaCodeText = tvPhoneCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is returned unattached; the caller must place getRoot() on screen.
    View root = inflater.inflate(R.layout.ai_activity_login, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.cb_password_preview;
      CheckBox cbPasswordPreview = ViewBindings.findChildViewById(root, id);
      if (cbPasswordPreview == null) {
        break missingId;
      }

      id = R.id.cb_user_agree_check;
      // The view with this id must be an AgreementCheckBox or a subclass, or the assignment throws
      // ClassCastException.
      AgreementCheckBox cbUserAgreeCheck = ViewBindings.findChildViewById(root, id);
      if (cbUserAgreeCheck == null) {
        break missingId;
      }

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

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(root, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(root, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(root, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_password;
      // Both text inputs must be EditText views even though their ids start with tv_.
      EditText tvPassword = ViewBindings.findChildViewById(root, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_phone_code;
      TextView tvPhoneCode = ViewBindings.findChildViewById(root, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(root, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      EditText tvUserId = ViewBindings.findChildViewById(root, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the top element must be a
      // ConstraintLayout.
      return new LoginBinding((ConstraintLayout) root, cbPasswordPreview, cbUserAgreeCheck, ivBack, llPhoneCode, llWechat, tvForgetPassword, tvLogin, tvPassword, tvPhoneCode, tvRegister, tvUserId);
    }
    // id holds the failed lookup's id, e.g. R.id.ll_wechat when only that row is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
