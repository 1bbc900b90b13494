/*
 * Inflates the log-file screen and keeps its root plus a back image, a clear image, a RecyclerView
 * and a text view. inflate checks the four ids in order and throws naming the first one it cannot
 * find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;

public final class LogFileBinding implements ViewBinding, binding.ViewBinding {
  /**
   * Typed LinearLayout because this layout's top element is one; getRoot returns this narrower
   * type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPath;

  public LogFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull RecyclerView recyclerView, @NonNull TextView tvPath) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.recyclerView = recyclerView;
    this.tvPath = tvPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the caller attaches getRoot() itself.
    View root = inflater.inflate(R.layout.activity_log_file, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(root, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Only found here; no adapter or layout manager is attached by this binding.
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(root, id);
      if (tvPath == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a ConstraintLayout top element would throw
      // ClassCastException.
      return new LogFileBinding((LinearLayout) root, ivBack, ivClear, recyclerView, tvPath);
    }
    // id names the failed lookup, e.g. R.id.tv_path when only that view is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
