/*
 * Binds the layout used for the progress screen. inflate looks up seven required views, and the
 * constructor stores them, exposes tvProgress as remainingTimeText and progress as progressBar,
 * and sets the superclass field btnPlay to btnStart. Code that sees only the superclass type can
 * therefore reach the start button. A missing view stops inflate with a NullPointerException
 * naming its id. getRoot returns the detached root for the caller to attach.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;
import com.selviro.ai.ui.customview.CircleProgress;

/**
 * The superclass has the same simple name, so it is written with its qualified name here and in
 * the constructor's cast.
 */
public final class QhPsBinding extends binding.QhPsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llReset;

  /**
   * A CircleProgress, also reachable as progressBar; the lookup fails with ClassCastException if
   * the layout holds another class at this id.
   */
  @NonNull
  public final CircleProgress progress;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  // The same views under the names other callers use.
  @NonNull
  public final TextView remainingTimeText;

  @NonNull
  public final CircleProgress progressBar;

  /**
   * TextViews btnStart, tvHint, tvProgress and tvTitle share a type, so arguments passed out of
   * order compile but bind the wrong text to remainingTimeText and to the superclass btnPlay.
   */
  public QhPsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnStart, @NonNull ImageView ivArrow, @NonNull LinearLayout llReset, @NonNull CircleProgress progress, @NonNull TextView tvHint, @NonNull TextView tvProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivArrow = ivArrow;
    this.llReset = llReset;
    this.progress = progress;
    this.tvHint = tvHint;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.remainingTimeText = tvProgress;
    this.progressBar = progress;
    // Alias superclass fields, set to the same views.
    ((binding.QhPsBinding) this).btnPlay = btnStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QhPsBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree comes back without a parent; the cast in the return needs a ConstraintLayout root.
    View root = inflater.inflate(R.layout.ai_activity_qh_ps, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(root, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(root, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_reset;
      LinearLayout llReset = ViewBindings.findChildViewById(root, id);
      if (llReset == null) {
        break missingId;
      }

      // The id is named progress, which is also the local and field name; the stored value is the
      // CircleProgress view, not a number.
      id = R.id.progress;
      CircleProgress progress = ViewBindings.findChildViewById(root, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(root, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(root, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new QhPsBinding((ConstraintLayout) root, btnStart, ivArrow, llReset, progress, tvHint, tvProgress, tvTitle);
    }
    // id holds the lookup that returned null. If tv_hint is missing, its full resource name ends
    // the message and tv_progress and tv_title are skipped.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
