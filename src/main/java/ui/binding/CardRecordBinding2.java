/*
 * Inflates the ai_activity_card_record_list layout and binds its root and eleven child views: a
 * RecyclerView, a FrameLayout, three ImageViews, a LottieAnimationView, a LinearLayout, a
 * ShapeTextView and three plain TextViews. inflate looks them up in a fixed order and throws a
 * NullPointerException naming the first absent id. Otherwise the constructor stores all eleven and
 * adds one alias for tvDeleteSelAll.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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
import com.hjq.shape.view.ShapeTextView;

/**
 * Unlike the other bindings alongside it, this class implements only the androidx ViewBinding
 * interface, so it cannot be passed where viewbinding.ViewBinding is required.
 */
public final class CardRecordBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRecord;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleteSel;

  @NonNull
  public final ImageView ivRecordStart;

  @NonNull
  public final LottieAnimationView lavRecordEnd;

  @NonNull
  public final LinearLayout llNoRecord;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ShapeTextView tvDelete;

  @NonNull
  public final TextView tvDeleteSelAll;

  @NonNull
  public final TextView tvDeleteSelCancel;

  @NonNull
  public final TextView tvTitle;

  // The same views under the names other callers use.
  @NonNull
  public final TextView selectAllButton;

  /**
   * The order has three ImageView and three TextView parameters, which a swap would not stop from
   * compiling; it must match the call at the end of inflate.
   */
  public CardRecordBinding2(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flRecord, @NonNull ImageView ivBack, @NonNull ImageView ivDeleteSel, @NonNull ImageView ivRecordStart, @NonNull LottieAnimationView lavRecordEnd, @NonNull LinearLayout llNoRecord, @NonNull RecyclerView rvContent, @NonNull ShapeTextView tvDelete, @NonNull TextView tvDeleteSelAll, @NonNull TextView tvDeleteSelCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flRecord = flRecord;
    this.ivBack = ivBack;
    this.ivDeleteSel = ivDeleteSel;
    this.ivRecordStart = ivRecordStart;
    this.lavRecordEnd = lavRecordEnd;
    this.llNoRecord = llNoRecord;
    this.rvContent = rvContent;
    this.tvDelete = tvDelete;
    this.tvDeleteSelAll = tvDeleteSelAll;
    this.tvDeleteSelCancel = tvDeleteSelCancel;
    this.tvTitle = tvTitle;
    // selectAllButton is the only alias and shares its object with tvDeleteSelAll, so text or
    // listeners set through one appear on the other.
    this.selectAllButton = tvDeleteSelAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed in by inflate.
    return rootView;
  }

  @NonNull
  public static CardRecordBinding2 inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated without a parent and not attached, so the caller must attach getRoot()
    // itself.
    View root = inflater.inflate(R.layout.ai_activity_card_record_list, null, false);
    // Outside the labeled block so the failure code can still read it after a break.
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.fl_record;
      FrameLayout flRecord = ViewBindings.findChildViewById(root, id);
      if (flRecord == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete_sel;
      ImageView ivDeleteSel = ViewBindings.findChildViewById(root, id);
      if (ivDeleteSel == null) {
        break missingId;
      }

      id = R.id.iv_record_start;
      ImageView ivRecordStart = ViewBindings.findChildViewById(root, id);
      if (ivRecordStart == null) {
        break missingId;
      }

      id = R.id.lav_record_end;
      LottieAnimationView lavRecordEnd = ViewBindings.findChildViewById(root, id);
      if (lavRecordEnd == null) {
        break missingId;
      }

      id = R.id.ll_no_record;
      LinearLayout llNoRecord = ViewBindings.findChildViewById(root, id);
      if (llNoRecord == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(root, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      ShapeTextView tvDelete = ViewBindings.findChildViewById(root, id);
      if (tvDelete == null) {
        break missingId;
      }

      // tv_delete is looked up before tv_delete_sel_all and tv_delete_sel_cancel because the
      // lookups follow id-name order, and in that order a prefix sorts first.
      id = R.id.tv_delete_sel_all;
      TextView tvDeleteSelAll = ViewBindings.findChildViewById(root, id);
      if (tvDeleteSelAll == null) {
        break missingId;
      }

      id = R.id.tv_delete_sel_cancel;
      TextView tvDeleteSelCancel = ViewBindings.findChildViewById(root, id);
      if (tvDeleteSelCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all eleven views found. The cast throws ClassCastException if the
      // layout's root element is not a ConstraintLayout.
      return new CardRecordBinding2((ConstraintLayout) root, flRecord, ivBack, ivDeleteSel, ivRecordStart, lavRecordEnd, llNoRecord, rvContent, tvDelete, tvDeleteSelAll, tvDeleteSelCancel, tvTitle);
    }
    // Example: if rv_content is absent, the six lookups from fl_record through ll_no_record
    // succeeded, and the message names rv_content. The remaining lookups never run.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
