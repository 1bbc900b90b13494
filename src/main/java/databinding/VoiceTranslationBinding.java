/*
 * Binds the voice-translation screen's layout to typed view fields. inflate inflates the layout
 * without a parent and looks up sixteen required child views by id in a fixed order. If any view
 * is missing it throws a NullPointerException naming that id; otherwise it passes all sixteen to
 * the constructor. The constructor stores most views under more than one name and also fills eight
 * fields inherited through three supertypes with the same views. getRoot returns the inflated
 * ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;

/**
 * An instance can stand in for ui.binding.VoiceTranslationBinding, binding.VoiceTranslationBinding
 * and ui.binding.EmptyListHolder, since the constructor casts this to each of them to set their
 * fields.
 */
public final class VoiceTranslationBinding extends ui.binding.VoiceTranslationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTalk;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivPlayType;

  @NonNull
  public final ImageView ivVoiceLevel;

  @NonNull
  public final LinearLayout llLanguageIn;

  @NonNull
  public final LinearLayout llLanguageOut;

  @NonNull
  public final LinearLayout llLanguageSelect;

  @NonNull
  public final LinearLayout llNoRecord;

  @NonNull
  public final LinearLayout llTalk;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvConv;

  @NonNull
  public final TextView tvCancelTip;

  @NonNull
  public final TextView tvLanguageIn;

  @NonNull
  public final TextView tvLanguageOut;

  // The same views under the names other callers use.
  @NonNull
  public final FrameLayout talkContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView changeButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView playTypeButton;

  @NonNull
  public final LinearLayout languageInLayout;

  @NonNull
  public final LinearLayout languageOutLayout;

  @NonNull
  public final LinearLayout languageSelectLayout;

  @NonNull
  public final LinearLayout talkLayout;

  @NonNull
  public final RecyclerView conversationList;

  @NonNull
  public final TextView cancelTipText;

  @NonNull
  public final TextView languageInText;

  @NonNull
  public final TextView languageOutText;

  /**
   * tipView is a third reference to tvCancelTip, alongside cancelTipText.
   */
  @NonNull
  public final TextView tipView;

  /**
   * langInText and langOutText repeat tvLanguageIn and tvLanguageOut, so each language label has
   * three names in this class and a fourth in EmptyListHolder.
   */
  @NonNull
  public final TextView langInText;

  @NonNull
  public final TextView langOutText;

  public VoiceTranslationBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flTalk, @NonNull ImageView ivBack, @NonNull ImageView ivChange, @NonNull ImageView ivClear, @NonNull ImageView ivPlayType, @NonNull ImageView ivVoiceLevel, @NonNull LinearLayout llLanguageIn, @NonNull LinearLayout llLanguageOut, @NonNull LinearLayout llLanguageSelect, @NonNull LinearLayout llNoRecord, @NonNull LinearLayout llTalk, @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvConv, @NonNull TextView tvCancelTip, @NonNull TextView tvLanguageIn, @NonNull TextView tvLanguageOut) {
    this.rootView = rootView;
    this.flTalk = flTalk;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivClear = ivClear;
    this.ivPlayType = ivPlayType;
    this.ivVoiceLevel = ivVoiceLevel;
    this.llLanguageIn = llLanguageIn;
    this.llLanguageOut = llLanguageOut;
    this.llLanguageSelect = llLanguageSelect;
    this.llNoRecord = llNoRecord;
    this.llTalk = llTalk;
    this.pbLoading = pbLoading;
    this.rvConv = rvConv;
    this.tvCancelTip = tvCancelTip;
    this.tvLanguageIn = tvLanguageIn;
    this.tvLanguageOut = tvLanguageOut;
    // Only these three views have no second name here: pbLoading keeps just its own name, while
    // ivVoiceLevel and llNoRecord get theirs through the inherited fields below. rvConv ends up
    // with four references: rvConv, conversationList, listView and recyclerView.
    this.talkContainer = flTalk;
    this.backButton = ivBack;
    this.changeButton = ivChange;
    this.clearButton = ivClear;
    this.playTypeButton = ivPlayType;
    this.languageInLayout = llLanguageIn;
    this.languageOutLayout = llLanguageOut;
    this.languageSelectLayout = llLanguageSelect;
    this.talkLayout = llTalk;
    this.conversationList = rvConv;
    this.cancelTipText = tvCancelTip;
    this.languageInText = tvLanguageIn;
    this.languageOutText = tvLanguageOut;
    this.tipView = tvCancelTip;
    this.langInText = tvLanguageIn;
    this.langOutText = tvLanguageOut;
    // Alias superclass fields, set to the same views.
    ((ui.binding.VoiceTranslationBinding) this).emptyView = llNoRecord;
    ((ui.binding.VoiceTranslationBinding) this).listView = rvConv;
    ((ui.binding.VoiceTranslationBinding) this).voiceLevelImage = ivVoiceLevel;
    ((binding.VoiceTranslationBinding) this).topLayout = llLanguageSelect;
    ((binding.VoiceTranslationBinding) this).bottomLayout = llTalk;
    ((binding.VoiceTranslationBinding) this).recyclerView = rvConv;
    ((ui.binding.EmptyListHolder) this).languageInText = tvLanguageIn;
    ((ui.binding.EmptyListHolder) this).languageOutText = tvLanguageOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Required by ViewBinding; the caller must attach this view, because inflate gives it no
    // parent.
    return rootView;
  }

  @NonNull
  public static VoiceTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view is returned unattached and the layout
    // params on its root element are not applied. The cast in the return requires that root
    // element to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_voice_translation, null, false);
    // Kept outside the labelled block so that, after a break, it still holds the id of the lookup
    // that failed.
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // findChildViewById looks only below root and returns null when no descendant has the id,
      // which triggers the break.
      id = R.id.fl_talk;
      FrameLayout flTalk = ViewBindings.findChildViewById(root, id);
      if (flTalk == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(root, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(root, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_play_type;
      ImageView ivPlayType = ViewBindings.findChildViewById(root, id);
      if (ivPlayType == null) {
        break missingId;
      }

      id = R.id.iv_voice_level;
      ImageView ivVoiceLevel = ViewBindings.findChildViewById(root, id);
      // Trace: if iv_voice_level is missing, five views have been found, id equals
      // R.id.iv_voice_level, and the break skips the remaining ten lookups.
      if (ivVoiceLevel == null) {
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

      id = R.id.ll_language_select;
      LinearLayout llLanguageSelect = ViewBindings.findChildViewById(root, id);
      if (llLanguageSelect == null) {
        break missingId;
      }

      id = R.id.ll_no_record;
      LinearLayout llNoRecord = ViewBindings.findChildViewById(root, id);
      if (llNoRecord == null) {
        break missingId;
      }

      id = R.id.ll_talk;
      LinearLayout llTalk = ViewBindings.findChildViewById(root, id);
      if (llTalk == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(root, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_conv;
      RecyclerView rvConv = ViewBindings.findChildViewById(root, id);
      if (rvConv == null) {
        break missingId;
      }

      id = R.id.tv_cancel_tip;
      TextView tvCancelTip = ViewBindings.findChildViewById(root, id);
      if (tvCancelTip == null) {
        break missingId;
      }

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

      // Reached only after all sixteen lookups succeed; the argument order must match the
      // constructor's parameters, since swapping two views of the same type would still compile
      // but bind the wrong views.
      return new VoiceTranslationBinding((ConstraintLayout) root, flTalk, ivBack, ivChange, ivClear, ivPlayType, ivVoiceLevel, llLanguageIn, llLanguageOut, llLanguageSelect, llNoRecord, llTalk, pbLoading, rvConv, tvCancelTip, tvLanguageIn, tvLanguageOut);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = root.getResources().getResourceName(id);
    // The failure surfaces as an exception rather than a null return, so no caller ever holds a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
