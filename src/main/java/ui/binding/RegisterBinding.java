/*
 * Builds a typed holder for the registration layout. inflate creates the view tree and looks up
 * thirteen required child views by id in a fixed order. If all are found, it passes them to the
 * constructor; otherwise it throws, naming the first one absent. The constructor stores each view
 * under its layout-derived name and again under alternative names, so several fields share one
 * view object. getRoot returns the top ConstraintLayout, which the caller must attach itself
 * because inflation is done without a parent.
 */
package ui.binding;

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

public final class RegisterBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, returned unchanged by getRoot; every other field is a
   * descendant of it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPasswordPreview;

  @NonNull
  public final CheckBox cbPasswordPreviewAgain;

  /**
   * Declared as the custom AgreementCheckBox, so the layout element with this id must be that
   * class or a subclass, or assigning the lookup result fails with a ClassCastException.
   */
  @NonNull
  public final AgreementCheckBox cbUserAgreeCheck;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llPhoneCode;

  /**
   * The verification-code trigger; getCodeButton, btnGetCode and sendCodeButton all refer to this
   * same object, so a listener or text set through any of them is seen through the others.
   */
  @NonNull
  public final TextView tvGetVcode;

  /**
   * An EditText despite the tv prefix; passwordEdit and etPassword both alias it, while
   * confirmPasswordEdit aliases tvPasswordAgain instead.
   */
  @NonNull
  public final EditText tvPassword;

  @NonNull
  public final EditText tvPasswordAgain;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvToLogin;

  @NonNull
  public final EditText tvUserId;

  @NonNull
  public final EditText tvVcode;

  // The same views under the names other callers use.
  @NonNull
  public final TextView getCodeButton;

  @NonNull
  public final AgreementCheckBox cbAgree;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText confirmPasswordEdit;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final TextView tvAreaCode;

  /**
   * Takes the root plus the thirteen looked-up views; the nine alias fields are filled from these
   * same arguments, so adding an alias needs no new parameter, only a new assignment.
   */
  public RegisterBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbPasswordPreview, @NonNull CheckBox cbPasswordPreviewAgain, @NonNull AgreementCheckBox cbUserAgreeCheck, @NonNull ImageView ivBack, @NonNull LinearLayout llPhoneCode, @NonNull TextView tvGetVcode, @NonNull EditText tvPassword, @NonNull EditText tvPasswordAgain, @NonNull TextView tvPhoneCode, @NonNull TextView tvRegister, @NonNull TextView tvToLogin, @NonNull EditText tvUserId, @NonNull EditText tvVcode) {
    this.rootView = rootView;
    this.cbPasswordPreview = cbPasswordPreview;
    this.cbPasswordPreviewAgain = cbPasswordPreviewAgain;
    this.cbUserAgreeCheck = cbUserAgreeCheck;
    this.ivBack = ivBack;
    this.llPhoneCode = llPhoneCode;
    this.tvGetVcode = tvGetVcode;
    this.tvPassword = tvPassword;
    this.tvPasswordAgain = tvPasswordAgain;
    this.tvPhoneCode = tvPhoneCode;
    this.tvRegister = tvRegister;
    this.tvToLogin = tvToLogin;
    this.tvUserId = tvUserId;
    this.tvVcode = tvVcode;
    // Aliases are set after the primary fields; because every field is final, each new alias field
    // must get an assignment here or the class will not compile.
    this.getCodeButton = tvGetVcode;
    this.cbAgree = cbUserAgreeCheck;
    this.passwordEdit = tvPassword;
    this.confirmPasswordEdit = tvPasswordAgain;
    this.etAccount = tvUserId;
    this.etPassword = tvPassword;
    this.btnGetCode = tvGetVcode;
    this.sendCodeButton = tvGetVcode;
    this.tvAreaCode = tvPhoneCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root unattached and without parent layout
    // params; the caller puts getRoot() on screen.
    View root = inflater.inflate(R.layout.ai_activity_register, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // Lookups run in this sequence, so if several views are absent only the earliest in it is
      // reported.
      id = R.id.cb_password_preview;
      CheckBox cbPasswordPreview = ViewBindings.findChildViewById(root, id);
      if (cbPasswordPreview == null) {
        break missingId;
      }

      id = R.id.cb_password_preview_again;
      CheckBox cbPasswordPreviewAgain = ViewBindings.findChildViewById(root, id);
      if (cbPasswordPreviewAgain == null) {
        break missingId;
      }

      id = R.id.cb_user_agree_check;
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

      id = R.id.tv_get_vcode;
      TextView tvGetVcode = ViewBindings.findChildViewById(root, id);
      if (tvGetVcode == null) {
        break missingId;
      }

      id = R.id.tv_password;
      EditText tvPassword = ViewBindings.findChildViewById(root, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_password_again;
      EditText tvPasswordAgain = ViewBindings.findChildViewById(root, id);
      if (tvPasswordAgain == null) {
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

      id = R.id.tv_to_login;
      TextView tvToLogin = ViewBindings.findChildViewById(root, id);
      if (tvToLogin == null) {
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

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with a ClassCastException even after every lookup succeeded.
      return new RegisterBinding((ConstraintLayout) root, cbPasswordPreview, cbPasswordPreviewAgain, cbUserAgreeCheck, ivBack, llPhoneCode, tvGetVcode, tvPassword, tvPasswordAgain, tvPhoneCode, tvRegister, tvToLogin, tvUserId, tvVcode);
    }
    // Reached only through a break, so id still holds the resource whose lookup returned null;
    // getResourceName turns it into a package:type/entry string, for example one ending in
    // id/tv_vcode.
    String missingId = root.getResources().getResourceName(id);
    // No partial binding is ever returned: either every field is non-null or this unchecked
    // exception escapes inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
