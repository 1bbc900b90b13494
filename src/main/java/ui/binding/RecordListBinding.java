/*
 * Binds the record-list layout. inflate looks up ten required views in alphabetical id order, and
 * the constructor stores them and adds seven alias fields that reuse them. tvDelete is reachable
 * as actionButton and deleteButton, and tvDeleteSelAll as selectAllButton and selectAllText. The
 * first missing id stops inflate with a NullPointerException naming it. getRoot returns the
 * detached root, and the one getRoot serves both implemented interfaces.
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
import com.hjq.shape.view.ShapeTextView;

/**
 * Implements androidx ViewBinding and a second interface, viewbinding.ViewBinding. This class's
 * single set of methods must satisfy both.
 */
public final class RecordListBinding implements ViewBinding, viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleteSel;

  @NonNull
  public final LinearLayout llNoRecord;

  /**
   * Here the list is a plain RecyclerView, unlike the CustomRecyclerView in the recording binding.
   * It is also exposed as contentView.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ShapeTextView tvDelete;

  @NonNull
  public final TextView tvDeleteSelAll;

  @NonNull
  public final TextView tvDeleteSelCancel;

  @NonNull
  public final TextView tvImportAudio;

  @NonNull
  public final TextView tvStartRecord;

  @NonNull
  public final TextView tvTitle;

  // The same views under the names other callers use.
  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * actionButton and deleteButton are the same ShapeTextView as tvDelete; changing its text or
   * enabled state through one affects all three.
   */
  @NonNull
  public final ShapeTextView actionButton;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final ShapeTextView deleteButton;

  @NonNull
  public final TextView selectAllButton;

  @NonNull
  public final TextView selectAllText;

  /**
   * TextViews tvDeleteSelAll, tvDeleteSelCancel, tvImportAudio, tvStartRecord and tvTitle share a
   * type. Swapping any two compiles but binds selectTitle or selectAllText to the wrong view.
   */
  public RecordListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivDeleteSel, @NonNull LinearLayout llNoRecord, @NonNull RecyclerView rvContent, @NonNull ShapeTextView tvDelete, @NonNull TextView tvDeleteSelAll, @NonNull TextView tvDeleteSelCancel, @NonNull TextView tvImportAudio, @NonNull TextView tvStartRecord, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDeleteSel = ivDeleteSel;
    this.llNoRecord = llNoRecord;
    this.rvContent = rvContent;
    this.tvDelete = tvDelete;
    this.tvDeleteSelAll = tvDeleteSelAll;
    this.tvDeleteSelCancel = tvDeleteSelCancel;
    this.tvImportAudio = tvImportAudio;
    this.tvStartRecord = tvStartRecord;
    this.tvTitle = tvTitle;
    // ivBack, ivDeleteSel, tvDeleteSelCancel, tvImportAudio and tvStartRecord get no alias.
    // emptyView refers to llNoRecord and selectTitle refers to tvTitle.
    this.contentView = rvContent;
    this.emptyView = llNoRecord;
    this.actionButton = tvDelete;
    this.selectTitle = tvTitle;
    this.deleteButton = tvDelete;
    this.selectAllButton = tvDeleteSelAll;
    this.selectAllText = tvDeleteSelAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, and the return casts its root to ConstraintLayout.
    // The caller must attach the tree itself.
    View root = inflater.inflate(R.layout.ai_activity_record_list, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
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

      // tvDelete must be a ShapeTextView; a plain TextView at this id throws ClassCastException at
      // this assignment rather than reaching the null check.
      id = R.id.tv_delete;
      ShapeTextView tvDelete = ViewBindings.findChildViewById(root, id);
      if (tvDelete == null) {
        break missingId;
      }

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

      id = R.id.tv_import_audio;
      TextView tvImportAudio = ViewBindings.findChildViewById(root, id);
      if (tvImportAudio == null) {
        break missingId;
      }

      id = R.id.tv_start_record;
      TextView tvStartRecord = ViewBindings.findChildViewById(root, id);
      if (tvStartRecord == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RecordListBinding((ConstraintLayout) root, ivBack, ivDeleteSel, llNoRecord, rvContent, tvDelete, tvDeleteSelAll, tvDeleteSelCancel, tvImportAudio, tvStartRecord, tvTitle);
    }
    // Reached only by a break, with id set to the failed lookup. If tv_import_audio is missing,
    // its full resource name ends the message, and tv_start_record and tv_title are never looked
    // up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
