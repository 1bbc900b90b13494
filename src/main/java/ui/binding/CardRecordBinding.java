/*
 * Inflates the ai_activity_card_record layout and binds its root and eight child views, among them
 * a LottieAnimationView and a PcmVisualizerView. inflate stops at the first absent view with a
 * NullPointerException naming its id. Otherwise the constructor stores all eight plus four alias
 * fields that point at the same objects. As a result, ivPlay, lavRecordEnd, pcmVisualizer and
 * tvTime each answer to two names.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.calralix.audio.R;
import com.selviro.ai.ui.customview.PcmVisualizerView;

/**
 * Implements both ViewBinding interfaces, so either type of caller can receive this binding;
 * getRoot returns the inflated root.
 */
public final class CardRecordBinding implements ViewBinding, viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPlayPause;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LottieAnimationView lavRecordEnd;

  @NonNull
  public final PcmVisualizerView pcmVisualizer;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTime;

  // The same views under the names other callers use.
  @NonNull
  public final PcmVisualizerView visualizer;

  @NonNull
  public final TextView timeText;

  /**
   * startButton is ivPlay itself, not the flPlayPause frame, so a click listener set on
   * startButton reacts only to taps on that image view's own bounds.
   */
  @NonNull
  public final ImageView startButton;

  /**
   * pauseButton refers to lavRecordEnd, so animation calls and listeners made through either name
   * act on one LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView pauseButton;

  /**
   * Three parameters are TextView (tvLanguage, tvSave, tvTime) and two are ImageView, so a
   * reordering here compiles silently; keep it in step with inflate's call.
   */
  public CardRecordBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flPlayPause, @NonNull ImageView ivBack, @NonNull ImageView ivPlay, @NonNull LottieAnimationView lavRecordEnd, @NonNull PcmVisualizerView pcmVisualizer, @NonNull TextView tvLanguage, @NonNull TextView tvSave, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flPlayPause = flPlayPause;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.lavRecordEnd = lavRecordEnd;
    this.pcmVisualizer = pcmVisualizer;
    this.tvLanguage = tvLanguage;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
    this.visualizer = pcmVisualizer;
    this.timeText = tvTime;
    this.startButton = ivPlay;
    this.pauseButton = lavRecordEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached, with no parent; the caller must attach getRoot() before the views are
    // shown.
    View root = inflater.inflate(R.layout.ai_activity_card_record, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.fl_play_pause;
      FrameLayout flPlayPause = ViewBindings.findChildViewById(root, id);
      if (flPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(root, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.lav_record_end;
      LottieAnimationView lavRecordEnd = ViewBindings.findChildViewById(root, id);
      if (lavRecordEnd == null) {
        break missingId;
      }

      id = R.id.pcm_visualizer;
      PcmVisualizerView pcmVisualizer = ViewBindings.findChildViewById(root, id);
      if (pcmVisualizer == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(root, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(root, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(root, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires a ConstraintLayout as the
      // layout's root element.
      return new CardRecordBinding((ConstraintLayout) root, flPlayPause, ivBack, ivPlay, lavRecordEnd, pcmVisualizer, tvLanguage, tvSave, tvTime);
    }
    // Example: if pcm_visualizer is absent, fl_play_pause, iv_back, iv_play and lav_record_end
    // were found first, and the message names pcm_visualizer.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
