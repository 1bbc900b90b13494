/*
 * Binds the call translation layout: inflate inflates it, finds seventeen required child views by
 * id and passes them with the root to the constructor. The constructor stores them and copies four
 * into fields inherited from ancestor bindings. Code holding this object through an ancestor type
 * therefore reaches the same views under its own field names. A missing view makes inflate throw a
 * NullPointerException naming the first one absent, so inflate never returns a partly bound
 * instance.
 */
package binding;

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
 * Implements the AndroidX ViewBinding and the project's viewbinding.ViewBinding, so one object
 * serves callers typed on either.
 */
public final class CallTranslationBinding extends ui.binding.CallTranslationBinding implements ViewBinding, viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAutoPlay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFloatWindow;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivRecordReady;

  @NonNull
  public final ImageView ivRecordStart;

  @NonNull
  public final ImageView ivUnmuteOrMute;

  @NonNull
  public final LottieAnimationView lavRecordEnd;

  @NonNull
  public final LinearLayout llLanguageIn;

  @NonNull
  public final LinearLayout llLanguageOut;

  @NonNull
  public final LinearLayout llRecordReady;

  /**
   * The content list; the constructor also stores it in the inherited recyclerView field.
   */
  @NonNull
  public final CustomRecyclerView rvContent;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvLanguageIn;

  @NonNull
  public final TextView tvLanguageOut;

  @NonNull
  public final TextView tvRecordMsg;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * Does no lookup or null check itself, so the fields and the four inherited aliases hold exactly
   * what is passed; inflate is the path that ensures each argument was found under the root.
   */
  public CallTranslationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAutoPlay, @NonNull ImageView ivBack, @NonNull ImageView ivFloatWindow, @NonNull ImageView ivList, @NonNull ImageView ivRecordReady, @NonNull ImageView ivRecordStart, @NonNull ImageView ivUnmuteOrMute, @NonNull LottieAnimationView lavRecordEnd, @NonNull LinearLayout llLanguageIn, @NonNull LinearLayout llLanguageOut, @NonNull LinearLayout llRecordReady, @NonNull CustomRecyclerView rvContent, @NonNull TextView tvDelay, @NonNull TextView tvLanguageIn, @NonNull TextView tvLanguageOut, @NonNull TextView tvRecordMsg, @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.ivAutoPlay = ivAutoPlay;
    this.ivBack = ivBack;
    this.ivFloatWindow = ivFloatWindow;
    this.ivList = ivList;
    this.ivRecordReady = ivRecordReady;
    this.ivRecordStart = ivRecordStart;
    this.ivUnmuteOrMute = ivUnmuteOrMute;
    this.lavRecordEnd = lavRecordEnd;
    this.llLanguageIn = llLanguageIn;
    this.llLanguageOut = llLanguageOut;
    this.llRecordReady = llRecordReady;
    this.rvContent = rvContent;
    this.tvDelay = tvDelay;
    this.tvLanguageIn = tvLanguageIn;
    this.tvLanguageOut = tvLanguageOut;
    this.tvRecordMsg = tvRecordMsg;
    this.tvRecordTime = tvRecordTime;
    // Alias superclass fields, set to the same views.
    ((ui.binding.CallTranslationBinding) this).floatWindowButton = ivFloatWindow;
    ((bindings.CallTranslationBinding) this).recyclerView = rvContent;
    ((ui.binding.AudioPlayer) this).languageInText = tvLanguageIn;
    ((ui.binding.AudioPlayer) this).languageOutText = tvLanguageOut;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the root comes back detached and its own
    // layout_ attributes are not applied.
    View root = inflater.inflate(R.layout.ai_activity_call_translation, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // Lookups follow the constructor's parameter order; if iv_auto_play and iv_back are both
      // absent, the message names iv_auto_play.
      id = R.id.iv_auto_play;
      ImageView ivAutoPlay = ViewBindings.findChildViewById(root, id);
      if (ivAutoPlay == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_float_window;
      ImageView ivFloatWindow = ViewBindings.findChildViewById(root, id);
      if (ivFloatWindow == null) {
        break missingId;
      }

      id = R.id.iv_list;
      ImageView ivList = ViewBindings.findChildViewById(root, id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.iv_record_ready;
      ImageView ivRecordReady = ViewBindings.findChildViewById(root, id);
      if (ivRecordReady == null) {
        break missingId;
      }

      id = R.id.iv_record_start;
      ImageView ivRecordStart = ViewBindings.findChildViewById(root, id);
      if (ivRecordStart == null) {
        break missingId;
      }

      id = R.id.iv_unmute_or_mute;
      ImageView ivUnmuteOrMute = ViewBindings.findChildViewById(root, id);
      if (ivUnmuteOrMute == null) {
        break missingId;
      }

      id = R.id.lav_record_end;
      LottieAnimationView lavRecordEnd = ViewBindings.findChildViewById(root, id);
      if (lavRecordEnd == null) {
        break missingId;
      }

      id = R.id.ll_language_in;
      LinearLayout llLanguageIn = ViewBindings.findChildViewById(root, id);
      if (llLanguageIn == null) {
        break missingId;
      }

      id = R.id.ll_language_out;
      LinearLayout llLanguageOut = ViewBindings.findChildViewById(root, id);
      if (llLanguageOut == null) {
        break missingId;
      }

      id = R.id.ll_record_ready;
      LinearLayout llRecordReady = ViewBindings.findChildViewById(root, id);
      if (llRecordReady == null) {
        break missingId;
      }

      id = R.id.rv_content;
      // The generic lookup is cast at this assignment, so a view with this id that is not a
      // CustomRecyclerView throws ClassCastException here instead of the missing-view exception.
      CustomRecyclerView rvContent = ViewBindings.findChildViewById(root, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = ViewBindings.findChildViewById(root, id);
      if (tvDelay == null) {
        break missingId;
      }

      // tv_language_in and tv_language_out are also stored as the inherited languageInText and
      // languageOutText.
      id = R.id.tv_language_in;
      TextView tvLanguageIn = ViewBindings.findChildViewById(root, id);
      if (tvLanguageIn == null) {
        break missingId;
      }

      id = R.id.tv_language_out;
      TextView tvLanguageOut = ViewBindings.findChildViewById(root, id);
      if (tvLanguageOut == null) {
        break missingId;
      }

      id = R.id.tv_record_msg;
      TextView tvRecordMsg = ViewBindings.findChildViewById(root, id);
      if (tvRecordMsg == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(root, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root cast throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new CallTranslationBinding((ConstraintLayout) root, ivAutoPlay, ivBack, ivFloatWindow, ivList, ivRecordReady, ivRecordStart, ivUnmuteOrMute, lavRecordEnd, llLanguageIn, llLanguageOut, llRecordReady, rvContent, tvDelay, tvLanguageIn, tvLanguageOut, tvRecordMsg, tvRecordTime);
    }
    // Only a break gets here, since the labeled block otherwise returns. id still holds the failed
    // lookup's id, and getResourceName turns it into a package:type/entry name, which ends in
    // id/tv_delay when tv_delay is the missing view.
    String missingId = root.getResources().getResourceName(id);
    // Nothing here catches the exception, so inflate's caller receives it directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
