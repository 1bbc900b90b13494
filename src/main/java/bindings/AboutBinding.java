/*
 * Binds ai_activity_about: inflate inflates it, looks up eight required views (a back button, five
 * ShapeLinearLayout rows and two text views) and passes them with the root to the constructor,
 * which only stores them. getRoot returns the root as a ConstraintLayout. A missing view stops
 * inflation with a NullPointerException naming the first absent id, so inflate returns only a
 * fully populated binding.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Implements both the AndroidX ViewBinding and the project's viewbinding.ViewBinding, so one
 * object serves callers typed on either.
 */
public final class AboutBinding implements ViewBinding, viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeLinearLayout llCancelAgree;

  @NonNull
  public final ShapeLinearLayout llInfoList;

  @NonNull
  public final ShapeLinearLayout llPrivacyPolicy;

  @NonNull
  public final ShapeLinearLayout llSdkList;

  @NonNull
  public final ShapeLinearLayout llUserAgreement;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersionName;

  public AboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ShapeLinearLayout llCancelAgree, @NonNull ShapeLinearLayout llInfoList, @NonNull ShapeLinearLayout llPrivacyPolicy, @NonNull ShapeLinearLayout llSdkList, @NonNull ShapeLinearLayout llUserAgreement, @NonNull TextView tvAppName, @NonNull TextView tvAppVersionName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llCancelAgree = llCancelAgree;
    this.llInfoList = llInfoList;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llSdkList = llSdkList;
    this.llUserAgreement = llUserAgreement;
    this.tvAppName = tvAppName;
    this.tvAppVersionName = tvAppVersionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, and its own layout_ attributes are
    // not applied.
    View root = inflater.inflate(R.layout.ai_activity_about, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_cancel_agree;
      // Assigned to ShapeLinearLayout through the generic lookup, so a view with this id of
      // another class fails here with ClassCastException, not with the missing-view message.
      ShapeLinearLayout llCancelAgree = ViewBindings.findChildViewById(root, id);
      if (llCancelAgree == null) {
        break missingId;
      }

      id = R.id.ll_info_list;
      ShapeLinearLayout llInfoList = ViewBindings.findChildViewById(root, id);
      if (llInfoList == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      ShapeLinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(root, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_sdk_list;
      ShapeLinearLayout llSdkList = ViewBindings.findChildViewById(root, id);
      if (llSdkList == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      ShapeLinearLayout llUserAgreement = ViewBindings.findChildViewById(root, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(root, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_version_name;
      TextView tvAppVersionName = ViewBindings.findChildViewById(root, id);
      if (tvAppVersionName == null) {
        break missingId;
      }

      // Reached only after all eight lookups found their views; the root cast requires a
      // ConstraintLayout top element.
      return new AboutBinding((ConstraintLayout) root, ivBack, llCancelAgree, llInfoList, llPrivacyPolicy, llSdkList, llUserAgreement, tvAppName, tvAppVersionName);
    }
    // Only a break reaches this line, with id left at the failed lookup, for example
    // R.id.tv_app_name when only that text view is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
