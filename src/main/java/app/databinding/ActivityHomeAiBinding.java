/*
 * Binds the activity_home_ai layout to typed fields. inflate inflates the layout without a parent,
 * looks up 25 required child views by id and passes them with the root to the constructor. The
 * constructor stores each view in a final field and also hands six of them to superclass fields,
 * so code typed against ui.binding.AiHomeBinding reaches the same objects. If any id is absent,
 * inflate throws NullPointerException naming it, so a binding built by inflate has no null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.PageBinding;
import com.calralix.audio.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActivityHomeAiBinding extends ui.binding.AiHomeBinding implements ViewBinding, PageBinding {
  /**
   * The layout's top view, which getRoot returns. inflate casts it to ConstraintLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout btCt;

  @NonNull
  public final ShapeLinearLayout btFreeTalk;

  @NonNull
  public final ShapeLinearLayout btMt;

  @NonNull
  public final ShapeLinearLayout btSi;

  @NonNull
  public final ShapeLinearLayout btVt;

  /**
   * Declared types must match the XML elements. The lookup's cast is unchecked, so a mismatch
   * shows up as ClassCastException at the assignment in inflate, not as the missing-view error.
   */
  @NonNull
  public final ShapeConstraintLayout clCleaning;

  @NonNull
  public final ShapeConstraintLayout clDrain;

  @NonNull
  public final ConstraintLayout clWhiteNoise;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  @NonNull
  public final ImageView ivVoiceAssistant;

  /**
   * llAiChat, llAiChinaMobile and llAiDeepseek are also stored in superclass fields by the
   * constructor, as the same objects.
   */
  @NonNull
  public final ShapeLinearLayout llAiChat;

  @NonNull
  public final ShapeLinearLayout llAiChinaMobile;

  @NonNull
  public final ShapeLinearLayout llAiDeepseek;

  @NonNull
  public final ShapeLinearLayout llAiDraw;

  @NonNull
  public final ShapeLinearLayout llCallTranslation;

  /**
   * llDevice and llDiscovery are plain LinearLayouts; the constructor also stores them as
   * localFeatureEntry and extraFeatureEntry.
   */
  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llDiscovery;

  @NonNull
  public final ShapeLinearLayout llOralTraining;

  @NonNull
  public final ShapeLinearLayout llRecordSummary;

  @NonNull
  public final LinearLayout llVoiceAssistantTip;

  @NonNull
  public final ShapeLinearLayout sllVideoTranslation;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores its arguments without null or type checks, so only inflate guarantees a complete
   * binding. The argument order must follow the call in inflate exactly: thirteen parameters are
   * ShapeLinearLayout and several others share ImageView or LinearLayout, so a swapped pair
   * compiles and binds the wrong view.
   */
  public ActivityHomeAiBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeLinearLayout btCt, @NonNull ShapeLinearLayout btFreeTalk, @NonNull ShapeLinearLayout btMt, @NonNull ShapeLinearLayout btSi, @NonNull ShapeLinearLayout btVt, @NonNull ShapeConstraintLayout clCleaning, @NonNull ShapeConstraintLayout clDrain, @NonNull ConstraintLayout clWhiteNoise, @NonNull ImageView ivBack, @NonNull ImageView ivSettings, @NonNull ShapeableImageView ivUserAvatar, @NonNull ImageView ivVoiceAssistant, @NonNull ShapeLinearLayout llAiChat, @NonNull ShapeLinearLayout llAiChinaMobile, @NonNull ShapeLinearLayout llAiDeepseek, @NonNull ShapeLinearLayout llAiDraw, @NonNull ShapeLinearLayout llCallTranslation, @NonNull LinearLayout llDevice, @NonNull LinearLayout llDiscovery, @NonNull ShapeLinearLayout llOralTraining, @NonNull ShapeLinearLayout llRecordSummary, @NonNull LinearLayout llVoiceAssistantTip, @NonNull ShapeLinearLayout sllVideoTranslation, @NonNull TextView tvDeviceName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCt = btCt;
    this.btFreeTalk = btFreeTalk;
    this.btMt = btMt;
    this.btSi = btSi;
    this.btVt = btVt;
    this.clCleaning = clCleaning;
    this.clDrain = clDrain;
    this.clWhiteNoise = clWhiteNoise;
    this.ivBack = ivBack;
    this.ivSettings = ivSettings;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVoiceAssistant = ivVoiceAssistant;
    this.llAiChat = llAiChat;
    this.llAiChinaMobile = llAiChinaMobile;
    this.llAiDeepseek = llAiDeepseek;
    this.llAiDraw = llAiDraw;
    this.llCallTranslation = llCallTranslation;
    this.llDevice = llDevice;
    this.llDiscovery = llDiscovery;
    this.llOralTraining = llOralTraining;
    this.llRecordSummary = llRecordSummary;
    this.llVoiceAssistantTip = llVoiceAssistantTip;
    this.sllVideoTranslation = sllVideoTranslation;
    this.tvDeviceName = tvDeviceName;
    this.tvTitle = tvTitle;
    // Alias superclass fields, set to the same views.
    ((ui.binding.AiHomeBinding) this).localFeatureEntry = llDevice;
    ((ui.binding.AiHomeBinding) this).extraFeatureEntry = llDiscovery;
    ((ui.binding.AiHomeBinding) this).standardFeatureEntry = llAiChat;
    ((ui.binding.AiHomeBinding) this).partnerEntry = llAiDeepseek;
    ((ui.binding.AiHomeBinding) this).chinaMobileEntry = llAiChinaMobile;
    ((ui.binding.ActivityAiHomeBinding) this).voiceEntry = ivVoiceAssistant;
  }

  /**
   * Returns the same ConstraintLayout on every call; it is left detached by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and attachToRoot false. The root comes back detached, and the
   * layout_ attributes on its root element become layout params only once the caller adds it to a
   * parent.
   */
  @NonNull
  public static ActivityHomeAiBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_home_ai, null, false);
    // Set before each lookup and read only after a break, where it is the id whose lookup returned
    // null.
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // The lookups run in alphabetical order of id, and the first null ends the block. With
      // several views missing, the message names the earliest: lacking both bt_mt and tv_title
      // reports bt_mt.
      id = R.id.bt_ct;
      // Searches only the root's descendants, never root itself, and returns null when no
      // descendant has the id.
      ShapeLinearLayout btCt = ViewBindings.findChildViewById(root, id);
      if (btCt == null) {
        break missingId;
      }

      id = R.id.bt_free_talk;
      ShapeLinearLayout btFreeTalk = ViewBindings.findChildViewById(root, id);
      if (btFreeTalk == null) {
        break missingId;
      }

      id = R.id.bt_mt;
      ShapeLinearLayout btMt = ViewBindings.findChildViewById(root, id);
      if (btMt == null) {
        break missingId;
      }

      id = R.id.bt_si;
      ShapeLinearLayout btSi = ViewBindings.findChildViewById(root, id);
      if (btSi == null) {
        break missingId;
      }

      id = R.id.bt_vt;
      ShapeLinearLayout btVt = ViewBindings.findChildViewById(root, id);
      if (btVt == null) {
        break missingId;
      }

      id = R.id.cl_cleaning;
      ShapeConstraintLayout clCleaning = ViewBindings.findChildViewById(root, id);
      if (clCleaning == null) {
        break missingId;
      }

      id = R.id.cl_drain;
      ShapeConstraintLayout clDrain = ViewBindings.findChildViewById(root, id);
      if (clDrain == null) {
        break missingId;
      }

      id = R.id.cl_white_noise;
      ConstraintLayout clWhiteNoise = ViewBindings.findChildViewById(root, id);
      if (clWhiteNoise == null) {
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

      // The constructor also stores this view as voiceEntry of ui.binding.ActivityAiHomeBinding.
      id = R.id.iv_voice_assistant;
      ImageView ivVoiceAssistant = ViewBindings.findChildViewById(root, id);
      if (ivVoiceAssistant == null) {
        break missingId;
      }

      id = R.id.ll_ai_chat;
      ShapeLinearLayout llAiChat = ViewBindings.findChildViewById(root, id);
      if (llAiChat == null) {
        break missingId;
      }

      id = R.id.ll_ai_china_mobile;
      ShapeLinearLayout llAiChinaMobile = ViewBindings.findChildViewById(root, id);
      if (llAiChinaMobile == null) {
        break missingId;
      }

      id = R.id.ll_ai_deepseek;
      ShapeLinearLayout llAiDeepseek = ViewBindings.findChildViewById(root, id);
      if (llAiDeepseek == null) {
        break missingId;
      }

      id = R.id.ll_ai_draw;
      ShapeLinearLayout llAiDraw = ViewBindings.findChildViewById(root, id);
      if (llAiDraw == null) {
        break missingId;
      }

      id = R.id.ll_call_translation;
      ShapeLinearLayout llCallTranslation = ViewBindings.findChildViewById(root, id);
      if (llCallTranslation == null) {
        break missingId;
      }

      id = R.id.ll_device;
      LinearLayout llDevice = ViewBindings.findChildViewById(root, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.ll_discovery;
      LinearLayout llDiscovery = ViewBindings.findChildViewById(root, id);
      if (llDiscovery == null) {
        break missingId;
      }

      id = R.id.ll_oral_training;
      ShapeLinearLayout llOralTraining = ViewBindings.findChildViewById(root, id);
      if (llOralTraining == null) {
        break missingId;
      }

      id = R.id.ll_record_summary;
      ShapeLinearLayout llRecordSummary = ViewBindings.findChildViewById(root, id);
      if (llRecordSummary == null) {
        break missingId;
      }

      id = R.id.ll_voice_assistant_tip;
      LinearLayout llVoiceAssistantTip = ViewBindings.findChildViewById(root, id);
      if (llVoiceAssistantTip == null) {
        break missingId;
      }

      id = R.id.sll_video_translation;
      ShapeLinearLayout sllVideoTranslation = ViewBindings.findChildViewById(root, id);
      if (sllVideoTranslation == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(root, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned a view. The root cast throws ClassCastException
      // if the layout's root element is not a ConstraintLayout.
      return new ActivityHomeAiBinding((ConstraintLayout) root, btCt, btFreeTalk, btMt, btSi, btVt, clCleaning, clDrain, clWhiteNoise, ivBack, ivSettings, ivUserAvatar, ivVoiceAssistant, llAiChat, llAiChinaMobile, llAiDeepseek, llAiDraw, llCallTranslation, llDevice, llDiscovery, llOralTraining, llRecordSummary, llVoiceAssistantTip, sllVideoTranslation, tvDeviceName, tvTitle);
    }
    // getResourceName gives the full package:id/entry name, so the message points at the exact
    // missing id.
    String missingId = root.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never gets a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
