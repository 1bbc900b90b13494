/*
 * Binds a chat row with a play button, a playing animation, a role icon, source and translated
 * text, and a divider line. Two factories inflate different row layouts, look up each required
 * child by id in a fixed order, and stop at the first one missing, throwing a NullPointerException
 * that names its resource. inflate produces variant 0 from item_chat_a. inflateWithBubble produces
 * variant 1 from item_chat_b, which must also contain a BubbleLinearLayout that is checked but not
 * kept. getRoot returns rootView for every variant.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.calralix.audio.R;
import com.selviro.ai.ui.customview.BubbleLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatBinding implements ViewBinding {
  /**
   * The factories set it to 0 for the plain layout and 1 for the bubble layout; getRoot does not
   * depend on it.
   */
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  /** The same root, under the name the adapters read. */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout playContainer;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final LottieAnimationView playingAnimation;

  @NonNull
  public final ImageView roleIcon;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView translationText;

  /**
   * The divider comes after the two text views in the parameter list, unlike the field order; both
   * factories pass view_line there.
   */
  public ItemChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout playContainer, @NonNull ImageView playButton,
      @NonNull LottieAnimationView playingAnimation, @NonNull ImageView roleIcon,
      @NonNull TextView sourceText, @NonNull TextView translationText, @NonNull View divider,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.root = rootView;
    this.divider = divider;
    this.playContainer = playContainer;
    this.playButton = playButton;
    this.playingAnimation = playingAnimation;
    this.roleIcon = roleIcon;
    this.sourceText = sourceText;
    this.translationText = translationText;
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
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    // Inflated with the given parent for layout parameters but not attached; the caller adds the
    // returned root.
    View parent = inflater.inflate(R.layout.item_chat_a, root, false);
    // Updated before each lookup so that, after a break, it holds the id that failed.
    int id;
    missingId: {
      id = R.id.fl_play;
      FrameLayout flPlay = ViewBindings.findChildViewById(parent, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(parent, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      LottieAnimationView ivPlaying = ViewBindings.findChildViewById(parent, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.iv_role;
      ImageView ivRole = ViewBindings.findChildViewById(parent, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.tv_src;
      TextView tvSrc = ViewBindings.findChildViewById(parent, id);
      if (tvSrc == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      TextView tvTrans = ViewBindings.findChildViewById(parent, id);
      if (tvTrans == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(parent, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ItemChatBinding((ConstraintLayout) parent, flPlay, ivPlay, ivPlaying,
          ivRole, tvSrc, tvTrans, viewLine, 0);
    }
    // For example, if tv_src and view_line are both absent, tv_src is reported, since it is looked
    // up first.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemChatBinding inflateWithBubble(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    // Follows the same inflation rules as inflate, but uses the bubble layout.
    View parent = inflater.inflate(R.layout.item_chat_b, root, false);
    int id;
    missingId: {
      id = R.id.fl_play;
      FrameLayout flPlay = ViewBindings.findChildViewById(parent, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(parent, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      LottieAnimationView ivPlaying = ViewBindings.findChildViewById(parent, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.iv_role;
      ImageView ivRole = ViewBindings.findChildViewById(parent, id);
      if (ivRole == null) {
        break missingId;
      }

      // Extra lookup for this layout; a missing bubble container fails the inflate even though the
      // binding has no field for it.
      id = R.id.linearLayout;
      BubbleLinearLayout linearLayout = ViewBindings.findChildViewById(parent, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_src;
      TextView tvSrc = ViewBindings.findChildViewById(parent, id);
      if (tvSrc == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      TextView tvTrans = ViewBindings.findChildViewById(parent, id);
      if (tvTrans == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(parent, id);
      if (viewLine == null) {
        break missingId;
      }

      // Holds the same views as inflate's result apart from the variant, which is 1 here.
      return new ItemChatBinding((ConstraintLayout) parent, flPlay, ivPlay, ivPlaying,
          ivRole, tvSrc, tvTrans, viewLine, 1);
    }
    // Reached only through a break; the message names the first missing view.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
