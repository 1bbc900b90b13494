/*
 * Gives typed access to the settings screen's views. inflate builds the layout, fetches thirty-two
 * required views by id one after another, and either passes them all to the constructor or throws
 * naming the first id that was not found. The constructor keeps each view under its layout-derived
 * name and copies nine of them into alias fields whose names do not always resemble the layout
 * ids, so the constructor is the place to check which view an alias means. The class also
 * implements BaseBinding alongside ViewBinding, and getRoot returns the top ConstraintLayout for
 * the caller to attach.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import binding.BaseBinding;
import com.calralix.audio.R;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * All fields are final and assigned only in the constructor, so rebinding a fresh tree means
 * calling inflate again.
 */
public final class SettingsBinding implements ViewBinding, BaseBinding {
  /**
   * The top view of the inflated tree, handed out by getRoot; every other field lies beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Each ShapeLinearLayout row must be that class, or a subclass, in the layout; a plain
   * LinearLayout there would fail the assignment in inflate with a ClassCastException.
   */
  @NonNull
  public final ShapeLinearLayout llAbout;

  /**
   * A plain LinearLayout, unlike the ShapeLinearLayout rows around it, so its layout element may
   * be any LinearLayout without breaking the lookup's assignment.
   */
  @NonNull
  public final LinearLayout llAiModelInfo;

  @NonNull
  public final ShapeLinearLayout llContactUs;

  @NonNull
  public final ShapeLinearLayout llFeedback;

  @NonNull
  public final ShapeLinearLayout llLanguageSelect;

  @NonNull
  public final ShapeLinearLayout llMsServerNode;

  @NonNull
  public final ShapeLinearLayout llPrivacyPolicy;

  /**
   * Also exposed as switchEnvItem, so code using either name acts on this server-type row.
   */
  @NonNull
  public final ShapeLinearLayout llServerType;

  /**
   * Also reachable as activationView; both names refer to the same row.
   */
  @NonNull
  public final ShapeLinearLayout llStartAuth;

  @NonNull
  public final ShapeLinearLayout llSwitchLicense;

  @NonNull
  public final ShapeLinearLayout llThemeSelect;

  @NonNull
  public final ShapeLinearLayout llUserAgreement;

  @NonNull
  public final ShapeLinearLayout llVersion;

  @NonNull
  public final ShapeLinearLayout llVoiceAssistant;

  @NonNull
  public final ShapeLinearLayout llVoiceSpeed;

  @NonNull
  public final ShapeLinearLayout llVoiceWakeup;

  /**
   * The only switch without an alias field; it is reached under this name alone.
   */
  @NonNull
  public final Switch swAutomaticBroadcast;

  /**
   * Aliased as assistantSwitch, while the row holding it, llVoiceAssistant, is aliased as
   * voiceAssistantLayout.
   */
  @NonNull
  public final Switch swVoiceAssistant;

  /**
   * Reachable under three names: this one, wakeUpSwitch and voiceWakeUpSwitch; checked-state
   * changes made through one are visible through all.
   */
  @NonNull
  public final Switch swVoiceWakeUp;

  @NonNull
  public final TextView tvAiCmei;

  /**
   * Also exposed as statusView, so text written through that alias appears here.
   */
  @NonNull
  public final TextView tvAiLicense;

  @NonNull
  public final TextView tvAiMac;

  @NonNull
  public final TextView tvContactUsTip;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvMsServerNode;

  @NonNull
  public final TextView tvServerType;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTtsSpeed;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvWakeUpTip;

  // The same views under the names other callers use.
  @NonNull
  public final ShapeLinearLayout activationView;

  @NonNull
  public final ShapeLinearLayout voiceAssistantLayout;

  @NonNull
  public final ShapeLinearLayout licenseLayout;

  @NonNull
  public final Switch assistantSwitch;

  @NonNull
  public final Switch wakeUpSwitch;

  @NonNull
  public final ShapeLinearLayout switchEnvItem;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final ShapeLinearLayout voiceWakeUpLayout;

  @NonNull
  public final Switch voiceWakeUpSwitch;

  /**
   * Takes the root plus the thirty-two looked-up views in the same order inflate finds them;
   * reordering parameters of one type, such as the many ShapeLinearLayouts, would still compile
   * but bind views to the wrong fields.
   */
  public SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ShapeLinearLayout llAbout, @NonNull LinearLayout llAiModelInfo, @NonNull ShapeLinearLayout llContactUs, @NonNull ShapeLinearLayout llFeedback, @NonNull ShapeLinearLayout llLanguageSelect, @NonNull ShapeLinearLayout llMsServerNode, @NonNull ShapeLinearLayout llPrivacyPolicy, @NonNull ShapeLinearLayout llServerType, @NonNull ShapeLinearLayout llStartAuth, @NonNull ShapeLinearLayout llSwitchLicense, @NonNull ShapeLinearLayout llThemeSelect, @NonNull ShapeLinearLayout llUserAgreement, @NonNull ShapeLinearLayout llVersion, @NonNull ShapeLinearLayout llVoiceAssistant, @NonNull ShapeLinearLayout llVoiceSpeed, @NonNull ShapeLinearLayout llVoiceWakeup, @NonNull Switch swAutomaticBroadcast, @NonNull Switch swVoiceAssistant, @NonNull Switch swVoiceWakeUp, @NonNull TextView tvAiCmei, @NonNull TextView tvAiLicense, @NonNull TextView tvAiMac, @NonNull TextView tvContactUsTip, @NonNull TextView tvLanguage, @NonNull TextView tvMsServerNode, @NonNull TextView tvServerType, @NonNull TextView tvTheme, @NonNull TextView tvTitle, @NonNull TextView tvTtsSpeed, @NonNull TextView tvVersionName, @NonNull TextView tvWakeUpTip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llAbout = llAbout;
    this.llAiModelInfo = llAiModelInfo;
    this.llContactUs = llContactUs;
    this.llFeedback = llFeedback;
    this.llLanguageSelect = llLanguageSelect;
    this.llMsServerNode = llMsServerNode;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llServerType = llServerType;
    this.llStartAuth = llStartAuth;
    this.llSwitchLicense = llSwitchLicense;
    this.llThemeSelect = llThemeSelect;
    this.llUserAgreement = llUserAgreement;
    this.llVersion = llVersion;
    this.llVoiceAssistant = llVoiceAssistant;
    this.llVoiceSpeed = llVoiceSpeed;
    this.llVoiceWakeup = llVoiceWakeup;
    this.swAutomaticBroadcast = swAutomaticBroadcast;
    this.swVoiceAssistant = swVoiceAssistant;
    this.swVoiceWakeUp = swVoiceWakeUp;
    this.tvAiCmei = tvAiCmei;
    this.tvAiLicense = tvAiLicense;
    this.tvAiMac = tvAiMac;
    this.tvContactUsTip = tvContactUsTip;
    this.tvLanguage = tvLanguage;
    this.tvMsServerNode = tvMsServerNode;
    this.tvServerType = tvServerType;
    this.tvTheme = tvTheme;
    this.tvTitle = tvTitle;
    this.tvTtsSpeed = tvTtsSpeed;
    this.tvVersionName = tvVersionName;
    this.tvWakeUpTip = tvWakeUpTip;
    // Alias assignments come after the primary fields; every alias is final, so each new alias
    // field needs a line here or the class will not compile.
    this.activationView = llStartAuth;
    this.voiceAssistantLayout = llVoiceAssistant;
    this.licenseLayout = llSwitchLicense;
    this.assistantSwitch = swVoiceAssistant;
    // wakeUpSwitch and voiceWakeUpSwitch are both set from swVoiceWakeUp, giving that one switch
    // two alias names.
    this.wakeUpSwitch = swVoiceWakeUp;
    this.switchEnvItem = llServerType;
    // statusView takes tvAiLicense and licenseLayout takes llSwitchLicense, so these two aliases
    // point at separate views.
    this.statusView = tvAiLicense;
    this.voiceWakeUpLayout = llVoiceWakeup;
    this.voiceWakeUpSwitch = swVoiceWakeUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the tree unattached and without parent layout
    // params; the caller sets getRoot() as content.
    View root = inflater.inflate(R.layout.ai_activity_settings, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // The lookups run in id-name order; if several views are absent, only the earliest one in
      // this chain appears in the exception.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_about;
      ShapeLinearLayout llAbout = ViewBindings.findChildViewById(root, id);
      if (llAbout == null) {
        break missingId;
      }

      // Looked up as a LinearLayout, matching its field's type, not as a ShapeLinearLayout like
      // its neighbours.
      id = R.id.ll_ai_model_info;
      LinearLayout llAiModelInfo = ViewBindings.findChildViewById(root, id);
      if (llAiModelInfo == null) {
        break missingId;
      }

      id = R.id.ll_contact_us;
      ShapeLinearLayout llContactUs = ViewBindings.findChildViewById(root, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      ShapeLinearLayout llFeedback = ViewBindings.findChildViewById(root, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_language_select;
      ShapeLinearLayout llLanguageSelect = ViewBindings.findChildViewById(root, id);
      if (llLanguageSelect == null) {
        break missingId;
      }

      id = R.id.ll_ms_server_node;
      ShapeLinearLayout llMsServerNode = ViewBindings.findChildViewById(root, id);
      if (llMsServerNode == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      ShapeLinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(root, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_server_type;
      ShapeLinearLayout llServerType = ViewBindings.findChildViewById(root, id);
      if (llServerType == null) {
        break missingId;
      }

      id = R.id.ll_start_auth;
      ShapeLinearLayout llStartAuth = ViewBindings.findChildViewById(root, id);
      if (llStartAuth == null) {
        break missingId;
      }

      id = R.id.ll_switch_license;
      ShapeLinearLayout llSwitchLicense = ViewBindings.findChildViewById(root, id);
      if (llSwitchLicense == null) {
        break missingId;
      }

      id = R.id.ll_theme_select;
      ShapeLinearLayout llThemeSelect = ViewBindings.findChildViewById(root, id);
      if (llThemeSelect == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      ShapeLinearLayout llUserAgreement = ViewBindings.findChildViewById(root, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.ll_version;
      ShapeLinearLayout llVersion = ViewBindings.findChildViewById(root, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.ll_voice_assistant;
      ShapeLinearLayout llVoiceAssistant = ViewBindings.findChildViewById(root, id);
      if (llVoiceAssistant == null) {
        break missingId;
      }

      id = R.id.ll_voice_speed;
      ShapeLinearLayout llVoiceSpeed = ViewBindings.findChildViewById(root, id);
      if (llVoiceSpeed == null) {
        break missingId;
      }

      id = R.id.ll_voice_wakeup;
      ShapeLinearLayout llVoiceWakeup = ViewBindings.findChildViewById(root, id);
      if (llVoiceWakeup == null) {
        break missingId;
      }

      // The switch lookups depend on the layout element being an android.widget.Switch; a
      // different switch class in the layout would fail here at assignment.
      id = R.id.sw_automatic_broadcast;
      Switch swAutomaticBroadcast = ViewBindings.findChildViewById(root, id);
      if (swAutomaticBroadcast == null) {
        break missingId;
      }

      id = R.id.sw_voice_assistant;
      Switch swVoiceAssistant = ViewBindings.findChildViewById(root, id);
      if (swVoiceAssistant == null) {
        break missingId;
      }

      id = R.id.sw_voice_wake_up;
      Switch swVoiceWakeUp = ViewBindings.findChildViewById(root, id);
      if (swVoiceWakeUp == null) {
        break missingId;
      }

      id = R.id.tv_ai_cmei;
      TextView tvAiCmei = ViewBindings.findChildViewById(root, id);
      if (tvAiCmei == null) {
        break missingId;
      }

      id = R.id.tv_ai_license;
      TextView tvAiLicense = ViewBindings.findChildViewById(root, id);
      if (tvAiLicense == null) {
        break missingId;
      }

      id = R.id.tv_ai_mac;
      TextView tvAiMac = ViewBindings.findChildViewById(root, id);
      if (tvAiMac == null) {
        break missingId;
      }

      id = R.id.tv_contact_us_tip;
      TextView tvContactUsTip = ViewBindings.findChildViewById(root, id);
      if (tvContactUsTip == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(root, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_ms_server_node;
      TextView tvMsServerNode = ViewBindings.findChildViewById(root, id);
      if (tvMsServerNode == null) {
        break missingId;
      }

      id = R.id.tv_server_type;
      TextView tvServerType = ViewBindings.findChildViewById(root, id);
      if (tvServerType == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView tvTheme = ViewBindings.findChildViewById(root, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tts_speed;
      TextView tvTtsSpeed = ViewBindings.findChildViewById(root, id);
      if (tvTtsSpeed == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(root, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.tv_wake_up_tip;
      TextView tvWakeUpTip = ViewBindings.findChildViewById(root, id);
      if (tvWakeUpTip == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root fails
      // here with a ClassCastException, after all thirty-two lookups succeeded.
      return new SettingsBinding((ConstraintLayout) root, ivBack, llAbout, llAiModelInfo, llContactUs, llFeedback, llLanguageSelect, llMsServerNode, llPrivacyPolicy, llServerType, llStartAuth, llSwitchLicense, llThemeSelect, llUserAgreement, llVersion, llVoiceAssistant, llVoiceSpeed, llVoiceWakeup, swAutomaticBroadcast, swVoiceAssistant, swVoiceWakeUp, tvAiCmei, tvAiLicense, tvAiMac, tvContactUsTip, tvLanguage, tvMsServerNode, tvServerType, tvTheme, tvTitle, tvTtsSpeed, tvVersionName, tvWakeUpTip);
    }
    // Only a break leads here, so id still holds the first resource whose lookup returned null;
    // getResourceName gives a package:type/entry string, such as one ending in id/tv_wake_up_tip.
    String missingId = root.getResources().getResourceName(id);
    // Failure is all-or-nothing: inflate either returns a binding with every field non-null or
    // throws this unchecked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
