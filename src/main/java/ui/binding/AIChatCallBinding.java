/*
 * Binds the activity_ai_chat_call layout. inflate builds the view tree with no parent and looks up
 * eight required children by id in a fixed order. It then either passes them all to the
 * constructor or throws, naming the first id it could not find. The constructor stores each view
 * under its layout name and again under alias fields, so an alias and its source are the same
 * object and a change made through either shows in both. getRoot exposes the inflated
 * ConstraintLayout that holds every bound view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.calralix.audio.R;

/**
 * Holds only references to views; the fields are final and set once in the constructor, and there
 * is no other state.
 */
public final class AIChatCallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCallAvatar;

  @NonNull
  public final LottieAnimationView lavCallAnimation;

  @NonNull
  public final RecyclerView rvConv;

  @NonNull
  public final TextView tvCallTip;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final View viewClose;

  @NonNull
  public final View viewRecordOrMute;

  // Views under the names other callers use: the pause and start icons are the call animation
  // and the avatar (a tap on one shows the other), the options toggle is the subtitle button,
  // which shows or hides the conversation; the mute button is view_record_or_mute alone.
  @NonNull
  public final View pauseIcon;

  @NonNull
  public final View startIcon;

  @NonNull
  public final RecyclerView optionsPanel;

  @NonNull
  public final View optionsToggle;

  @NonNull
  public final View toggleView;

  /**
   * Refers to the same object as pauseIcon and lavCallAnimation, so three fields share one
   * LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView overlayView;

  /**
   * The public constructor does not check its arguments; only the inflate path guarantees that
   * none of them is null.
   */
  public AIChatCallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivCallAvatar, @NonNull LottieAnimationView lavCallAnimation, @NonNull RecyclerView rvConv, @NonNull TextView tvCallTip, @NonNull TextView tvSubtitle, @NonNull View viewClose, @NonNull View viewRecordOrMute) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCallAvatar = ivCallAvatar;
    this.lavCallAnimation = lavCallAnimation;
    this.rvConv = rvConv;
    this.tvCallTip = tvCallTip;
    this.tvSubtitle = tvSubtitle;
    this.viewClose = viewClose;
    this.viewRecordOrMute = viewRecordOrMute;
    // Aliases declared as View, such as pauseIcon and startIcon, expose only the View API, even
    // though the objects are a LottieAnimationView and an ImageView.
    this.pauseIcon = lavCallAnimation;
    this.startIcon = ivCallAvatar;
    this.optionsPanel = rvConv;
    this.optionsToggle = tvSubtitle;
    this.toggleView = viewRecordOrMute;
    this.overlayView = lavCallAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AIChatCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's own layout_ attributes are not turned
    // into LayoutParams here; they take effect only once the tree is attached somewhere.
    View root = inflater.inflate(R.layout.activity_ai_chat_call, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_call_avatar;
      ImageView ivCallAvatar = ViewBindings.findChildViewById(root, id);
      if (ivCallAvatar == null) {
        break missingId;
      }

      id = R.id.lav_call_animation;
      LottieAnimationView lavCallAnimation = ViewBindings.findChildViewById(root, id);
      if (lavCallAnimation == null) {
        break missingId;
      }

      id = R.id.rv_conv;
      RecyclerView rvConv = ViewBindings.findChildViewById(root, id);
      if (rvConv == null) {
        break missingId;
      }

      id = R.id.tv_call_tip;
      TextView tvCallTip = ViewBindings.findChildViewById(root, id);
      if (tvCallTip == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(root, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(root, id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.view_record_or_mute;
      View viewRecordOrMute = ViewBindings.findChildViewById(root, id);
      if (viewRecordOrMute == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new AIChatCallBinding((ConstraintLayout) root, ivBack, ivCallAvatar, lavCallAnimation, rvConv, tvCallTip, tvSubtitle, viewClose, viewRecordOrMute);
    }
    // Reached only through a break, with id holding the lookup that returned null; if rv_conv and
    // tv_call_tip were both absent, the message names only rv_conv. The local shares the label's
    // name, which Java allows because labels have their own namespace.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
