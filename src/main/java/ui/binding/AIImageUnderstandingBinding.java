/*
 * Binds the activity_ai_image_understanding layout, which has thirteen required children. inflate
 * creates a detached tree, searches for each id in turn, and either constructs the binding or
 * throws with the first id that returned null. Besides the layout-named fields, the constructor
 * fills seven alias fields that point at six of those views. etInput appears as questionInput and
 * asrText, and tvTime as timerText. ivListen and llListen appear as recordButton and
 * recordTipView, and ivMoreOpt and llMoreOpt as moreButton and moreOptionsLayout.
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
import com.airbnb.lottie.LottieAnimationView;
import com.calralix.audio.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;

/**
 * Implements two ViewBinding interfaces, and getRoot is the only interface method the class
 * declares.
 */
public final class AIImageUnderstandingBinding implements ViewBinding, viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout btnAlbum;

  @NonNull
  public final ShapeLinearLayout btnTakePhoto;

  @NonNull
  public final ShapeEditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivListen;

  @NonNull
  public final ImageView ivMoreOpt;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LottieAnimationView lavListen;

  @NonNull
  public final LinearLayout llListen;

  @NonNull
  public final LinearLayout llMoreOpt;

  @NonNull
  public final RecyclerView rvConv;

  @NonNull
  public final TextView tvTime;

  // The same views under the names other callers use.
  @NonNull
  public final TextView timerText;

  @NonNull
  public final ShapeEditText questionInput;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final LinearLayout recordTipView;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final LinearLayout moreOptionsLayout;

  /**
   * asrText and questionInput both name etInput, so text set through one is the text read through
   * the other.
   */
  @NonNull
  public final ShapeEditText asrText;

  /**
   * Thirteen views plus the root are taken in layout-id order; the constructor keeps them as given
   * and checks none for null.
   */
  public AIImageUnderstandingBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeLinearLayout btnAlbum, @NonNull ShapeLinearLayout btnTakePhoto, @NonNull ShapeEditText etInput, @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull ImageView ivListen, @NonNull ImageView ivMoreOpt, @NonNull ImageView ivSend, @NonNull LottieAnimationView lavListen, @NonNull LinearLayout llListen, @NonNull LinearLayout llMoreOpt, @NonNull RecyclerView rvConv, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnAlbum = btnAlbum;
    this.btnTakePhoto = btnTakePhoto;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivListen = ivListen;
    this.ivMoreOpt = ivMoreOpt;
    this.ivSend = ivSend;
    this.lavListen = lavListen;
    this.llListen = llListen;
    this.llMoreOpt = llMoreOpt;
    this.rvConv = rvConv;
    this.tvTime = tvTime;
    this.timerText = tvTime;
    this.questionInput = etInput;
    this.recordButton = ivListen;
    this.recordTipView = llListen;
    this.moreButton = ivMoreOpt;
    this.moreOptionsLayout = llMoreOpt;
    this.asrText = etInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AIImageUnderstandingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree comes back detached, and the root's layout_ attributes stay
    // unused until it is attached.
    View root = inflater.inflate(R.layout.activity_ai_image_understanding, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // Lookups run in alphabetical id order, from btn_album to tv_time, and that order decides
      // which id an error reports.
      id = R.id.btn_album;
      ShapeLinearLayout btnAlbum = ViewBindings.findChildViewById(root, id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      ShapeLinearLayout btnTakePhoto = ViewBindings.findChildViewById(root, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.et_input;
      ShapeEditText etInput = ViewBindings.findChildViewById(root, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(root, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_listen;
      ImageView ivListen = ViewBindings.findChildViewById(root, id);
      if (ivListen == null) {
        break missingId;
      }

      id = R.id.iv_more_opt;
      ImageView ivMoreOpt = ViewBindings.findChildViewById(root, id);
      if (ivMoreOpt == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(root, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.lav_listen;
      LottieAnimationView lavListen = ViewBindings.findChildViewById(root, id);
      if (lavListen == null) {
        break missingId;
      }

      id = R.id.ll_listen;
      LinearLayout llListen = ViewBindings.findChildViewById(root, id);
      if (llListen == null) {
        break missingId;
      }

      id = R.id.ll_more_opt;
      LinearLayout llMoreOpt = ViewBindings.findChildViewById(root, id);
      if (llMoreOpt == null) {
        break missingId;
      }

      id = R.id.rv_conv;
      RecyclerView rvConv = ViewBindings.findChildViewById(root, id);
      if (rvConv == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(root, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every argument is non-null; the cast
      // still requires the layout root to be a ConstraintLayout.
      return new AIImageUnderstandingBinding((ConstraintLayout) root, btnAlbum, btnTakePhoto, etInput, ivBack, ivClear, ivListen, ivMoreOpt, ivSend, lavListen, llListen, llMoreOpt, rvConv, tvTime);
    }
    // id holds the failing lookup. For example, with ll_more_opt absent, iv_more_opt is found
    // first, and the exception names ll_more_opt by its full resource name in the form
    // package:id/ll_more_opt.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
