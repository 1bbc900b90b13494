/*
 * Inflates ai_activity_call_trans_summary detached, looks up twenty-three child views by id and
 * passes them, with the ConstraintLayout root, to the constructor. The constructor keeps each view
 * in its own public final field and also writes views into fields of the ActivityBinding
 * superclass, several of them into two superclass fields at once. The first missing id aborts
 * inflate with a NullPointerException naming it, so a returned binding has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;
import viewbinding.BaseBinding;

/**
 * Code typed against ui.binding.ActivityBinding reads the same views under that class's field
 * names, which the constructor fills in; inflate itself sets none of them.
 */
public final class AiActivityCallTransSummaryBinding extends ui.binding.ActivityBinding implements ViewBinding, BaseBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * btnTranscribe is a TextView, not a Button; the constructor also exposes it as transcribeHint.
   */
  @NonNull
  public final TextView btnTranscribe;

  /**
   * The editable text sits beside tvSummary. Each of the two is stored in a pair of superclass
   * fields: summaryEdit/etSummary and summaryText/tvSummary.
   */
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

  /**
   * ivSummaryEdit is stored in the superclass twice, as editButton and as ivEdit.
   */
  @NonNull
  public final ImageView ivSummaryEdit;

  /**
   * ivTranscription is stored in the superclass both as progressView and as emptyView, so showing
   * or hiding it through either name affects the same view.
   */
  @NonNull
  public final ImageView ivTranscription;

  @NonNull
  public final LinearLayout llControlBar;

  @NonNull
  public final LinearLayout llMindMap;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SeekBar sbProgress;

  /**
   * svSummary is an android.widget.ScrollView here, while the record-summary binding in this
   * package types the same id name as a NestedScrollView.
   */
  @NonNull
  public final ScrollView svSummary;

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
   * wvMindMap backs both mindMapView and markmapWebView in the superclass.
   */
  @NonNull
  public final WebView wvMindMap;

  /**
   * wvMindMapHide is reachable from the superclass only as secondMarkmapWebView.
   */
  @NonNull
  public final WebView wvMindMapHide;

  /**
   * After storing the fields, the constructor copies references into ActivityBinding fields. The
   * cast is needed where names coincide: tvTitle, tvSummary and etSummary are declared both here
   * and in the superclass, and without the cast the final field here would be the target, leaving
   * the inherited one unset. tvDuration, ivPlayOrPause, sbProgress, tvNowDuration and llControlBar
   * become totalTimeText, playButton, seekBar, currentTimeText and playerLayout, and tvMindMap
   * becomes both resultText and tvMindMapStatus. ivBack, ivCopy, ivMore, llMindMap, rvContent,
   * svSummary, tvTextMindMap, tvTextOrigin and tvTextSummary get no alias.
   */
  public AiActivityCallTransSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnTranscribe, @NonNull EditText etSummary, @NonNull ImageView ivBack, @NonNull ImageView ivCopy, @NonNull ImageView ivMore, @NonNull ImageView ivPlayOrPause, @NonNull ImageView ivSummaryEdit, @NonNull ImageView ivTranscription, @NonNull LinearLayout llControlBar, @NonNull LinearLayout llMindMap, @NonNull RecyclerView rvContent, @NonNull SeekBar sbProgress, @NonNull ScrollView svSummary, @NonNull TextView tvDuration, @NonNull TextView tvMindMap, @NonNull TextView tvNowDuration, @NonNull TextView tvSummary, @NonNull TextView tvTextMindMap, @NonNull TextView tvTextOrigin, @NonNull TextView tvTextSummary, @NonNull TextView tvTitle, @NonNull WebView wvMindMap, @NonNull WebView wvMindMapHide) {
    this.rootView = rootView;
    this.btnTranscribe = btnTranscribe;
    this.etSummary = etSummary;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.ivMore = ivMore;
    this.ivPlayOrPause = ivPlayOrPause;
    this.ivSummaryEdit = ivSummaryEdit;
    this.ivTranscription = ivTranscription;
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
    ((ui.binding.ActivityBinding) this).mindMapView = wvMindMap;
    ((ui.binding.ActivityBinding) this).progressView = ivTranscription;
    ((ui.binding.ActivityBinding) this).editButton = ivSummaryEdit;
    ((ui.binding.ActivityBinding) this).summaryText = tvSummary;
    ((ui.binding.ActivityBinding) this).summaryEdit = etSummary;
    ((ui.binding.ActivityBinding) this).tvTitle = tvTitle;
    ((ui.binding.ActivityBinding) this).totalTimeText = tvDuration;
    ((ui.binding.ActivityBinding) this).playButton = ivPlayOrPause;
    ((ui.binding.ActivityBinding) this).seekBar = sbProgress;
    ((ui.binding.ActivityBinding) this).currentTimeText = tvNowDuration;
    ((ui.binding.ActivityBinding) this).resultText = tvMindMap;
    ((ui.binding.ActivityBinding) this).playerLayout = llControlBar;
    ((ui.binding.ActivityBinding) this).transcribeHint = btnTranscribe;
    ((ui.binding.ActivityBinding) this).emptyView = ivTranscription;
    ((ui.binding.ActivityBinding) this).tvSummary = tvSummary;
    ((ui.binding.ActivityBinding) this).etSummary = etSummary;
    ((ui.binding.ActivityBinding) this).ivEdit = ivSummaryEdit;
    ((ui.binding.ActivityBinding) this).tvMindMapStatus = tvMindMap;
    ((ui.binding.ActivityBinding) this).markmapWebView = wvMindMap;
    ((ui.binding.ActivityBinding) this).secondMarkmapWebView = wvMindMapHide;
  }

  /**
   * Returns the same ConstraintLayout the constructor received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiActivityCallTransSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached, so the caller must place the
    // root.
    View root = inflater.inflate(R.layout.ai_activity_call_trans_summary, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // Lookups go in alphabetical order of the id names, starting with btn_transcribe. When
      // several views are missing, the one first in that order is reported.
      id = R.id.btn_transcribe;
      TextView btnTranscribe = ViewBindings.findChildViewById(root, id);
      if (btnTranscribe == null) {
        break missingId;
      }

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

      id = R.id.iv_transcription;
      ImageView ivTranscription = ViewBindings.findChildViewById(root, id);
      if (ivTranscription == null) {
        break missingId;
      }

      id = R.id.ll_control_bar;
      LinearLayout llControlBar = ViewBindings.findChildViewById(root, id);
      if (llControlBar == null) {
        break missingId;
      }

      id = R.id.ll_mind_map;
      LinearLayout llMindMap = ViewBindings.findChildViewById(root, id);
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
      // The declared type drives the cast. A NestedScrollView under sv_summary would throw
      // ClassCastException here, since NestedScrollView does not extend ScrollView.
      ScrollView svSummary = ViewBindings.findChildViewById(root, id);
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

      // wv_mind_map_hide is the last lookup, so getting past it means all twenty-three views were
      // found.
      id = R.id.wv_mind_map_hide;
      WebView wvMindMapHide = ViewBindings.findChildViewById(root, id);
      if (wvMindMapHide == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout.
      return new AiActivityCallTransSummaryBinding((ConstraintLayout) root, btnTranscribe, etSummary, ivBack, ivCopy, ivMore, ivPlayOrPause, ivSummaryEdit, ivTranscription, llControlBar, llMindMap, rvContent, sbProgress, svSummary, tvDuration, tvMindMap, tvNowDuration, tvSummary, tvTextMindMap, tvTextOrigin, tvTextSummary, tvTitle, wvMindMap, wvMindMapHide);
    }
    // Only the break path reaches this point. getResourceName turns the saved int id into its
    // package:type/entry name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
