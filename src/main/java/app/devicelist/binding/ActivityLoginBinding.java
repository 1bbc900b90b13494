/*
 * View binding for the login layout: it holds the layout's ConstraintLayout root and twelve of its
 * child views, each typed as the layout declares it. inflate is the only way this file builds one.
 * It inflates the layout without a parent and finds each view by id in a fixed order. It then
 * either returns a binding with all twelve views set or throws NullPointerException naming the
 * first id it did not find. Callers take getRoot as the screen's content and can use the fields
 * without null checks.
 */
package app.devicelist.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;
import com.calralix.audio.ui.customview.AgreementCheckBox;

/**
 * The fields are final and set once in the constructor, and none can be null when the binding is
 * built through inflate.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPasswordPreview;

  @NonNull
  public final AgreementCheckBox cbUserAgreeCheck;

  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvEmaillogin;

  @NonNull
  public final TextView tvFoget;

  /**
   * tvPassword and tvUserId are text inputs (EditText) despite the tv prefix; the other tv fields
   * are plain TextViews.
   */
  @NonNull
  public final EditText tvPassword;

  @NonNull
  public final TextView tvPhonelogin;

  @NonNull
  public final EditText tvUserId;

  @NonNull
  public final TextView tvlogin;

  @NonNull
  public final TextView tvvisitor;

  @NonNull
  public final View viewUserIdLine;

  /**
   * Arguments must come in this order. Several neighbours share a type (TextView, EditText), so
   * swapping two would still compile but bind the wrong views.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbPasswordPreview, @NonNull AgreementCheckBox cbUserAgreeCheck, @NonNull LinearLayout llRegister, @NonNull TextView tvAreaCode, @NonNull TextView tvEmaillogin, @NonNull TextView tvFoget, @NonNull EditText tvPassword, @NonNull TextView tvPhonelogin, @NonNull EditText tvUserId, @NonNull TextView tvlogin, @NonNull TextView tvvisitor, @NonNull View viewUserIdLine) {
    this.rootView = rootView;
    this.cbPasswordPreview = cbPasswordPreview;
    this.cbUserAgreeCheck = cbUserAgreeCheck;
    this.llRegister = llRegister;
    this.tvAreaCode = tvAreaCode;
    this.tvEmaillogin = tvEmaillogin;
    this.tvFoget = tvFoget;
    this.tvPassword = tvPassword;
    this.tvPhonelogin = tvPhonelogin;
    this.tvUserId = tvUserId;
    this.tvlogin = tvlogin;
    this.tvvisitor = tvvisitor;
    this.viewUserIdLine = viewUserIdLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the layout's own root,
    // unattached, for the caller to place.
    View root = inflater.inflate(R.layout.activity_login, null, false);
    // Holds the id of the lookup in progress. It is read after the block only when a lookup
    // failed.
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.cb_password_preview;
      CheckBox cbPasswordPreview = ViewBindings.findChildViewById(root, id);
      if (cbPasswordPreview == null) {
        break missingId;
      }

      id = R.id.cb_user_agree_check;
      AgreementCheckBox cbUserAgreeCheck = ViewBindings.findChildViewById(root, id);
      if (cbUserAgreeCheck == null) {
        break missingId;
      }

      id = R.id.ll_register;
      LinearLayout llRegister = ViewBindings.findChildViewById(root, id);
      if (llRegister == null) {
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

      id = R.id.tv_foget;
      TextView tvFoget = ViewBindings.findChildViewById(root, id);
      if (tvFoget == null) {
        break missingId;
      }

      id = R.id.tv_password;
      EditText tvPassword = ViewBindings.findChildViewById(root, id);
      if (tvPassword == null) {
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

      id = R.id.tvlogin;
      TextView tvlogin = ViewBindings.findChildViewById(root, id);
      if (tvlogin == null) {
        break missingId;
      }

      id = R.id.tvvisitor;
      TextView tvvisitor = ViewBindings.findChildViewById(root, id);
      if (tvvisitor == null) {
        break missingId;
      }

      id = R.id.view_user_id_line;
      View viewUserIdLine = ViewBindings.findChildViewById(root, id);
      if (viewUserIdLine == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast needs the layout's top element to
      // be a ConstraintLayout, or it throws ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) root, cbPasswordPreview, cbUserAgreeCheck, llRegister, tvAreaCode, tvEmaillogin, tvFoget, tvPassword, tvPhonelogin, tvUserId, tvlogin, tvvisitor, viewUserIdLine);
    }
    // getResourceName gives the full name, for example com.calralix.audio:id/tv_foget, and the
    // message carries it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
