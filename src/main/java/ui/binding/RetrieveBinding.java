/*
 * Provides typed access to the password-recovery layout. inflate builds the tree, resolves eleven
 * required views by id in sequence, and either constructs the binding or throws with the name of
 * the first id that came back null. The constructor then copies those eleven views into eleven
 * more alias fields, some of which share one view object. getRoot exposes the unattached top
 * ConstraintLayout for the caller to display.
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

/**
 * Every field is final and set only in the constructor, so one instance describes exactly one
 * inflated tree.
 */
public final class RetrieveBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, returned by getRoot; the other fields are all found beneath
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPasswordPreview;

  @NonNull
  public final CheckBox cbPasswordPreviewAgain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llPhoneCode;

  /**
   * Aliased three times, as vcodeButton, btnGetCode and sendCodeButton; all four names reach the
   * same TextView.
   */
  @NonNull
  public final TextView tvGetVcode;

  @NonNull
  public final EditText tvPassword;

  @NonNull
  public final EditText tvPasswordAgain;

  /**
   * Shown under two alias names, areaCodeText and countryCodeText.
   */
  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvRetrievePassword;

  /**
   * Despite the tv prefix this is an EditText, aliased by both accountEdit and etAccount.
   */
  @NonNull
  public final EditText tvUserId;

  @NonNull
  public final EditText tvVcode;

  // The same views under the names other callers use.
  @NonNull
  public final TextView vcodeButton;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText confirmPasswordEdit;

  @NonNull
  public final TextView areaCodeText;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final TextView sendCodeButton;

  /**
   * Receives only the root and the eleven looked-up views; every alias is filled from these same
   * arguments, so nothing here can be null if inflate produced the call.
   */
  public RetrieveBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbPasswordPreview, @NonNull CheckBox cbPasswordPreviewAgain, @NonNull ImageView ivBack, @NonNull LinearLayout llPhoneCode, @NonNull TextView tvGetVcode, @NonNull EditText tvPassword, @NonNull EditText tvPasswordAgain, @NonNull TextView tvPhoneCode, @NonNull TextView tvRetrievePassword, @NonNull EditText tvUserId, @NonNull EditText tvVcode) {
    this.rootView = rootView;
    this.cbPasswordPreview = cbPasswordPreview;
    this.cbPasswordPreviewAgain = cbPasswordPreviewAgain;
    this.ivBack = ivBack;
    this.llPhoneCode = llPhoneCode;
    this.tvGetVcode = tvGetVcode;
    this.tvPassword = tvPassword;
    this.tvPasswordAgain = tvPasswordAgain;
    this.tvPhoneCode = tvPhoneCode;
    this.tvRetrievePassword = tvRetrievePassword;
    this.tvUserId = tvUserId;
    this.tvVcode = tvVcode;
    // Alias assignments must follow here for each final alias field; a missing one stops
    // compilation rather than leaving a null.
    this.vcodeButton = tvGetVcode;
    this.passwordEdit = tvPassword;
    this.confirmPasswordEdit = tvPasswordAgain;
    this.areaCodeText = tvPhoneCode;
    this.accountEdit = tvUserId;
    this.codeEdit = tvVcode;
    this.countryCodeText = tvPhoneCode;
    this.etAccount = tvUserId;
    this.etPassword = tvPassword;
    this.btnGetCode = tvGetVcode;
    this.sendCodeButton = tvGetVcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetrieveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and without attaching, so the caller must add getRoot() to a
    // window or container.
    View root = inflater.inflate(R.layout.ai_activity_retrieve_password, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // Lookups follow field order; when several ids are absent only the first in this chain is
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

      id = R.id.tv_retrieve_password;
      TextView tvRetrievePassword = ViewBindings.findChildViewById(root, id);
      if (tvRetrievePassword == null) {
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

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise a
      // ClassCastException is raised after all lookups passed.
      return new RetrieveBinding((ConstraintLayout) root, cbPasswordPreview, cbPasswordPreviewAgain, ivBack, llPhoneCode, tvGetVcode, tvPassword, tvPasswordAgain, tvPhoneCode, tvRetrievePassword, tvUserId, tvVcode);
    }
    // Only a break reaches this line, so id names the failed lookup; getResourceName renders it as
    // package:type/entry, such as one ending in id/tv_retrieve_password.
    String missingId = root.getResources().getResourceName(id);
    // Failure is all-or-nothing: no binding with missing views is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
