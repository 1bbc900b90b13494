/*
 * Binds the activity_retrieve layout and extends ActivityRetrieveBinding. inflate resolves twelve
 * required children of a ConstraintLayout root in a fixed order and throws on the first missing
 * one. The constructor stores them, fills the alias fields with the same objects, looks up one
 * more view itself, and also writes tvGetVcode into the superclass's sendCodeButton. Unlike the
 * other fields, imageAreaArrow is neither checked by inflate nor marked @NonNull.
 */
package app.devicelist.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;

public final class RetrieveBinding extends ActivityRetrieveBinding implements ViewBinding, binding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPasswordPreview;

  @NonNull
  public final CheckBox cbPasswordPreview2;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvEmaillogin;

  @NonNull
  public final TextView tvGetVcode;

  @NonNull
  public final EditText tvPassword;

  @NonNull
  public final EditText tvPassword2;

  @NonNull
  public final TextView tvPhonelogin;

  @NonNull
  public final EditText tvUserId;

  @NonNull
  public final EditText tvVcode;

  @NonNull
  public final TextView tvregister;

  @NonNull
  public final View viewUserIdLine;

  // The same views under the names other callers use.
  @NonNull
  public final TextView tvEmailLogin;

  @NonNull
  public final TextView tvPhoneLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView getCodeButton;

  @NonNull
  public final TextView sendCodeButton;

  /** The arrow beside the area code (shown with it in phone mode). */
  public final ImageView imageAreaArrow;

  /**
   * Takes twelve views but not the arrow; a binding built by hand gets imageAreaArrow from
   * rootView's own tree, not from an argument.
   */
  public RetrieveBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbPasswordPreview, @NonNull CheckBox cbPasswordPreview2, @NonNull TextView tvAreaCode, @NonNull TextView tvEmaillogin, @NonNull TextView tvGetVcode, @NonNull EditText tvPassword, @NonNull EditText tvPassword2, @NonNull TextView tvPhonelogin, @NonNull EditText tvUserId, @NonNull EditText tvVcode, @NonNull TextView tvregister, @NonNull View viewUserIdLine) {
    this.rootView = rootView;
    this.cbPasswordPreview = cbPasswordPreview;
    this.cbPasswordPreview2 = cbPasswordPreview2;
    this.tvAreaCode = tvAreaCode;
    this.tvEmaillogin = tvEmaillogin;
    this.tvGetVcode = tvGetVcode;
    this.tvPassword = tvPassword;
    this.tvPassword2 = tvPassword2;
    this.tvPhonelogin = tvPhonelogin;
    this.tvUserId = tvUserId;
    this.tvVcode = tvVcode;
    this.tvregister = tvregister;
    this.viewUserIdLine = viewUserIdLine;
    // These aliases differ only in capitalisation: tvEmailLogin is tvEmaillogin, tvPhoneLogin is
    // tvPhonelogin, and tvRegister is tvregister.
    this.tvEmailLogin = tvEmaillogin;
    this.tvPhoneLogin = tvPhonelogin;
    this.tvRegister = tvregister;
    this.getCodeButton = tvGetVcode;
    // This sendCodeButton hides the superclass field of the same name; the cast below selects that
    // superclass field by static type, so both read tvGetVcode, as getCodeButton does.
    this.sendCodeButton = tvGetVcode;
    // findViewById searches rootView and its descendants and returns null when no view has id
    // iv_arrow, so code using imageAreaArrow must allow for null; inflate's missing-view exception
    // never covers it.
    this.imageAreaArrow = rootView.findViewById(R.id.iv_arrow);
    // Alias superclass fields, set to the same views.
    ((app.devicelist.binding.ActivityRetrieveBinding) this).sendCodeButton = tvGetVcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetrieveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller attaches getRoot().
    View root = inflater.inflate(R.layout.activity_retrieve, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.cb_password_preview;
      CheckBox cbPasswordPreview = ViewBindings.findChildViewById(root, id);
      if (cbPasswordPreview == null) {
        break missingId;
      }

      id = R.id.cb_password_preview2;
      CheckBox cbPasswordPreview2 = ViewBindings.findChildViewById(root, id);
      if (cbPasswordPreview2 == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = ViewBindings.findChildViewById(root, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_emaillogin;
      TextView tvEmaillogin = ViewBindings.findChildViewById(root, id);
      if (tvEmaillogin == null) {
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

      id = R.id.tv_password_2;
      EditText tvPassword2 = ViewBindings.findChildViewById(root, id);
      if (tvPassword2 == null) {
        break missingId;
      }

      id = R.id.tv_phonelogin;
      TextView tvPhonelogin = ViewBindings.findChildViewById(root, id);
      if (tvPhonelogin == null) {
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

      id = R.id.tvregister;
      TextView tvregister = ViewBindings.findChildViewById(root, id);
      if (tvregister == null) {
        break missingId;
      }

      id = R.id.view_user_id_line;
      View viewUserIdLine = ViewBindings.findChildViewById(root, id);
      if (viewUserIdLine == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the constructor then runs the arrow lookup on
      // that same root.
      return new RetrieveBinding((ConstraintLayout) root, cbPasswordPreview, cbPasswordPreview2, tvAreaCode, tvEmaillogin, tvGetVcode, tvPassword, tvPassword2, tvPhonelogin, tvUserId, tvVcode, tvregister, viewUserIdLine);
    }
    // Example: if cb_password_preview is absent, the first lookup breaks at once and the message
    // names it, and iv_arrow is never looked up because the constructor does not run.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
