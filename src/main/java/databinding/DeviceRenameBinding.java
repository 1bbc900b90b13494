/*
 * Inflates the device-rename screen: a confirm button, a delete image, a back image and a text
 * input under a ConstraintLayout. inflate looks up the four ids in order and throws naming the
 * first missing one. The constructor stores each view under two names and also writes one field
 * inherited from its superclass, so code holding the object as that superclass sees the same
 * delete view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;
import com.google.android.material.button.MaterialButton;

/**
 * Besides the ViewBinding interface, this binding is also usable wherever its superclass type is
 * expected.
 */
public final class DeviceRenameBinding extends app.devicelist.binding.ActivityDeviceRenameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText tvMsg;

  // The same views under the names other callers use.
  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText messageInput;

  /**
   * Sets clearButton, declared in the superclass, through a cast to that type; it ends up as the
   * same view as btnDelete and deleteButton, so a listener set through any of the three applies to
   * one view.
   */
  public DeviceRenameBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnConfirm, @NonNull ImageView btnDelete, @NonNull ImageView ivBack, @NonNull EditText tvMsg) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnDelete = btnDelete;
    this.ivBack = ivBack;
    this.tvMsg = tvMsg;
    this.confirmButton = btnConfirm;
    this.deleteButton = btnDelete;
    this.backButton = ivBack;
    this.messageInput = tvMsg;
    // Alias superclass fields, set to the same views.
    ((app.devicelist.binding.ActivityDeviceRenameBinding) this).clearButton = btnDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRenameBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_device_rename, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.btn_confirm;
      // Typed as MaterialButton; a plain Button with this id would fail the assignment with
      // ClassCastException.
      MaterialButton btnConfirm = ViewBindings.findChildViewById(root, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(root, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      EditText tvMsg = ViewBindings.findChildViewById(root, id);
      if (tvMsg == null) {
        break missingId;
      }

      // All four views were found; root must be a ConstraintLayout for the cast to succeed.
      return new DeviceRenameBinding((ConstraintLayout) root, btnConfirm, btnDelete, ivBack, tvMsg);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
