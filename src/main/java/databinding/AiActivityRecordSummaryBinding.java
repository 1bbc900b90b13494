/*
 * Inflates ai_activity_record_summary detached, looks up twenty-one child views by id and builds
 * the binding from them and the ConstraintLayout root. The constructor stores each view in a
 * public final field, then assigns most of them to fields declared on the superclass and on two
 * other ancestor binding types, reached through casts of this. Each of those types therefore sees
 * the same view objects. A missing id stops inflate with a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;

/**
 * The fields inherited from ui.binding.RecordSummaryBinding and the other ancestors are filled in
 * the constructor, not in inflate.
 */
public final class AiActivityRecordSummaryBinding extends ui.binding.RecordSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etSummary;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlayOrPause;

  @NonNull
  public final ImageView ivSummaryEdit;

  @NonNull
  public final LinearLayout llControlBar;

  /**
   * llMindMap is a ConstraintLayout here, while the call-summary binding types the same id name as
   * a LinearLayout. inflate casts to ConstraintLayout, so the layout must use that class or a
   * subclass.
   */
  @NonNull
  public final ConstraintLayout llMindMap;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SeekBar sbProgress;

  /**
   * A NestedScrollView rather than a ScrollView. The two classes are unrelated, so changing the
   * XML element also means changing this field's type and the lookup in inflate.
   */
  @NonNull
  public final NestedScrollView svSummary;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMindMap;

  @NonNull
  public final TextView tvNowDuration;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTextMindMap;

  @NonNull
  public final TextView tvTextOrigin;

  @NonNull
  public final TextView tvTextSummary;

  @NonNull
  public final TextView tvTitle;

  /**
   * wvMindMap is also reachable as mindMapView, markmapView and mindMapWebView.
   */
  @NonNull
  public final WebView wvMindMap;

  /**
   * wvMindMapHide is aliased only as expandedMindMapWebView.
   */
  @NonNull
  public final WebView wvMindMapHide;

  /**
   * Several views go into two ancestor fields: tvSummary as tvSummary and summaryView, etSummary
   * as etSummary and summaryEdit, ivSummaryEdit as ivEdit and editIcon, tvMindMap as resultText
   * and markmapTip. tvTitle becomes titleText and also tvTitle in binding.RecordSummaryBinding.
   * Casts are required where a field here hides an inherited one of the same name: etSummary,
   * tvSummary, tvDuration and tvTitle. ivBack, ivCopy, ivMore, llMindMap, rvContent, svSummary,
   * tvNowDuration, tvTextMindMap, tvTextOrigin and tvTextSummary get no alias.
   */
  public AiActivityRecordSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSummary, @NonNull ImageView ivBack, @NonNull ImageView ivCopy, @NonNull ImageView ivMore, @NonNull ImageView ivPlayOrPause, @NonNull ImageView ivSummaryEdit, @NonNull LinearLayout llControlBar, @NonNull ConstraintLayout llMindMap, @NonNull RecyclerView rvContent, @NonNull SeekBar sbProgress, @NonNull NestedScrollView svSummary, @NonNull TextView tvDuration, @NonNull TextView tvMindMap, @NonNull TextView tvNowDuration, @NonNull TextView tvSummary, @NonNull TextView tvTextMindMap, @NonNull TextView tvTextOrigin, @NonNull TextView tvTextSummary, @NonNull TextView tvTitle, @NonNull WebView wvMindMap, @NonNull WebView wvMindMapHide) {
    this.rootView = rootView;
    this.etSummary = etSummary;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.ivMore = ivMore;
    this.ivPlayOrPause = ivPlayOrPause;
    this.ivSummaryEdit = ivSummaryEdit;
    this.llControlBar = llControlBar;
    this.llMindMap = llMindMap;
    this.rvContent = rvContent;
    this.sbProgress = sbProgress;
    this.svSummary = svSummary;
    this.tvDuration = tvDuration;
    this.tvMindMap = tvMindMap;
    this.tvNowDuration = tvNowDuration;
    this.tvSummary = tvSummary;
    this.tvTextMindMap = tvTextMindMap;
    this.tvTextOrigin = tvTextOrigin;
    this.tvTextSummary = tvTextSummary;
    this.tvTitle = tvTitle;
    this.wvMindMap = wvMindMap;
    this.wvMindMapHide = wvMindMapHide;
    // Alias superclass fields, set to the same views.
    ((ui.binding.RecordSummaryBinding) this).mindMapView = wvMindMap;
    ((ui.binding.RecordSummaryBinding) this).ivEdit = ivSummaryEdit;
    ((ui.binding.RecordSummaryBinding) this).tvSummary = tvSummary;
    ((ui.binding.RecordSummaryBinding) this).etSummary = etSummary;
    ((ui.binding.RecordSummaryBinding) this).resultText = tvMindMap;
    ((ui.binding.RecordSummaryBinding) this).summaryView = tvSummary;
    ((ui.binding.RecordSummaryBinding) this).summaryEdit = etSummary;
    ((ui.binding.RecordSummaryBinding) this).editIcon = ivSummaryEdit;
    ((ui.binding.RecordSummaryBinding) this).markmapTip = tvMindMap;
    ((ui.binding.RecordSummaryBinding) this).titleText = tvTitle;
    ((ui.binding.RecordSummaryBinding) this).playerLayout = llControlBar;
    ((ui.binding.ActivityRecordSummaryBinding) this).markmapView = wvMindMap;
    ((binding.RecordSummaryBinding) this).ivPlay = ivPlayOrPause;
    ((binding.RecordSummaryBinding) this).seekBar = sbProgress;
    ((binding.RecordSummaryBinding) this).tvDuration = tvDuration;
    ((binding.RecordSummaryBinding) this).tvTitle = tvTitle;
    ((binding.RecordSummaryBinding) this).mindMapWebView = wvMindMap;
    ((binding.RecordSummaryBinding) this).expandedMindMapWebView = wvMindMapHide;
  }

  /**
   * Returns the root passed to the constructor, unchanged.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiActivityRecordSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left unattached for the caller to place.
    View root = inflater.inflate(R.layout.ai_activity_record_summary, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // Lookups run in alphabetical order of the id names, from et_summary. The first absent id in
      // that order is the one reported.
      id = R.id.et_summary;
      EditText etSummary = ViewBindings.findChildViewById(root, id);
      if (etSummary == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(root, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(root, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_play_or_pause;
      ImageView ivPlayOrPause = ViewBindings.findChildViewById(root, id);
      if (ivPlayOrPause == null) {
        break missingId;
      }

      id = R.id.iv_summary_edit;
      ImageView ivSummaryEdit = ViewBindings.findChildViewById(root, id);
      if (ivSummaryEdit == null) {
        break missingId;
      }

      id = R.id.ll_control_bar;
      LinearLayout llControlBar = ViewBindings.findChildViewById(root, id);
      if (llControlBar == null) {
        break missingId;
      }

      id = R.id.ll_mind_map;
      // ll_mind_map is requested as a ConstraintLayout. A LinearLayout under that id would throw
      // ClassCastException at this assignment instead of reaching the null check.
      ConstraintLayout llMindMap = ViewBindings.findChildViewById(root, id);
      if (llMindMap == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(root, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = ViewBindings.findChildViewById(root, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.sv_summary;
      // A plain ScrollView under sv_summary would fail the cast here in the same way.
      NestedScrollView svSummary = ViewBindings.findChildViewById(root, id);
      if (svSummary == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(root, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_mind_map;
      TextView tvMindMap = ViewBindings.findChildViewById(root, id);
      if (tvMindMap == null) {
        break missingId;
      }

      id = R.id.tv_now_duration;
      TextView tvNowDuration = ViewBindings.findChildViewById(root, id);
      if (tvNowDuration == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(root, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_text_mind_map;
      TextView tvTextMindMap = ViewBindings.findChildViewById(root, id);
      if (tvTextMindMap == null) {
        break missingId;
      }

      id = R.id.tv_text_origin;
      TextView tvTextOrigin = ViewBindings.findChildViewById(root, id);
      if (tvTextOrigin == null) {
        break missingId;
      }

      id = R.id.tv_text_summary;
      TextView tvTextSummary = ViewBindings.findChildViewById(root, id);
      if (tvTextSummary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_mind_map;
      WebView wvMindMap = ViewBindings.findChildViewById(root, id);
      if (wvMindMap == null) {
        break missingId;
      }

      id = R.id.wv_mind_map_hide;
      WebView wvMindMapHide = ViewBindings.findChildViewById(root, id);
      if (wvMindMapHide == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a ConstraintLayout for the cast.
      return new AiActivityRecordSummaryBinding((ConstraintLayout) root, etSummary, ivBack, ivCopy, ivMore, ivPlayOrPause, ivSummaryEdit, llControlBar, llMindMap, rvContent, sbProgress, svSummary, tvDuration, tvMindMap, tvNowDuration, tvSummary, tvTextMindMap, tvTextOrigin, tvTextSummary, tvTitle, wvMindMap, wvMindMapHide);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // gives its package:type/entry name.
    String missingId = root.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means no caller ever gets a binding with a null
    // view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
