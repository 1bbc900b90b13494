/*
 * Binds the activity_home_ai_mode_one layout. inflate inflates it detached, looks up ivBack,
 * ivSettings and rvContent among the root's descendants, and passes them with the root to the
 * constructor. If any id is absent, inflate throws NullPointerException with that id's resource
 * name instead of returning a binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.PageBinding;
import com.calralix.audio.R;

public final class ActivityHomeAiModeOneBinding implements ViewBinding, PageBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final RecyclerView rvContent;

  public ActivityHomeAiModeOneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivSettings, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSettings = ivSettings;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeAiModeOneBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_home_ai_mode_one, null, false);
    // Holds the id of the lookup under way, so after a break it names the view that came back
    // null.
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(root, id);
      if (ivSettings == null) {
        break missingId;
      }

      // The last lookup. This class sets no adapter or layout manager on the RecyclerView; that is
      // left to the caller.
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(root, id);
      if (rvContent == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityHomeAiModeOneBinding((ConstraintLayout) root, ivBack, ivSettings, rvContent);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
