/*
 * Inflates the activity_home_ai_mode_three layout and keeps typed references to its root and ten
 * of its child views. The static inflate method looks up every required child in a fixed order. It
 * throws at the first one that is absent, naming that view's resource id. Otherwise it passes all
 * ten, with the root, to the constructor. The constructor also copies four of those views into
 * extra fields, so each of those fields and its original point at the same view object.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Implements both the androidx ViewBinding interface and viewbinding.ViewBinding, so an instance
 * can be passed wherever either type is expected; getRoot is the method that serves the androidx
 * contract.
 */
public final class ActivityHomeBinding implements ViewBinding, viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout btFreeTalk;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  @NonNull
  public final ImageView ivVoiceAssistant;

  @NonNull
  public final ShapeLinearLayout llAiDraw;

  @NonNull
  public final ShapeLinearLayout llOralTraining;

  @NonNull
  public final ShapeLinearLayout llTextTranslation;

  @NonNull
  public final LinearLayout llVoiceAssistantTip;

  @NonNull
  public final TextView tvTitle;

  // The same views under the names other callers use.
  @NonNull
  public final ImageView voiceEntry;

  @NonNull
  public final ShapeLinearLayout layoutTranslateSetting;

  @NonNull
  public final LinearLayout layoutVoiceAssistant;

  /**
   * voiceAssistantView, voiceEntry and ivVoiceAssistant are three names for one ImageView, so a
   * listener or visibility change made through any of them shows through the others.
   */
  @NonNull
  public final ImageView voiceAssistantView;

  /**
   * The argument order must match the call in inflate exactly. Four parameters are
   * ShapeLinearLayout and three are ImageView, so swapping two of the same type still compiles but
   * binds the wrong view to each field.
   */
  public ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeLinearLayout btFreeTalk, @NonNull ImageView ivBack, @NonNull ImageView ivSettings, @NonNull ShapeableImageView ivUserAvatar, @NonNull ImageView ivVoiceAssistant, @NonNull ShapeLinearLayout llAiDraw, @NonNull ShapeLinearLayout llOralTraining, @NonNull ShapeLinearLayout llTextTranslation, @NonNull LinearLayout llVoiceAssistantTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btFreeTalk = btFreeTalk;
    this.ivBack = ivBack;
    this.ivSettings = ivSettings;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVoiceAssistant = ivVoiceAssistant;
    this.llAiDraw = llAiDraw;
    this.llOralTraining = llOralTraining;
    this.llTextTranslation = llTextTranslation;
    this.llVoiceAssistantTip = llVoiceAssistantTip;
    this.tvTitle = tvTitle;
    // Aliases are set last and reuse the constructor's arguments, so no extra lookups happen.
    // Fifteen view fields result (root, ten views, four aliases), backed by eleven distinct views.
    this.voiceEntry = ivVoiceAssistant;
    this.layoutTranslateSetting = llTextTranslation;
    this.layoutVoiceAssistant = llVoiceAssistantTip;
    this.voiceAssistantView = ivVoiceAssistant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root the constructor received, which inflate passes as the cast inflated view.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached tree, so the caller must attach
    // getRoot() itself, for example with setContentView. Because no parent is given, layout_*
    // attributes on the layout's root element are not turned into layout params here.
    View root = inflater.inflate(R.layout.activity_home_ai_mode_three, null, false);
    // Declared outside the labeled block so that the code after the block can still read the id of
    // the lookup that failed.
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.bt_free_talk;
      ShapeLinearLayout btFreeTalk = ViewBindings.findChildViewById(root, id);
      if (btFreeTalk == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(root, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ShapeableImageView ivUserAvatar = ViewBindings.findChildViewById(root, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_voice_assistant;
      ImageView ivVoiceAssistant = ViewBindings.findChildViewById(root, id);
      if (ivVoiceAssistant == null) {
        break missingId;
      }

      id = R.id.ll_ai_draw;
      ShapeLinearLayout llAiDraw = ViewBindings.findChildViewById(root, id);
      if (llAiDraw == null) {
        break missingId;
      }

      id = R.id.ll_oral_training;
      ShapeLinearLayout llOralTraining = ViewBindings.findChildViewById(root, id);
      if (llOralTraining == null) {
        break missingId;
      }

      id = R.id.ll_text_translation;
      ShapeLinearLayout llTextTranslation = ViewBindings.findChildViewById(root, id);
      if (llTextTranslation == null) {
        break missingId;
      }

      id = R.id.ll_voice_assistant_tip;
      LinearLayout llVoiceAssistantTip = ViewBindings.findChildViewById(root, id);
      if (llVoiceAssistantTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast requires the layout's root
      // element to be a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityHomeBinding((ConstraintLayout) root, btFreeTalk, ivBack, ivSettings, ivUserAvatar, ivVoiceAssistant, llAiDraw, llOralTraining, llTextTranslation, llVoiceAssistantTip, tvTitle);
    }
    // Reached only through a break, with id still holding the failed lookup. Example: if
    // iv_settings is absent, bt_free_talk and iv_back were found first, and the message ends with
    // iv_settings in the package:type/entry form that getResourceName returns.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
