/*
 * Holds direct references into one inflated activity_conv_translation layout: the two talk buttons
 * and their Lottie animation views, the language selectors, the message RecyclerView and the
 * no-record panel. inflate builds the tree detached and looks up each required id in turn. It
 * throws a NullPointerException naming the first missing id; otherwise it hands the views to the
 * constructor. The constructor keeps each view in a final field, then assigns the same objects to
 * many more final alias fields. Several names can therefore reach one view, and a change made
 * through one is visible through all.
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

/**
 * Every field is final and set only in the constructor, so one binding belongs to one view tree
 * for its whole life.
 */
public final class ConvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivCtModeFtf;

  /**
   * Shared by menuButton and clearButton; because it is one view, a click listener set through
   * either name replaces the one set through the other.
   */
  @NonNull
  public final ImageView ivMore;

  /**
   * Also reached as secondMicButton, roleAButton and rightTalkButton; ivTalkB is the matching view
   * behind firstMicButton, roleBButton and leftTalkButton.
   */
  @NonNull
  public final ImageView ivTalkA;

  @NonNull
  public final ImageView ivTalkB;

  /**
   * Also exposed as secondLoading and rightRecordingView, while lavTalkB backs firstLoading and
   * leftRecordingView. Each animation thus pairs with the talk button of the same letter under
   * matching first/second and left/right names.
   */
  @NonNull
  public final LottieAnimationView lavTalkA;

  @NonNull
  public final LottieAnimationView lavTalkB;

  @NonNull
  public final LinearLayout llLanguageIn;

  @NonNull
  public final LinearLayout llLanguageOut;

  @NonNull
  public final LinearLayout llLanguageSelect;

  @NonNull
  public final LinearLayout llNoRecord;

  @NonNull
  public final RecyclerView rvConv;

  /**
   * Has four aliases: secondMicLabel, rightTalkLabel, tvLangInLabel and languageInLabel.
   * tvLanguageB likewise backs firstMicLabel, leftTalkLabel, tvLangOutLabel and languageOutLabel,
   * so text written through any of these names overwrites text written through another.
   */
  @NonNull
  public final TextView tvLanguageA;

  @NonNull
  public final TextView tvLanguageB;

  /**
   * Backs tvLangIn and languageInText, a separate view from the tvLanguageA label that
   * tvLangInLabel points to; tvLanguageOut mirrors this on the out side.
   */
  @NonNull
  public final TextView tvLanguageIn;

  @NonNull
  public final TextView tvLanguageOut;

  // The same views under the names other callers use: first/left are B's talk views (the
  // runnables' case 0 runs when B starts), second/right A's.
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LottieAnimationView firstLoading;

  @NonNull
  public final ImageView firstMicButton;

  @NonNull
  public final LinearLayout languagePanel;

  @NonNull
  public final LinearLayout firstLanguageButton;

  @NonNull
  public final LinearLayout secondLanguageButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView secondMicButton;

  @NonNull
  public final TextView secondMicLabel;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final LottieAnimationView secondLoading;

  @NonNull
  public final TextView firstMicLabel;

  @NonNull
  public final ImageView firstActionButton;

  @NonNull
  public final TextView tvLangIn;

  @NonNull
  public final TextView tvLangOut;

  @NonNull
  public final TextView tvLangInLabel;

  @NonNull
  public final TextView tvLangOutLabel;

  @NonNull
  public final ImageView roleAButton;

  @NonNull
  public final ImageView roleBButton;

  @NonNull
  public final LottieAnimationView leftRecordingView;

  @NonNull
  public final ImageView leftTalkButton;

  @NonNull
  public final LinearLayout languageBar;

  @NonNull
  public final LinearLayout leftLanguageView;

  @NonNull
  public final LinearLayout rightLanguageView;

  @NonNull
  public final ImageView swapLanguageButton;

  @NonNull
  public final ImageView rightTalkButton;

  @NonNull
  public final TextView rightTalkLabel;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final LottieAnimationView rightRecordingView;

  @NonNull
  public final TextView leftTalkLabel;

  @NonNull
  public final ImageView leftInputButton;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView languageInText;

  @NonNull
  public final TextView languageInLabel;

  @NonNull
  public final TextView languageOutText;

  @NonNull
  public final TextView languageOutLabel;

  public ConvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivChange, @NonNull ImageView ivCtModeFtf, @NonNull ImageView ivMore, @NonNull ImageView ivTalkA, @NonNull ImageView ivTalkB, @NonNull LottieAnimationView lavTalkA, @NonNull LottieAnimationView lavTalkB, @NonNull LinearLayout llLanguageIn, @NonNull LinearLayout llLanguageOut, @NonNull LinearLayout llLanguageSelect, @NonNull LinearLayout llNoRecord, @NonNull RecyclerView rvConv, @NonNull TextView tvLanguageA, @NonNull TextView tvLanguageB, @NonNull TextView tvLanguageIn, @NonNull TextView tvLanguageOut) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivCtModeFtf = ivCtModeFtf;
    this.ivMore = ivMore;
    this.ivTalkA = ivTalkA;
    this.ivTalkB = ivTalkB;
    this.lavTalkA = lavTalkA;
    this.lavTalkB = lavTalkB;
    this.llLanguageIn = llLanguageIn;
    this.llLanguageOut = llLanguageOut;
    this.llLanguageSelect = llLanguageSelect;
    this.llNoRecord = llNoRecord;
    this.rvConv = rvConv;
    this.tvLanguageA = tvLanguageA;
    this.tvLanguageB = tvLanguageB;
    this.tvLanguageIn = tvLanguageIn;
    this.tvLanguageOut = tvLanguageOut;
    this.emptyView = llNoRecord;
    this.firstLoading = lavTalkB;
    this.firstMicButton = ivTalkB;
    this.languagePanel = llLanguageSelect;
    this.firstLanguageButton = llLanguageIn;
    this.secondLanguageButton = llLanguageOut;
    this.backButton = ivBack;
    this.secondMicButton = ivTalkA;
    this.secondMicLabel = tvLanguageA;
    this.menuButton = ivMore;
    this.secondLoading = lavTalkA;
    this.firstMicLabel = tvLanguageB;
    this.firstActionButton = ivCtModeFtf;
    this.tvLangIn = tvLanguageIn;
    this.tvLangOut = tvLanguageOut;
    this.tvLangInLabel = tvLanguageA;
    this.tvLangOutLabel = tvLanguageB;
    this.roleAButton = ivTalkA;
    this.roleBButton = ivTalkB;
    this.leftRecordingView = lavTalkB;
    this.leftTalkButton = ivTalkB;
    this.languageBar = llLanguageSelect;
    this.leftLanguageView = llLanguageIn;
    this.rightLanguageView = llLanguageOut;
    this.swapLanguageButton = ivChange;
    this.rightTalkButton = ivTalkA;
    this.rightTalkLabel = tvLanguageA;
    this.clearButton = ivMore;
    this.rightRecordingView = lavTalkA;
    this.leftTalkLabel = tvLanguageB;
    this.leftInputButton = ivCtModeFtf;
    this.messageList = rvConv;
    this.languageInText = tvLanguageIn;
    this.languageInLabel = tvLanguageA;
    this.languageOutText = tvLanguageOut;
    this.languageOutLabel = tvLanguageB;
  }

  /**
   * Returns the stored root, typed as ConstraintLayout, for the caller to attach.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Either returns a binding in which every view field is non-null, or throws; it never returns a
   * partly filled binding.
   */
  @NonNull
  public static ConvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false: the tree is created detached, so root layout params are
    // not resolved against a container until the caller adds getRoot().
    View root = inflater.inflate(R.layout.activity_conv_translation, null, false);
    // Lives outside the labelled block so the failing id survives the break and reaches the error
    // path.
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // The order follows the constructor's parameters. If iv_back and rv_conv were both missing,
      // only iv_back would be named, because the first null breaks out at once.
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

      id = R.id.iv_ct_mode_ftf;
      ImageView ivCtModeFtf = ViewBindings.findChildViewById(root, id);
      if (ivCtModeFtf == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(root, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_talk_a;
      ImageView ivTalkA = ViewBindings.findChildViewById(root, id);
      if (ivTalkA == null) {
        break missingId;
      }

      id = R.id.iv_talk_b;
      ImageView ivTalkB = ViewBindings.findChildViewById(root, id);
      if (ivTalkB == null) {
        break missingId;
      }

      id = R.id.lav_talk_a;
      // findChildViewById returns null for an id absent from the tree. A view that is present but
      // is not a LottieAnimationView fails with a ClassCastException instead.
      LottieAnimationView lavTalkA = ViewBindings.findChildViewById(root, id);
      if (lavTalkA == null) {
        break missingId;
      }

      id = R.id.lav_talk_b;
      LottieAnimationView lavTalkB = ViewBindings.findChildViewById(root, id);
      if (lavTalkB == null) {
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

      id = R.id.tv_language_a;
      TextView tvLanguageA = ViewBindings.findChildViewById(root, id);
      if (tvLanguageA == null) {
        break missingId;
      }

      id = R.id.tv_language_b;
      TextView tvLanguageB = ViewBindings.findChildViewById(root, id);
      if (tvLanguageB == null) {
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

      // Only reached after all lookups passed; the root element must be a ConstraintLayout, or
      // this cast throws.
      return new ConvBinding((ConstraintLayout) root, ivBack, ivChange, ivCtModeFtf, ivMore, ivTalkA, ivTalkB, lavTalkA, lavTalkB, llLanguageIn, llLanguageOut, llLanguageSelect, llNoRecord, rvConv, tvLanguageA, tvLanguageB, tvLanguageIn, tvLanguageOut);
    }
    // getResourceName gives the package:type/entry form, for example a name ending in
    // id/tv_language_b when that view is missing.
    String missingId = root.getResources().getResourceName(id);
    // The name is appended to the fixed prefix and thrown as a NullPointerException, so no binding
    // object is created on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
