/*
 * Inflates the machine-translation screen and keeps its root and thirteen child views: an input
 * field, six image views, two language rows and four text views. inflate looks up the ids in a
 * fixed order and throws naming the first missing one. The constructor then copies the input,
 * output, language and button views into fields of several ancestor classes. As a result, code
 * holding this object as any of those types reads the same views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;

/**
 * Shares its simple name with its superclass, so that class and the casts to it are written fully
 * qualified.
 */
public final class MachineTranslationBinding extends ui.binding.MachineTranslationBinding implements ViewBinding, binding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etInputText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayType;

  @NonNull
  public final LinearLayout llLanguageIn;

  @NonNull
  public final LinearLayout llLanguageOut;

  @NonNull
  public final TextView tvLanguageIn;

  @NonNull
  public final TextView tvLanguageOut;

  @NonNull
  public final TextView tvOutput;

  @NonNull
  public final TextView tvTranslation;

  /**
   * Writes eleven inherited fields through casts to four types; as this class is final, each cast
   * target must be an ancestor class, and the cast picks whose field is written. inputText is set
   * in two of them, both to etInputText; outputText and resultText both get tvOutput, so every
   * alias of one view is the same object.
   */
  public MachineTranslationBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInputText, @NonNull ImageView ivBack, @NonNull ImageView ivChange, @NonNull ImageView ivClear, @NonNull ImageView ivCopy, @NonNull ImageView ivPlay, @NonNull ImageView ivPlayType, @NonNull LinearLayout llLanguageIn, @NonNull LinearLayout llLanguageOut, @NonNull TextView tvLanguageIn, @NonNull TextView tvLanguageOut, @NonNull TextView tvOutput, @NonNull TextView tvTranslation) {
    this.rootView = rootView;
    this.etInputText = etInputText;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivClear = ivClear;
    this.ivCopy = ivCopy;
    this.ivPlay = ivPlay;
    this.ivPlayType = ivPlayType;
    this.llLanguageIn = llLanguageIn;
    this.llLanguageOut = llLanguageOut;
    this.tvLanguageIn = tvLanguageIn;
    this.tvLanguageOut = tvLanguageOut;
    this.tvOutput = tvOutput;
    this.tvTranslation = tvTranslation;
    // Alias superclass fields, set to the same views.
    ((ui.binding.MachineTranslationBinding) this).inputEdit = etInputText;
    ((ui.binding.MachineTranslationBinding) this).speakerIcon = ivPlay;
    ((ui.binding.ActivityMachineTranslationBinding) this).translateButton = tvTranslation;
    ((bindings.MachineTranslationBinding) this).inputText = etInputText;
    ((bindings.MachineTranslationBinding) this).outputText = tvOutput;
    ((bindings.MachineTranslationBinding) this).inputLanguageText = tvLanguageIn;
    ((bindings.MachineTranslationBinding) this).outputLanguageText = tvLanguageOut;
    ((ui.binding.AsrSession) this).languageInText = tvLanguageIn;
    ((ui.binding.AsrSession) this).inputText = etInputText;
    ((ui.binding.AsrSession) this).resultText = tvOutput;
    ((ui.binding.AsrSession) this).languageOutText = tvLanguageOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MachineTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent; the caller attaches getRoot() itself.
    View root = inflater.inflate(R.layout.activity_machine_translation, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.et_input_text;
      // findChildViewById returns null if no view below root has this id; a non-EditText view with
      // it throws ClassCastException here.
      EditText etInputText = ViewBindings.findChildViewById(root, id);
      if (etInputText == null) {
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

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(root, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_play;
      // The iv_play view is the one later copied into the inherited speakerIcon field.
      ImageView ivPlay = ViewBindings.findChildViewById(root, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_type;
      ImageView ivPlayType = ViewBindings.findChildViewById(root, id);
      if (ivPlayType == null) {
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

      id = R.id.tv_output;
      TextView tvOutput = ViewBindings.findChildViewById(root, id);
      if (tvOutput == null) {
        break missingId;
      }

      id = R.id.tv_translation;
      TextView tvTranslation = ViewBindings.findChildViewById(root, id);
      if (tvTranslation == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; the cast needs a ConstraintLayout top element.
      return new MachineTranslationBinding((ConstraintLayout) root, etInputText, ivBack, ivChange, ivClear, ivCopy, ivPlay, ivPlayType, llLanguageIn, llLanguageOut, tvLanguageIn, tvLanguageOut, tvOutput, tvTranslation);
    }
    // id names the failed lookup, e.g. R.id.tv_translation when only that button is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
