/*
 * View binding for the change-password layout: it holds the ConstraintLayout root, two preview
 * check boxes, a back image, a change button and two text inputs. inflate looks up the six views
 * by id in a fixed order and throws NullPointerException naming the first id missing. Otherwise it
 * passes them to the constructor, which also stores the button and both inputs under second names.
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

public final class ActivityModifyPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbNewpasswordPreview;

  @NonNull
  public final CheckBox cbOldpasswordPreview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvChangepassword;

  @NonNull
  public final EditText tvNewpassword;

  @NonNull
  public final EditText tvOldpassword;

  // The same views under the names other callers use.
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final EditText oldPasswordInput;

  @NonNull
  public final EditText newPasswordInput;

  /**
   * Order matters here. The two CheckBoxes and the two EditTexts sit side by side, new before old,
   * so swapping either pair still compiles but mixes up the old and new views.
   */
  public ActivityModifyPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbNewpasswordPreview, @NonNull CheckBox cbOldpasswordPreview, @NonNull ImageView ivBack, @NonNull TextView tvChangepassword, @NonNull EditText tvNewpassword, @NonNull EditText tvOldpassword) {
    this.rootView = rootView;
    this.cbNewpasswordPreview = cbNewpasswordPreview;
    this.cbOldpasswordPreview = cbOldpasswordPreview;
    this.ivBack = ivBack;
    this.tvChangepassword = tvChangepassword;
    this.tvNewpassword = tvNewpassword;
    this.tvOldpassword = tvOldpassword;
    // confirmButton, oldPasswordInput and newPasswordInput are the same objects as
    // tvChangepassword, tvOldpassword and tvNewpassword. The preview boxes and ivBack have no
    // second name.
    this.confirmButton = tvChangepassword;
    this.oldPasswordInput = tvOldpassword;
    this.newPasswordInput = tvNewpassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached; the caller places getRoot.
    View root = inflater.inflate(R.layout.activity_modifypassword, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.cb_newpassword_preview;
      CheckBox cbNewpasswordPreview = ViewBindings.findChildViewById(root, id);
      if (cbNewpasswordPreview == null) {
        break missingId;
      }

      id = R.id.cb_oldpassword_preview;
      CheckBox cbOldpasswordPreview = ViewBindings.findChildViewById(root, id);
      if (cbOldpasswordPreview == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_changepassword;
      TextView tvChangepassword = ViewBindings.findChildViewById(root, id);
      if (tvChangepassword == null) {
        break missingId;
      }

      id = R.id.tv_newpassword;
      EditText tvNewpassword = ViewBindings.findChildViewById(root, id);
      if (tvNewpassword == null) {
        break missingId;
      }

      id = R.id.tv_oldpassword;
      EditText tvOldpassword = ViewBindings.findChildViewById(root, id);
      if (tvOldpassword == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, with the new-password views before the old
      // ones, matching the lookups above.
      return new ActivityModifyPasswordBinding((ConstraintLayout) root, cbNewpasswordPreview, cbOldpasswordPreview, ivBack, tvChangepassword, tvNewpassword, tvOldpassword);
    }
    // For example, a missing tv_oldpassword is reported by its full resource name, which ends in
    // id/tv_oldpassword.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
