/*
 * Binds an AI chat row. inflate loads the row layout, checks that the role icon, the content
 * container and the source text all exist, and keeps only the root and the source text. It marks
 * the binding as variant 1, and getRoot returns the same root for every variant.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralix.audio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAiChatBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  /** The same root, under the name the adapters read. */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView sourceText;

  public ItemAiChatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sourceText,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.root = rootView;
    this.sourceText = sourceText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static ItemAiChatBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    // Inflated against the given parent for its layout parameters but not attached, so the caller
    // adds the row itself.
    View parent = inflater.inflate(R.layout.item_ai_chat_a, root, false);
    int id;
    missingId: {
      id = R.id.iv_role;
      // Checked for presence only; neither this view nor the content container is stored in the
      // binding.
      ImageView ivRole = ViewBindings.findChildViewById(parent, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(parent, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_src;
      TextView sourceText = ViewBindings.findChildViewById(parent, id);
      if (sourceText == null) {
        break missingId;
      }

      return new ItemAiChatBinding((ConstraintLayout) parent, sourceText, 1);
    }
    // Reached only after a break; id still holds the first id that was not found, in lookup order.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
