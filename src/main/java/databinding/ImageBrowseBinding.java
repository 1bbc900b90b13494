/*
 * Inflates the image-viewing screen and keeps its root, a back image, a save image and a
 * PhotoView. inflate looks up the three ids in order and throws naming the first one missing;
 * otherwise it returns the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ImageBrowseBinding implements ViewBinding, binding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final PhotoView photoView;

  public ImageBrowseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivSave, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSave = ivSave;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is returned unattached; the caller must place getRoot() on screen.
    View root = inflater.inflate(R.layout.ai_activity_image_browse, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(root, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.photo_view;
      // Must be a PhotoView or a subclass; any other view with this id throws ClassCastException
      // on assignment.
      PhotoView photoView = ViewBindings.findChildViewById(root, id);
      if (photoView == null) {
        break missingId;
      }

      // Succeeds only if the layout's top element is a ConstraintLayout.
      return new ImageBrowseBinding((ConstraintLayout) root, ivBack, ivSave, photoView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
