/*
 * Binds the free-talk screen's inflated layout to typed view fields. inflate builds the view tree
 * and looks up each required child by id, then either constructs the binding or throws an
 * exception naming the first missing id. The constructor stores each view under its own field,
 * again under the underscore-named aliases, and again in the superclass fields of the parent
 * bindings. Code reading any of those names therefore gets the same view object. getRoot returns
 * the layout's top-level view.
 */
package layouts;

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
import binding.LayoutBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.calralix.audio.R;

public final class FreeTalkBinding extends ui.binding.FreeTalkBinding implements ViewBinding, LayoutBinding {
  /**
   * The inflated layout's top view, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Also stored as iv_change and as the parent binding's sendButton.
   */
  @NonNull
  public final ImageView ivChange;

  /**
   * Also stored as iv_clear and as the parent binding's menuButton.
   */
  @NonNull
  public final ImageView ivClear;

  /**
   * Also stored as iv_free_talk and as the parent binding's talkButton.
   */
  @NonNull
  public final ImageView ivFreeTalk;

  /**
   * The same object is also the parent binding's recordingHint.
   */
  @NonNull
  public final LottieAnimationView lavFreeTalk;

  @NonNull
  public final LinearLayout llLanguageIn;

  @NonNull
  public final LinearLayout llLanguageOut;

  @NonNull
  public final LinearLayout llLanguageSelect;

  @NonNull
  public final LinearLayout llNoRecord;

  /**
   * The conversation list, also exposed as the parent binding's messageList.
   */
  @NonNull
  public final RecyclerView rvConv;

  /**
   * Also stored as tvLangIn and languageInText in the parent bindings.
   */
  @NonNull
  public final TextView tvLanguageIn;

  @NonNull
  public final TextView tvLanguageOut;

  // The same views under the names other callers use.
  @NonNull
  public final ImageView iv_back;

  @NonNull
  public final ImageView iv_change;

  @NonNull
  public final ImageView iv_clear;

  @NonNull
  public final ImageView iv_free_talk;

  /**
   * Parameters arrive in the order inflate finds them. The annotations do not check for null, so
   * inflate's lookups are what ensure every field is set.
   */
  public FreeTalkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivChange, @NonNull ImageView ivClear, @NonNull ImageView ivFreeTalk, @NonNull LottieAnimationView lavFreeTalk, @NonNull LinearLayout llLanguageIn, @NonNull LinearLayout llLanguageOut, @NonNull LinearLayout llLanguageSelect, @NonNull LinearLayout llNoRecord, @NonNull RecyclerView rvConv, @NonNull TextView tvLanguageIn, @NonNull TextView tvLanguageOut) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivClear = ivClear;
    this.ivFreeTalk = ivFreeTalk;
    this.lavFreeTalk = lavFreeTalk;
    this.llLanguageIn = llLanguageIn;
    this.llLanguageOut = llLanguageOut;
    this.llLanguageSelect = llLanguageSelect;
    this.llNoRecord = llNoRecord;
    this.rvConv = rvConv;
    this.tvLanguageIn = tvLanguageIn;
    this.tvLanguageOut = tvLanguageOut;
    this.iv_back = ivBack;
    this.iv_change = ivChange;
    this.iv_clear = ivClear;
    this.iv_free_talk = ivFreeTalk;
    // Alias superclass fields, set to the same views.
    ((ui.binding.FreeTalkBinding) this).emptyView = llNoRecord;
    ((ui.binding.FreeTalkBinding) this).recordingHint = lavFreeTalk;
    ((ui.binding.FreeTalkBinding) this).talkButton = ivFreeTalk;
    ((ui.binding.FreeTalkBinding) this).talkContainer = llLanguageSelect;
    ((ui.binding.FreeTalkBinding) this).leftButton = llLanguageIn;
    ((ui.binding.FreeTalkBinding) this).rightButton = llLanguageOut;
    ((ui.binding.FreeTalkBinding) this).menuButton = ivClear;
    ((ui.binding.FreeTalkBinding) this).sendButton = ivChange;
    ((ui.binding.ActivityFreeTalkBinding) this).messageList = rvConv;
    ((binding.FreeTalkBinding) this).tvLangIn = tvLanguageIn;
    ((binding.FreeTalkBinding) this).tvLangOut = tvLanguageOut;
    ((ui.binding.AuthCallback) this).languageInText = tvLanguageIn;
    ((ui.binding.AuthCallback) this).languageOutText = tvLanguageOut;
  }

  /**
   * Meets ViewBinding's contract by returning the top-level layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and without attaching, so the caller must add getRoot to a window or
    // container itself.
    View root = inflater.inflate(R.layout.activity_free_talk, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches the root's descendants; a null result jumps past the return to
      // the exception code.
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

      id = R.id.iv_free_talk;
      ImageView ivFreeTalk = ViewBindings.findChildViewById(root, id);
      if (ivFreeTalk == null) {
        break missingId;
      }

      id = R.id.lav_free_talk;
      LottieAnimationView lavFreeTalk = ViewBindings.findChildViewById(root, id);
      if (lavFreeTalk == null) {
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

      id = R.id.rv_conv;
      RecyclerView rvConv = ViewBindings.findChildViewById(root, id);
      if (rvConv == null) {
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

      // Reached only when all twelve lookups succeed. The cast assumes the layout's top element is
      // a ConstraintLayout; otherwise a ClassCastException is thrown.
      return new FreeTalkBinding((ConstraintLayout) root, ivBack, ivChange, ivClear, ivFreeTalk, lavFreeTalk, llLanguageIn, llLanguageOut, llLanguageSelect, llNoRecord, rvConv, tvLanguageIn, tvLanguageOut);
    }
    // Turns the failing id into its full resource name for the message. For example, if rv_conv is
    // missing, the message names that id and none of the nine views checked before it.
    String missingId = root.getResources().getResourceName(id);
    // A layout lacking a required child fails here at inflate time, instead of handing back a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
