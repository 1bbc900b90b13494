/*
 * Binds the recording screen's layout. inflate finds ten required views in alphabetical id order,
 * and the constructor stores them under their id-based names and again under sixteen alias fields.
 * Every alias is the same object as one of the ten, so showing or hiding emptyView also shows or
 * hides idleView and llNoRecord. A missing view stops the lookups with a NullPointerException that
 * names its id. getRoot returns the detached root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;
import com.selviro.ai.ui.customview.CustomRecyclerView;

/**
 * Implements ViewBinding directly; it has no superclass fields to fill.
 */
public final class RecordActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final ImageView ivVoiceLevel;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llNoRecord;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final CustomRecyclerView rvContent;

  @NonNull
  public final TextView tvControl;

  @NonNull
  public final TextView tvRecordMsg;

  @NonNull
  public final TextView tvRecordTime;

  // The same views under the names other callers use.
  @NonNull
  public final CustomRecyclerView messageList;

  /**
   * tvRecordMsg carries three names: itself, tvRecordStatus and tvRecordHint. Setting the text
   * through one replaces the text seen through the others.
   */
  @NonNull
  public final TextView tvRecordStatus;

  @NonNull
  public final ImageView ivRecordAction;

  @NonNull
  public final TextView tvRecordAction;

  /**
   * idleView and emptyView both refer to llNoRecord. recordingView and recordingLayout both refer
   * to llControl, and recordingActionsView and finishLayout both refer to llSave.
   */
  @NonNull
  public final LinearLayout idleView;

  @NonNull
  public final LinearLayout recordingView;

  @NonNull
  public final LinearLayout recordingActionsView;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView voiceLevelIcon;

  @NonNull
  public final TextView tvRecordHint;

  @NonNull
  public final LinearLayout recordingLayout;

  @NonNull
  public final LinearLayout finishLayout;

  /**
   * ivControl is reachable as ivRecordAction and ivRecordControl, and tvControl as tvRecordAction
   * and tvRecordControl.
   */
  @NonNull
  public final ImageView ivRecordControl;

  @NonNull
  public final TextView tvRecordControl;

  /**
   * Expects the ten views in alphabetical id order. ImageViews, LinearLayouts and TextViews each
   * appear three times, so swapping two arguments of one type compiles but would point several
   * aliases, such as idleView and recordingView, at the wrong container.
   */
  public RecordActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivControl, @NonNull ImageView ivVoiceLevel, @NonNull LinearLayout llControl, @NonNull LinearLayout llNoRecord, @NonNull LinearLayout llSave, @NonNull CustomRecyclerView rvContent, @NonNull TextView tvControl, @NonNull TextView tvRecordMsg, @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivControl = ivControl;
    this.ivVoiceLevel = ivVoiceLevel;
    this.llControl = llControl;
    this.llNoRecord = llNoRecord;
    this.llSave = llSave;
    this.rvContent = rvContent;
    this.tvControl = tvControl;
    this.tvRecordMsg = tvRecordMsg;
    this.tvRecordTime = tvRecordTime;
    // rvContent gets messageList and recyclerView. tvRecordTime gets durationText, and
    // ivVoiceLevel gets voiceLevelIcon. Every alias copies a constructor parameter, so all hold
    // the same references as the base fields set above.
    this.messageList = rvContent;
    this.tvRecordStatus = tvRecordMsg;
    this.ivRecordAction = ivControl;
    this.tvRecordAction = tvControl;
    this.idleView = llNoRecord;
    this.recordingView = llControl;
    this.recordingActionsView = llSave;
    this.recyclerView = rvContent;
    this.emptyView = llNoRecord;
    this.durationText = tvRecordTime;
    this.voiceLevelIcon = ivVoiceLevel;
    this.tvRecordHint = tvRecordMsg;
    this.recordingLayout = llControl;
    this.finishLayout = llSave;
    this.ivRecordControl = ivControl;
    this.tvRecordControl = tvControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the tree unattached. The return casts the root to ConstraintLayout,
    // which throws ClassCastException for any other root class.
    View root = inflater.inflate(R.layout.ai_activity_record, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_control;
      ImageView ivControl = ViewBindings.findChildViewById(root, id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.iv_voice_level;
      ImageView ivVoiceLevel = ViewBindings.findChildViewById(root, id);
      if (ivVoiceLevel == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(root, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_no_record;
      LinearLayout llNoRecord = ViewBindings.findChildViewById(root, id);
      if (llNoRecord == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(root, id);
      if (llSave == null) {
        break missingId;
      }

      // Must be a CustomRecyclerView in the layout; the typed lookup casts at this assignment,
      // before the null check runs.
      id = R.id.rv_content;
      CustomRecyclerView rvContent = ViewBindings.findChildViewById(root, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_control;
      TextView tvControl = ViewBindings.findChildViewById(root, id);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.tv_record_msg;
      TextView tvRecordMsg = ViewBindings.findChildViewById(root, id);
      if (tvRecordMsg == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(root, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      return new RecordActivityBinding((ConstraintLayout) root, ivBack, ivControl, ivVoiceLevel, llControl, llNoRecord, llSave, rvContent, tvControl, tvRecordMsg, tvRecordTime);
    }
    // id still holds the failed lookup. For a layout missing ll_save, the message ends with its
    // full resource name, and rv_content and later ids are never checked.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
