/*
 * Binds the activity_ai_draw layout. inflate looks up nine required children in a fixed order,
 * stops at the first missing one and throws with its resource name; otherwise it passes all nine
 * to the constructor. The constructor assigns each view to its layout-named field and also to
 * alias fields. As a result, the one ShapeEditText is reachable as etInput, textView, input and
 * inputEdit, and ivListen and llListen appear again as recordToggle and waveView. All fields are
 * final and set once, and the binding holds no other state.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.calralix.audio.R;
import com.hjq.shape.view.ShapeEditText;

public final class AIDrawBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeEditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivListen;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LottieAnimationView lavListen;

  @NonNull
  public final LinearLayout llListen;

  @NonNull
  public final RecyclerView rvConv;

  @NonNull
  public final TextView tvTime;

  // The same views under the names other callers use.
  @NonNull
  public final ShapeEditText textView;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final ShapeEditText input;

  @NonNull
  public final ShapeEditText inputEdit;

  /**
   * recordToggle refers to the ImageView ivListen, not to the LottieAnimationView lavListen, so
   * animation calls cannot be made through it.
   */
  @NonNull
  public final ImageView recordToggle;

  /**
   * waveView holds the LinearLayout llListen, so only LinearLayout and View methods are available
   * through it.
   */
  @NonNull
  public final LinearLayout waveView;

  /**
   * Accepts views without checking them; a caller other than inflate has to supply non-null views
   * that match the fields they fill.
   */
  public AIDrawBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeEditText etInput, @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull ImageView ivListen, @NonNull ImageView ivSend, @NonNull LottieAnimationView lavListen, @NonNull LinearLayout llListen, @NonNull RecyclerView rvConv, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivListen = ivListen;
    this.ivSend = ivSend;
    this.lavListen = lavListen;
    this.llListen = llListen;
    this.rvConv = rvConv;
    this.tvTime = tvTime;
    this.textView = etInput;
    this.timerText = tvTime;
    this.input = etInput;
    this.inputEdit = etInput;
    this.recordToggle = ivListen;
    this.waveView = llListen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AIDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is a detached tree whose root layout_ attributes apply
    // only once it is attached.
    View root = inflater.inflate(R.layout.activity_ai_draw, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.et_input;
      // findChildViewById returns null instead of throwing when no descendant has the id, and that
      // null is what each step tests before breaking.
      ShapeEditText etInput = ViewBindings.findChildViewById(root, id);
      if (etInput == null) {
        break missingId;
      }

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

      id = R.id.iv_listen;
      ImageView ivListen = ViewBindings.findChildViewById(root, id);
      if (ivListen == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(root, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.lav_listen;
      LottieAnimationView lavListen = ViewBindings.findChildViewById(root, id);
      if (lavListen == null) {
        break missingId;
      }

      id = R.id.ll_listen;
      LinearLayout llListen = ViewBindings.findChildViewById(root, id);
      if (llListen == null) {
        break missingId;
      }

      id = R.id.rv_conv;
      RecyclerView rvConv = ViewBindings.findChildViewById(root, id);
      if (rvConv == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(root, id);
      if (tvTime == null) {
        break missingId;
      }

      return new AIDrawBinding((ConstraintLayout) root, etInput, ivBack, ivClear, ivListen, ivSend, lavListen, llListen, rvConv, tvTime);
    }
    // The break leaves id at the failed lookup; for a layout lacking both iv_send and tv_time, the
    // message reports iv_send because it is checked first.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
