/*
 * Binds the feedback layout. inflate looks up seven required views, three of them shape-view
 * widgets (ShapeEditText, ShapeImageView, ShapeTextView) and the rest plain platform views. The
 * constructor stores them, and tvDescCount is exposed again as countText. A missing view ends
 * inflate with a NullPointerException naming the first absent id in alphabetical order. A present
 * view of the wrong class fails with ClassCastException instead.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed ShapeEditText, while editDescription is a plain EditText. Replacing the contact field in
   * the layout with a plain EditText would fail this binding's typed lookup.
   */
  @NonNull
  public final ShapeEditText editContact;

  @NonNull
  public final EditText editDescription;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ShapeImageView ivImage;

  @NonNull
  public final TextView tvDescCount;

  @NonNull
  public final ShapeTextView tvSubmit;

  // The same views under the names other callers use.
  @NonNull
  public final TextView countText;

  public FeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeEditText editContact, @NonNull EditText editDescription, @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ShapeImageView ivImage, @NonNull TextView tvDescCount, @NonNull ShapeTextView tvSubmit) {
    this.rootView = rootView;
    this.editContact = editContact;
    this.editDescription = editDescription;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.tvDescCount = tvDescCount;
    this.tvSubmit = tvSubmit;
    // The only alias: countText and tvDescCount are one TextView, so text written through either
    // shows in both.
    this.countText = tvDescCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree has no parent and is cast to ConstraintLayout before construction. The
    // caller attaches it, typically through getRoot.
    View root = inflater.inflate(R.layout.ai_activity_feedback, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.edit_contact;
      ShapeEditText editContact = ViewBindings.findChildViewById(root, id);
      if (editContact == null) {
        break missingId;
      }

      id = R.id.edit_description;
      EditText editDescription = ViewBindings.findChildViewById(root, id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(root, id);
      if (ivDelete == null) {
        break missingId;
      }

      // ivImage must be a ShapeImageView. The generic lookup casts at this assignment, so a plain
      // ImageView with this id throws ClassCastException before the null check.
      id = R.id.iv_image;
      ShapeImageView ivImage = ViewBindings.findChildViewById(root, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_desc_count;
      TextView tvDescCount = ViewBindings.findChildViewById(root, id);
      if (tvDescCount == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      ShapeTextView tvSubmit = ViewBindings.findChildViewById(root, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new FeedbackBinding((ConstraintLayout) root, editContact, editDescription, ivBack, ivDelete, ivImage, tvDescCount, tvSubmit);
    }
    // id holds the id that returned null. If iv_delete is missing, the message names it, and
    // iv_image and the ids after it are never checked.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
