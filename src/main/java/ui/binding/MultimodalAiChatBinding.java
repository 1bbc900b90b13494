/*
 * Binds the multimodal chat layout. inflate finds six required views in alphabetical id order and
 * passes them with the ConstraintLayout root to the constructor. The constructor stores each view
 * under exactly one field, with no aliases or superclass fields. The first missing id stops the
 * lookups and is named in a NullPointerException. getRoot hands back the unattached root for the
 * caller to display.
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
import com.selviro.ai.ui.customview.CustomRecyclerView;

/**
 * Unlike the edit and record bindings, it has no alias fields, so each view is reachable by one
 * name only.
 */
public final class MultimodalAiChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LottieAnimationView lavListen;

  @NonNull
  public final LinearLayout llSessionControl;

  /**
   * Typed CustomRecyclerView, so the layout must use that class at rv_conv; a plain RecyclerView
   * there throws ClassCastException during inflate.
   */
  @NonNull
  public final CustomRecyclerView rvConv;

  @NonNull
  public final TextView tvStatus;

  /**
   * Each argument goes to its matching field. ivBack and ivClear share the ImageView type and
   * would be silently swapped if passed in the wrong order.
   */
  public MultimodalAiChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull LottieAnimationView lavListen, @NonNull LinearLayout llSessionControl, @NonNull CustomRecyclerView rvConv, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.lavListen = lavListen;
    this.llSessionControl = llSessionControl;
    this.rvConv = rvConv;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultimodalAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent keeps the result detached; the cast in the return expects a ConstraintLayout
    // root.
    View root = inflater.inflate(R.layout.activity_multimodal_ai_chat, null, false);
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

      id = R.id.lav_listen;
      LottieAnimationView lavListen = ViewBindings.findChildViewById(root, id);
      if (lavListen == null) {
        break missingId;
      }

      id = R.id.ll_session_control;
      LinearLayout llSessionControl = ViewBindings.findChildViewById(root, id);
      if (llSessionControl == null) {
        break missingId;
      }

      id = R.id.rv_conv;
      CustomRecyclerView rvConv = ViewBindings.findChildViewById(root, id);
      if (rvConv == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(root, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new MultimodalAiChatBinding((ConstraintLayout) root, ivBack, ivClear, lavListen, llSessionControl, rvConv, tvStatus);
    }
    // The label and this local share the name missingId, which Java allows because labels and
    // variables are separate namespaces. id still holds the failed lookup, so a missing lav_listen
    // is reported by its full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
