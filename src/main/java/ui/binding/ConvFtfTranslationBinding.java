/*
 * Binds one inflated ai_activity_conv_ftf_translation layout: the two talk areas with their
 * buttons, captions, status texts and ripple views, the top and bottom RecyclerViews, and the
 * in/out language selectors. inflate builds the tree detached, looks up each required id in order,
 * and throws a NullPointerException naming the first id it cannot find. The constructor fills this
 * class's final fields, then assigns the inherited ConvFtfBinding fields to the same view objects.
 * Code typed against ConvFtfBinding and code using this class therefore reach identical views.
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
 * Extends the abstract ConvFtfBinding, which declares no getRoot of its own, so the getRoot below
 * satisfies ViewBinding for both types.
 */
public final class ConvFtfTranslationBinding extends ConvFtfBinding implements ViewBinding {
  /**
   * Root of the inflated tree; inflate casts it to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMore;

  /**
   * Unlike llTalkBottom, this icon has no superclass name, and neither do ivTalkTop, tvTalkBottom
   * and tvTalkTop; they are reachable only through this class.
   */
  @NonNull
  public final ImageView ivTalkBottom;

  @NonNull
  public final ImageView ivTalkTop;

  @NonNull
  public final LinearLayout llLanguageIn;

  @NonNull
  public final LinearLayout llLanguageOut;

  /**
   * Exposed as inMicButton and leftTalkButton, while llTalkTop becomes outMicButton and
   * rightTalkButton. The bottom area thus pairs with the in side and the top area with the out
   * side.
   */
  @NonNull
  public final LinearLayout llTalkBottom;

  @NonNull
  public final LinearLayout llTalkTop;

  @NonNull
  public final RecyclerView rvConvBottom;

  @NonNull
  public final RecyclerView rvConvTop;

  /**
   * Set to both langInText and languageInText; tvLanguageOut likewise backs langOutText and
   * languageOutText.
   */
  @NonNull
  public final TextView tvLanguageIn;

  /**
   * Inherited as leftHint, just as tvLanguageOutTip is inherited as rightHint.
   */
  @NonNull
  public final TextView tvLanguageInTip;

  @NonNull
  public final TextView tvLanguageOut;

  @NonNull
  public final TextView tvLanguageOutTip;

  @NonNull
  public final TextView tvTalkBottom;

  @NonNull
  public final TextView tvTalkTop;

  /**
   * Like tvOutStatus and the four ripple views, this field has no superclass counterpart.
   */
  @NonNull
  public final TextView tvInStatus;

  @NonNull
  public final TextView tvOutStatus;

  /**
   * Typed as plain View, so inflate accepts any view class under this id; callers that need a
   * subtype must cast it themselves.
   */
  @NonNull
  public final View inRippleInner;

  @NonNull
  public final View inRippleOuter;

  @NonNull
  public final View outRippleInner;

  @NonNull
  public final View outRippleOuter;

  /**
   * Copies its arguments into final fields, then sets the inherited fields. Those inherited fields
   * are public and non-final, so unlike the fields here, any code can later point them at other
   * views. They stay null until this constructor reaches its second block.
   */
  public ConvFtfTranslationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChange, @NonNull ImageView ivClose, @NonNull ImageView ivMore, @NonNull ImageView ivTalkBottom, @NonNull ImageView ivTalkTop, @NonNull LinearLayout llLanguageIn, @NonNull LinearLayout llLanguageOut, @NonNull LinearLayout llTalkBottom, @NonNull LinearLayout llTalkTop, @NonNull RecyclerView rvConvBottom, @NonNull RecyclerView rvConvTop, @NonNull TextView tvLanguageIn, @NonNull TextView tvLanguageInTip, @NonNull TextView tvLanguageOut, @NonNull TextView tvLanguageOutTip, @NonNull TextView tvTalkBottom, @NonNull TextView tvTalkTop, @NonNull TextView tvInStatus, @NonNull TextView tvOutStatus, @NonNull View inRippleInner, @NonNull View inRippleOuter, @NonNull View outRippleInner, @NonNull View outRippleOuter) {
    this.rootView = rootView;
    this.ivChange = ivChange;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.ivTalkBottom = ivTalkBottom;
    this.ivTalkTop = ivTalkTop;
    this.llLanguageIn = llLanguageIn;
    this.llLanguageOut = llLanguageOut;
    this.llTalkBottom = llTalkBottom;
    this.llTalkTop = llTalkTop;
    this.rvConvBottom = rvConvBottom;
    this.rvConvTop = rvConvTop;
    this.tvLanguageIn = tvLanguageIn;
    this.tvLanguageInTip = tvLanguageInTip;
    this.tvLanguageOut = tvLanguageOut;
    this.tvLanguageOutTip = tvLanguageOutTip;
    this.tvTalkBottom = tvTalkBottom;
    this.tvTalkTop = tvTalkTop;
    this.tvInStatus = tvInStatus;
    this.tvOutStatus = tvOutStatus;
    this.inRippleInner = inRippleInner;
    this.inRippleOuter = inRippleOuter;
    this.outRippleInner = outRippleInner;
    this.outRippleOuter = outRippleOuter;
    // Alias superclass fields, set to the same views.
    ((ui.binding.ConvFtfBinding) this).centerControl = ivChange;
    ((ui.binding.ConvFtfBinding) this).backButton = ivClose;
    ((ui.binding.ConvFtfBinding) this).inLanguageButton = llLanguageIn;
    ((ui.binding.ConvFtfBinding) this).outLanguageButton = llLanguageOut;
    ((ui.binding.ConvFtfBinding) this).inMicButton = llTalkBottom;
    ((ui.binding.ConvFtfBinding) this).outMicButton = llTalkTop;
    ((ui.binding.ConvFtfBinding) this).outActionButton = ivMore;
    ((ui.binding.ConvFtfBinding) this).rvBottom = rvConvBottom;
    ((ui.binding.ConvFtfBinding) this).rvTop = rvConvTop;
    ((ui.binding.ConvFtfBinding) this).langInText = tvLanguageIn;
    ((ui.binding.ConvFtfBinding) this).langOutText = tvLanguageOut;
    ((ui.binding.ConvFtfBinding) this).languageInText = tvLanguageIn;
    ((ui.binding.ConvFtfBinding) this).languageOutText = tvLanguageOut;
    ((ui.binding.ConvFtfBinding) this).leftHint = tvLanguageInTip;
    ((ui.binding.ConvFtfBinding) this).rightHint = tvLanguageOutTip;
    ((ui.binding.ConvFtfBinding) this).leftTalkButton = llTalkBottom;
    ((ui.binding.ConvFtfBinding) this).rightTalkButton = llTalkTop;
  }

  /**
   * Returns the stored root on each call; the ConstraintLayout return type narrows ViewBinding's
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding in which every listed view was found, or throws; no partly filled binding
   * escapes.
   */
  @NonNull
  public static ConvFtfTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the tree is detached and the caller must
    // add getRoot() to a window or container.
    View root = inflater.inflate(R.layout.ai_activity_conv_ftf_translation, null, false);
    // Kept outside the labelled block so the id of the failed lookup is still in scope at the
    // throw.
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // Lookups follow the constructor's parameter order. If both iv_close and tv_out_status were
      // missing, only iv_close would be reported, because the first null breaks out immediately.
      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(root, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(root, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(root, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_talk_bottom;
      ImageView ivTalkBottom = ViewBindings.findChildViewById(root, id);
      if (ivTalkBottom == null) {
        break missingId;
      }

      id = R.id.iv_talk_top;
      ImageView ivTalkTop = ViewBindings.findChildViewById(root, id);
      if (ivTalkTop == null) {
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

      id = R.id.ll_talk_bottom;
      LinearLayout llTalkBottom = ViewBindings.findChildViewById(root, id);
      if (llTalkBottom == null) {
        break missingId;
      }

      id = R.id.ll_talk_top;
      LinearLayout llTalkTop = ViewBindings.findChildViewById(root, id);
      if (llTalkTop == null) {
        break missingId;
      }

      id = R.id.rv_conv_bottom;
      RecyclerView rvConvBottom = ViewBindings.findChildViewById(root, id);
      if (rvConvBottom == null) {
        break missingId;
      }

      id = R.id.rv_conv_top;
      RecyclerView rvConvTop = ViewBindings.findChildViewById(root, id);
      if (rvConvTop == null) {
        break missingId;
      }

      id = R.id.tv_language_in;
      TextView tvLanguageIn = ViewBindings.findChildViewById(root, id);
      if (tvLanguageIn == null) {
        break missingId;
      }

      id = R.id.tv_language_in_tip;
      TextView tvLanguageInTip = ViewBindings.findChildViewById(root, id);
      if (tvLanguageInTip == null) {
        break missingId;
      }

      id = R.id.tv_language_out;
      TextView tvLanguageOut = ViewBindings.findChildViewById(root, id);
      if (tvLanguageOut == null) {
        break missingId;
      }

      id = R.id.tv_language_out_tip;
      TextView tvLanguageOutTip = ViewBindings.findChildViewById(root, id);
      if (tvLanguageOutTip == null) {
        break missingId;
      }

      id = R.id.tv_talk_bottom;
      TextView tvTalkBottom = ViewBindings.findChildViewById(root, id);
      if (tvTalkBottom == null) {
        break missingId;
      }

      id = R.id.tv_talk_top;
      TextView tvTalkTop = ViewBindings.findChildViewById(root, id);
      if (tvTalkTop == null) {
        break missingId;
      }

      id = R.id.tv_in_status;
      TextView tvInStatus = ViewBindings.findChildViewById(root, id);
      if (tvInStatus == null) {
        break missingId;
      }

      id = R.id.tv_out_status;
      TextView tvOutStatus = ViewBindings.findChildViewById(root, id);
      if (tvOutStatus == null) {
        break missingId;
      }

      id = R.id.in_ripple_inner;
      // findChildViewById yields null for an absent id, which breaks out. Because the variable is
      // typed View, the ripple lookups cannot raise a ClassCastException, unlike the typed lookups
      // above.
      View inRippleInner = ViewBindings.findChildViewById(root, id);
      if (inRippleInner == null) {
        break missingId;
      }

      id = R.id.in_ripple_outer;
      View inRippleOuter = ViewBindings.findChildViewById(root, id);
      if (inRippleOuter == null) {
        break missingId;
      }

      id = R.id.out_ripple_inner;
      View outRippleInner = ViewBindings.findChildViewById(root, id);
      if (outRippleInner == null) {
        break missingId;
      }

      id = R.id.out_ripple_outer;
      View outRippleOuter = ViewBindings.findChildViewById(root, id);
      if (outRippleOuter == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root element must be a ConstraintLayout, or
      // this cast throws.
      return new ConvFtfTranslationBinding((ConstraintLayout) root, ivChange, ivClose, ivMore, ivTalkBottom, ivTalkTop, llLanguageIn, llLanguageOut, llTalkBottom, llTalkTop, rvConvBottom, rvConvTop, tvLanguageIn, tvLanguageInTip, tvLanguageOut, tvLanguageOutTip, tvTalkBottom, tvTalkTop, tvInStatus, tvOutStatus, inRippleInner, inRippleOuter, outRippleInner, outRippleOuter);
    }
    // getResourceName returns the package:type/entry form, for example a name ending in
    // id/out_ripple_outer if that view is absent.
    String missingId = root.getResources().getResourceName(id);
    // That name follows the fixed prefix in the NullPointerException message, and the method ends
    // without creating a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
