/*
 * Supplies typed access to the video-translation layout. inflate builds the tree, resolves twelve
 * required views by id in a fixed order, and either constructs the binding or throws with the name
 * of the first id that was missing. The constructor then fills five alias fields from those same
 * views, two of which share the list. getRoot returns the unattached top ConstraintLayout for the
 * caller to attach.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;

/**
 * Every field is final and assigned once in the constructor, so each instance reflects exactly one
 * inflated tree.
 */
public final class VideoTranslationBinding implements ViewBinding {
  /**
   * The top view returned by getRoot; all other fields are found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCenterImage;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivShowFloating;

  @NonNull
  public final LinearLayout llLanguageIn;

  @NonNull
  public final LinearLayout llLanguageOut;

  @NonNull
  public final LinearLayout llLanguageSelect;

  /**
   * Also reachable as recyclerView and rvTranslation; an adapter or layout manager set through any
   * of the three names applies to this one list.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as TextView, so the layout element may be any TextView subclass; it is aliased as
   * startButton.
   */
  @NonNull
  public final TextView stvStartTranslate;

  /**
   * Aliased as languageInText, just as tvLanguageOut is aliased as languageOutText.
   */
  @NonNull
  public final TextView tvLanguageIn;

  @NonNull
  public final TextView tvLanguageOut;

  // The same views under the names other callers use.
  @NonNull
  public final TextView languageInText;

  @NonNull
  public final TextView languageOutText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvTranslation;

  @NonNull
  public final TextView startButton;

  /**
   * Takes the root and the twelve looked-up views; the alias fields are filled from these same
   * arguments, so no extra parameter is needed for them.
   */
  public VideoTranslationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivCenterImage, @NonNull ImageView ivChange, @NonNull ImageView ivClear, @NonNull ImageView ivShowFloating, @NonNull LinearLayout llLanguageIn, @NonNull LinearLayout llLanguageOut, @NonNull LinearLayout llLanguageSelect, @NonNull RecyclerView rvList, @NonNull TextView stvStartTranslate, @NonNull TextView tvLanguageIn, @NonNull TextView tvLanguageOut) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCenterImage = ivCenterImage;
    this.ivChange = ivChange;
    this.ivClear = ivClear;
    this.ivShowFloating = ivShowFloating;
    this.llLanguageIn = llLanguageIn;
    this.llLanguageOut = llLanguageOut;
    this.llLanguageSelect = llLanguageSelect;
    this.rvList = rvList;
    this.stvStartTranslate = stvStartTranslate;
    this.tvLanguageIn = tvLanguageIn;
    this.tvLanguageOut = tvLanguageOut;
    // Alias assignments follow the primary ones; as the aliases are final, each needs an
    // assignment here or compilation fails.
    this.languageInText = tvLanguageIn;
    this.languageOutText = tvLanguageOut;
    this.recyclerView = rvList;
    this.rvTranslation = rvList;
    this.startButton = stvStartTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root without a parent; the caller must
    // place getRoot() on screen.
    View root = inflater.inflate(R.layout.ai_activity_video_translation, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // Lookups run in field order; if several ids are missing, only the first in this sequence is
      // reported.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_center_image;
      ImageView ivCenterImage = ViewBindings.findChildViewById(root, id);
      if (ivCenterImage == null) {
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

      id = R.id.iv_show_floating;
      ImageView ivShowFloating = ViewBindings.findChildViewById(root, id);
      if (ivShowFloating == null) {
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

      // Assigned to a RecyclerView, so the layout element with this id must be a RecyclerView or a
      // subclass, or a ClassCastException follows.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(root, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.stv_start_translate;
      TextView stvStartTranslate = ViewBindings.findChildViewById(root, id);
      if (stvStartTranslate == null) {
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

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise it throws
      // after every lookup succeeded.
      return new VideoTranslationBinding((ConstraintLayout) root, ivBack, ivCenterImage, ivChange, ivClear, ivShowFloating, llLanguageIn, llLanguageOut, llLanguageSelect, rvList, stvStartTranslate, tvLanguageIn, tvLanguageOut);
    }
    // Reached only through a break, so id names the failed lookup; getResourceName renders it as
    // package:type/entry, for example one ending in id/rv_list.
    String missingId = root.getResources().getResourceName(id);
    // No partially filled binding is ever returned; a missing view always ends inflate with this
    // unchecked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
