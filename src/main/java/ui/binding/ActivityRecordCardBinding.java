/*
 * Inflates the activity_home_ai_card_record layout and exposes its root and nineteen of its child
 * views as final fields. inflate looks the views up one at a time in a fixed order. It gives up at
 * the first absent one with a NullPointerException naming it. Otherwise it hands all nineteen,
 * with the root, to the constructor. The constructor stores each view and then copies five of them
 * into alias fields, so anything set through an alias lands on the same view as through its
 * original name. Each inflate call builds a fresh view tree, and instances share no state.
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
 * Satisfies two ViewBinding interfaces at once, so the same object can be given to code typed
 * against either; getRoot returns the inflated root.
 */
public final class ActivityRecordCardBinding implements ViewBinding, viewbinding.ViewBinding {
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

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  @NonNull
  public final ShapeLinearLayout llAiChat;

  @NonNull
  public final ShapeLinearLayout llAiDeepseek;

  @NonNull
  public final ShapeLinearLayout llAiDraw;

  @NonNull
  public final ShapeLinearLayout llCallRecord;

  @NonNull
  public final ShapeLinearLayout llCallTranslation;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final ShapeLinearLayout llOralTraining;

  @NonNull
  public final ShapeLinearLayout llRecordSummary;

  @NonNull
  public final LinearLayout llVoiceAssistantTip;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTitle;

  // The same views under the names other callers use.
  @NonNull
  public final LinearLayout loadingView;

  /**
   * loadingText is the tvDeviceName TextView itself, so text written through loadingText replaces
   * whatever tvDeviceName shows, and the reverse.
   */
  @NonNull
  public final TextView loadingText;

  /**
   * voiceAssistantCard is the llVoiceAssistantTip layout. Hiding one hides the other, because
   * there is only one view.
   */
  @NonNull
  public final LinearLayout voiceAssistantCard;

  @NonNull
  public final ShapeLinearLayout callTranslationCard;

  /**
   * callRecordCard and callTranslationCard point at llCallRecord and llCallTranslation; these two
   * rows are the only ShapeLinearLayouts that have a second name.
   */
  @NonNull
  public final ShapeLinearLayout callRecordCard;

  /**
   * Takes twenty arguments, twelve of them ShapeLinearLayout. The compiler cannot catch two of
   * those swapped, so keep this order in step with the call at the end of inflate.
   */
  public ActivityRecordCardBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeLinearLayout btCt, @NonNull ShapeLinearLayout btFreeTalk, @NonNull ShapeLinearLayout btMt, @NonNull ShapeLinearLayout btSi, @NonNull ShapeLinearLayout btVt, @NonNull ImageView ivBack, @NonNull ImageView ivSettings, @NonNull ShapeableImageView ivUserAvatar, @NonNull ShapeLinearLayout llAiChat, @NonNull ShapeLinearLayout llAiDeepseek, @NonNull ShapeLinearLayout llAiDraw, @NonNull ShapeLinearLayout llCallRecord, @NonNull ShapeLinearLayout llCallTranslation, @NonNull LinearLayout llDevice, @NonNull ShapeLinearLayout llOralTraining, @NonNull ShapeLinearLayout llRecordSummary, @NonNull LinearLayout llVoiceAssistantTip, @NonNull TextView tvDeviceName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCt = btCt;
    this.btFreeTalk = btFreeTalk;
    this.btMt = btMt;
    this.btSi = btSi;
    this.btVt = btVt;
    this.ivBack = ivBack;
    this.ivSettings = ivSettings;
    this.ivUserAvatar = ivUserAvatar;
    this.llAiChat = llAiChat;
    this.llAiDeepseek = llAiDeepseek;
    this.llAiDraw = llAiDraw;
    this.llCallRecord = llCallRecord;
    this.llCallTranslation = llCallTranslation;
    this.llDevice = llDevice;
    this.llOralTraining = llOralTraining;
    this.llRecordSummary = llRecordSummary;
    this.llVoiceAssistantTip = llVoiceAssistantTip;
    this.tvDeviceName = tvDeviceName;
    this.tvTitle = tvTitle;
    // Aliases are assigned after the originals from the same arguments. Root, nineteen views and
    // five aliases make twenty-five fields backed by twenty distinct views.
    this.loadingView = llDevice;
    this.loadingText = tvDeviceName;
    this.voiceAssistantCard = llVoiceAssistantTip;
    this.callTranslationCard = llCallTranslation;
    this.callRecordCard = llCallRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that inflate cast and passed in.
    return rootView;
  }

  @NonNull
  public static ActivityRecordCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, as with a null parent: the caller must attach getRoot() itself, and the
    // layout root's own layout_* attributes get no parent to apply to here.
    View root = inflater.inflate(R.layout.activity_home_ai_card_record, null, false);
    // Kept outside the labeled block so the failure code after it can read the last id tried.
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // The lookups follow alphabetical order of the id names, not their position in the layout.
      // When several views are missing, the error names the one whose id sorts first.
      id = R.id.bt_ct;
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

      id = R.id.ll_ai_chat;
      ShapeLinearLayout llAiChat = ViewBindings.findChildViewById(root, id);
      if (llAiChat == null) {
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

      id = R.id.ll_call_record;
      ShapeLinearLayout llCallRecord = ViewBindings.findChildViewById(root, id);
      if (llCallRecord == null) {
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

      // Runs only when all nineteen lookups found a view. The cast assumes the layout's root
      // element is a ConstraintLayout; any other type throws ClassCastException.
      return new ActivityRecordCardBinding((ConstraintLayout) root, btCt, btFreeTalk, btMt, btSi, btVt, ivBack, ivSettings, ivUserAvatar, llAiChat, llAiDeepseek, llAiDraw, llCallRecord, llCallTranslation, llDevice, llOralTraining, llRecordSummary, llVoiceAssistantTip, tvDeviceName, tvTitle);
    }
    // Example: if ll_device is absent, the thirteen lookups before it succeeded, and the message
    // names ll_device. The fields after it are never looked up.
    String missingId = root.getResources().getResourceName(id);
    // Throwing here means a missing view fails at inflate time. No instance with a null field is
    // ever returned, which the @NonNull annotations on the fields depend on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
