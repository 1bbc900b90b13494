/*
 * Binds ai_activity_auth_device_list: inflate finds a back button, a RecyclerView and a no-record
 * text view. The constructor stores them and also puts the text view in the inherited emptyView
 * field, so code typed on the ui-package binding reaches it there. A missing view makes inflate
 * throw a NullPointerException naming it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;

public final class AuthDeviceListBinding extends ui.binding.AuthDeviceListBinding implements ViewBinding, viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvNoRecord;

  public AuthDeviceListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView rvContent, @NonNull TextView tvNoRecord) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvContent = rvContent;
    // tvNoRecord is stored twice, here and as emptyView just below; both fields refer to one view
    // object, so a visibility change made through either is seen through the other.
    this.tvNoRecord = tvNoRecord;
    // Alias superclass fields, set to the same views.
    ((ui.binding.AuthDeviceListBinding) this).emptyView = tvNoRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.ai_activity_auth_device_list, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(root, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_no_record;
      TextView tvNoRecord = ViewBindings.findChildViewById(root, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      return new AuthDeviceListBinding((ConstraintLayout) root, ivBack, rvContent, tvNoRecord);
    }
    // Only reached by a break; id is whichever of the three lookups failed first.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
