/*
 * Binds the chat screen layout. inflate inflates activity_ai_chat, looks up each required view by
 * id under the root and builds the binding, or throws naming the first id it could not find. The
 * constructor stores every view and also sets the alias fields, asrText and input to the edit text
 * and chatRecyclerView to the conversation list. So an alias and its original always refer to the
 * same view object.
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
import com.airbnb.lottie.LottieAnimationView;
import com.calralix.audio.R;
import com.hjq.shape.view.ShapeEditText;
import com.selviro.ai.ui.customview.CustomRecyclerView;

/**
 * Each field is final and set once; getRoot gives the inflated ConstraintLayout for an activity to
 * set as its content.
 */
public final class AIChatBinding implements ViewBinding {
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
  public final ImageView ivPlayType;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LottieAnimationView lavListen;

  @NonNull
  public final LinearLayout llChatCall;

  @NonNull
  public final LinearLayout llListen;

  @NonNull
  public final CustomRecyclerView rvConv;

  @NonNull
  public final TextView tvTime;

  // The same views under the names other callers use.
  @NonNull
  public final ShapeEditText asrText;

  /**
   * Refers to the same CustomRecyclerView as rvConv.
   */
  @NonNull
  public final CustomRecyclerView chatRecyclerView;

  @NonNull
  public final ShapeEditText input;

  /**
   * The constructor does no null checks of its own; inflate passes it only views it has already
   * found.
   */
  public AIChatBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeEditText etInput, @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull ImageView ivListen, @NonNull ImageView ivPlayType, @NonNull ImageView ivSend, @NonNull LottieAnimationView lavListen, @NonNull LinearLayout llChatCall, @NonNull LinearLayout llListen, @NonNull CustomRecyclerView rvConv, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivListen = ivListen;
    this.ivPlayType = ivPlayType;
    this.ivSend = ivSend;
    this.lavListen = lavListen;
    this.llChatCall = llChatCall;
    this.llListen = llListen;
    this.rvConv = rvConv;
    this.tvTime = tvTime;
    // The three aliases are assigned from the same arguments, so changes made through input or
    // asrText show up on etInput, and changes through chatRecyclerView on rvConv.
    this.asrText = etInput;
    this.chatRecyclerView = rvConv;
    this.input = etInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the binding with no parent; any missing required view ends it with NullPointerException
   * rather than a binding with null fields.
   */
  @NonNull
  public static AIChatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root unattached, and inflate
    // later casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_ai_chat, null, false);
    // Holds the id being looked up, so after a break it still names the view that failed.
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.et_input;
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

      id = R.id.iv_play_type;
      ImageView ivPlayType = ViewBindings.findChildViewById(root, id);
      if (ivPlayType == null) {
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

      id = R.id.ll_chat_call;
      LinearLayout llChatCall = ViewBindings.findChildViewById(root, id);
      if (llChatCall == null) {
        break missingId;
      }

      id = R.id.ll_listen;
      LinearLayout llListen = ViewBindings.findChildViewById(root, id);
      if (llListen == null) {
        break missingId;
      }

      id = R.id.rv_conv;
      CustomRecyclerView rvConv = ViewBindings.findChildViewById(root, id);
      if (rvConv == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(root, id);
      if (tvTime == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups found their view, so every argument here is
      // non-null.
      return new AIChatBinding((ConstraintLayout) root, etInput, ivBack, ivClear, ivListen, ivPlayType, ivSend, lavListen, llChatCall, llListen, rvConv, tvTime);
    }
    // getResourceName turns the failed id into its resource name, so the message names the view
    // that layout activity_ai_chat lacks.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
