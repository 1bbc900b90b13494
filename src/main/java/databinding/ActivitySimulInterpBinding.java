/*
 * Inflates activity_simul_interp without a parent, looks up sixteen child views by id and hands
 * them, with the root, to the constructor. The constructor keeps each view in a public final field
 * and also assigns most of them to fields on ancestor binding types, so code written against those
 * types reaches the same view objects. If any lookup fails, inflate throws a NullPointerException
 * naming the missing id instead of returning a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.calralix.audio.R;
import com.selviro.ai.ui.customview.CustomRecyclerView;

public final class ActivitySimulInterpBinding extends ui.binding.SimulInterpBinding implements ViewBinding, viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAutoPlay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChange;

  /**
   * A TextView, not an ImageView: inflate requests iv_list as a TextView, so the layout must put a
   * TextView or a subclass under that id. The constructor also stores it as settingsButton.
   */
  @NonNull
  public final TextView ivList;

  @NonNull
  public final ImageView ivRecordStart;

  @NonNull
  public final ImageView ivSave;

  /**
   * A Lottie animation view; the constructor also exposes it to ancestor code as stopButton.
   */
  @NonNull
  public final LottieAnimationView lavRecordEnd;

  @NonNull
  public final LinearLayout llLanguageIn;

  @NonNull
  public final LinearLayout llLanguageOut;

  @NonNull
  public final LinearLayout llLanguageSelect;

  /**
   * The app's CustomRecyclerView; it is also stored in the inherited messageList field.
   */
  @NonNull
  public final CustomRecyclerView rvContent;

  @NonNull
  public final TextView tvLanguageIn;

  @NonNull
  public final TextView tvLanguageOut;

  @NonNull
  public final TextView tvRecordMsg;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor stores the views, then copies the references into ancestor fields, and each
   * cast picks which ancestor type's field is written. tvLanguageIn and tvLanguageOut each go into
   * two inherited fields, tvLangIn/languageInText and tvLangOut/languageOutText. ivBack,
   * tvRecordMsg and tvTip get no alias. A view reached through an alias and through its field here
   * is one object, so a change made through either name shows on both.
   */
  public ActivitySimulInterpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAutoPlay, @NonNull ImageView ivBack, @NonNull ImageView ivChange, @NonNull TextView ivList, @NonNull ImageView ivRecordStart, @NonNull ImageView ivSave, @NonNull LottieAnimationView lavRecordEnd, @NonNull LinearLayout llLanguageIn, @NonNull LinearLayout llLanguageOut, @NonNull LinearLayout llLanguageSelect, @NonNull CustomRecyclerView rvContent, @NonNull TextView tvLanguageIn, @NonNull TextView tvLanguageOut, @NonNull TextView tvRecordMsg, @NonNull TextView tvRecordTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivAutoPlay = ivAutoPlay;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivList = ivList;
    this.ivRecordStart = ivRecordStart;
    this.ivSave = ivSave;
    this.lavRecordEnd = lavRecordEnd;
    this.llLanguageIn = llLanguageIn;
    this.llLanguageOut = llLanguageOut;
    this.llLanguageSelect = llLanguageSelect;
    this.rvContent = rvContent;
    this.tvLanguageIn = tvLanguageIn;
    this.tvLanguageOut = tvLanguageOut;
    this.tvRecordMsg = tvRecordMsg;
    this.tvRecordTime = tvRecordTime;
    this.tvTip = tvTip;
    // Alias superclass fields, set to the same views.
    ((ui.binding.SimulInterpBinding) this).topBar = llLanguageSelect;
    ((ui.binding.SimulInterpBinding) this).sourceLangView = llLanguageIn;
    ((ui.binding.SimulInterpBinding) this).targetLangView = llLanguageOut;
    ((ui.binding.SimulInterpBinding) this).settingsButton = ivList;
    ((ui.binding.SimulInterpBinding) this).swapLangButton = ivChange;
    ((ui.binding.SimulInterpBinding) this).stopButton = lavRecordEnd;
    ((ui.binding.SimulInterpBinding) this).startButton = ivRecordStart;
    ((ui.binding.SimulInterpBinding) this).clearButton = ivSave;
    ((ui.binding.SimulInterpBinding) this).messageList = rvContent;
    ((ui.binding.SimulInterpBinding) this).durationText = tvRecordTime;
    ((ui.binding.SimulInterpBinding) this).speakerIcon = ivAutoPlay;
    ((binding.SimulInterpBinding) this).tvLangIn = tvLanguageIn;
    ((binding.SimulInterpBinding) this).tvLangOut = tvLanguageOut;
    ((ui.binding.NetworkClient) this).languageInText = tvLanguageIn;
    ((ui.binding.NetworkClient) this).languageOutText = tvLanguageOut;
  }

  /**
   * Returns the ConstraintLayout root the constructor received, never a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimulInterpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root is inflated detached, so the caller must
    // attach it.
    View root = inflater.inflate(R.layout.activity_simul_interp, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // Lookups run in alphabetical order of the id names. If both iv_back and tv_tip are missing,
      // the exception therefore names iv_back.
      id = R.id.iv_auto_play;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. Its result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException here instead of reaching the null check.
      ImageView ivAutoPlay = ViewBindings.findChildViewById(root, id);
      if (ivAutoPlay == null) {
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

      id = R.id.iv_list;
      TextView ivList = ViewBindings.findChildViewById(root, id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.iv_record_start;
      ImageView ivRecordStart = ViewBindings.findChildViewById(root, id);
      if (ivRecordStart == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(root, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.lav_record_end;
      LottieAnimationView lavRecordEnd = ViewBindings.findChildViewById(root, id);
      if (lavRecordEnd == null) {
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

      id = R.id.rv_content;
      CustomRecyclerView rvContent = ViewBindings.findChildViewById(root, id);
      if (rvContent == null) {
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

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(root, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast requires the layout's root
      // element to be a ConstraintLayout.
      return new ActivitySimulInterpBinding((ConstraintLayout) root, ivAutoPlay, ivBack, ivChange, ivList, ivRecordStart, ivSave, lavRecordEnd, llLanguageIn, llLanguageOut, llLanguageSelect, rvContent, tvLanguageIn, tvLanguageOut, tvRecordMsg, tvRecordTime, tvTip);
    }
    // Only a break reaches this point. getResourceName turns the saved int id into its
    // package:type/entry name for the message.
    String missingId = root.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly bound
    // screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
