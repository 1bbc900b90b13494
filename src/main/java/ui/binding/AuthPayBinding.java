/*
 * Inflates the ai_activity_auth_pay layout and exposes its root and twenty-three child views: a
 * check box, a back image, six LinearLayout rows and fifteen TextViews. Twelve of those TextViews
 * form four numbered groups, each with a price, an old price and a price time. inflate finds the
 * views in a fixed order and throws a NullPointerException naming the first absent id. Otherwise
 * it builds the binding, and the constructor adds one alias for the free trial row.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;

/**
 * Implements both ViewBinding interfaces, so one instance can be passed to code written against
 * either type.
 */
public final class AuthPayBinding implements ViewBinding, viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbUserAgreeCheck;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDemoVideo;

  @NonNull
  public final LinearLayout llFreeTrial;

  /**
   * llPrice1 to llPrice4 pair with tvPriceN, tvPriceOldN and tvPriceTimeN only through the digit
   * in the name. The binding holds no array of these groups, so code that treats the four tiers
   * alike must name each field.
   */
  @NonNull
  public final LinearLayout llPrice1;

  @NonNull
  public final LinearLayout llPrice2;

  @NonNull
  public final LinearLayout llPrice3;

  @NonNull
  public final LinearLayout llPrice4;

  @NonNull
  public final TextView tvActivateNow;

  @NonNull
  public final TextView tvDeviceInfo;

  /**
   * tvFreeTrial is a separate TextView from the llFreeTrial row; the constructor aliases only the
   * row, not this text.
   */
  @NonNull
  public final TextView tvFreeTrial;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPrice3;

  @NonNull
  public final TextView tvPrice4;

  @NonNull
  public final TextView tvPriceOld1;

  @NonNull
  public final TextView tvPriceOld2;

  @NonNull
  public final TextView tvPriceOld3;

  @NonNull
  public final TextView tvPriceOld4;

  @NonNull
  public final TextView tvPriceTime1;

  @NonNull
  public final TextView tvPriceTime2;

  @NonNull
  public final TextView tvPriceTime3;

  @NonNull
  public final TextView tvPriceTime4;

  // The same views under the names other callers use.
  @NonNull
  public final LinearLayout freeTrialView;

  /**
   * Takes twenty-four arguments, fifteen of them TextView in one run. Swapping, say, tvPrice2 and
   * tvPriceOld2 compiles but puts each value in the other's view, so keep this order in step with
   * the call in inflate.
   */
  public AuthPayBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbUserAgreeCheck, @NonNull ImageView ivBack, @NonNull LinearLayout llDemoVideo, @NonNull LinearLayout llFreeTrial, @NonNull LinearLayout llPrice1, @NonNull LinearLayout llPrice2, @NonNull LinearLayout llPrice3, @NonNull LinearLayout llPrice4, @NonNull TextView tvActivateNow, @NonNull TextView tvDeviceInfo, @NonNull TextView tvFreeTrial, @NonNull TextView tvPrice1, @NonNull TextView tvPrice2, @NonNull TextView tvPrice3, @NonNull TextView tvPrice4, @NonNull TextView tvPriceOld1, @NonNull TextView tvPriceOld2, @NonNull TextView tvPriceOld3, @NonNull TextView tvPriceOld4, @NonNull TextView tvPriceTime1, @NonNull TextView tvPriceTime2, @NonNull TextView tvPriceTime3, @NonNull TextView tvPriceTime4) {
    this.rootView = rootView;
    this.cbUserAgreeCheck = cbUserAgreeCheck;
    this.ivBack = ivBack;
    this.llDemoVideo = llDemoVideo;
    this.llFreeTrial = llFreeTrial;
    this.llPrice1 = llPrice1;
    this.llPrice2 = llPrice2;
    this.llPrice3 = llPrice3;
    this.llPrice4 = llPrice4;
    this.tvActivateNow = tvActivateNow;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvFreeTrial = tvFreeTrial;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.tvPrice4 = tvPrice4;
    this.tvPriceOld1 = tvPriceOld1;
    this.tvPriceOld2 = tvPriceOld2;
    this.tvPriceOld3 = tvPriceOld3;
    this.tvPriceOld4 = tvPriceOld4;
    this.tvPriceTime1 = tvPriceTime1;
    this.tvPriceTime2 = tvPriceTime2;
    this.tvPriceTime3 = tvPriceTime3;
    this.tvPriceTime4 = tvPriceTime4;
    // freeTrialView and llFreeTrial are one LinearLayout, so setting visibility through either
    // name changes the same row.
    this.freeTrialView = llFreeTrial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that inflate cast to ConstraintLayout before construction.
    return rootView;
  }

  @NonNull
  public static AuthPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached. The caller must attach getRoot(), and the layout
    // root's layout_* attributes are not resolved against any parent here.
    View root = inflater.inflate(R.layout.ai_activity_auth_pay, null, false);
    // Lives outside the labeled block so that, after a break, the failure message can read the id
    // of the lookup that failed.
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // The lookups run in alphabetical order of id name: cb_, then iv_, ll_ and tv_. If both
      // ll_price_3 and tv_price_1 are missing, ll_price_3 is the one reported.
      id = R.id.cb_user_agree_check;
      CheckBox cbUserAgreeCheck = ViewBindings.findChildViewById(root, id);
      if (cbUserAgreeCheck == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_demo_video;
      LinearLayout llDemoVideo = ViewBindings.findChildViewById(root, id);
      if (llDemoVideo == null) {
        break missingId;
      }

      id = R.id.ll_free_trial;
      LinearLayout llFreeTrial = ViewBindings.findChildViewById(root, id);
      if (llFreeTrial == null) {
        break missingId;
      }

      id = R.id.ll_price_1;
      LinearLayout llPrice1 = ViewBindings.findChildViewById(root, id);
      if (llPrice1 == null) {
        break missingId;
      }

      id = R.id.ll_price_2;
      LinearLayout llPrice2 = ViewBindings.findChildViewById(root, id);
      if (llPrice2 == null) {
        break missingId;
      }

      id = R.id.ll_price_3;
      LinearLayout llPrice3 = ViewBindings.findChildViewById(root, id);
      if (llPrice3 == null) {
        break missingId;
      }

      id = R.id.ll_price_4;
      LinearLayout llPrice4 = ViewBindings.findChildViewById(root, id);
      if (llPrice4 == null) {
        break missingId;
      }

      id = R.id.tv_activate_now;
      TextView tvActivateNow = ViewBindings.findChildViewById(root, id);
      if (tvActivateNow == null) {
        break missingId;
      }

      id = R.id.tv_device_info;
      TextView tvDeviceInfo = ViewBindings.findChildViewById(root, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_free_trial;
      TextView tvFreeTrial = ViewBindings.findChildViewById(root, id);
      if (tvFreeTrial == null) {
        break missingId;
      }

      // Ids are grouped by kind, not by tier: all four tv_price_N come before any tv_price_old_N.
      // So a missing tv_price_old_2 is reported only after tv_price_1 through tv_price_4 were
      // found.
      id = R.id.tv_price_1;
      TextView tvPrice1 = ViewBindings.findChildViewById(root, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_price_2;
      TextView tvPrice2 = ViewBindings.findChildViewById(root, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_price_3;
      TextView tvPrice3 = ViewBindings.findChildViewById(root, id);
      if (tvPrice3 == null) {
        break missingId;
      }

      id = R.id.tv_price_4;
      TextView tvPrice4 = ViewBindings.findChildViewById(root, id);
      if (tvPrice4 == null) {
        break missingId;
      }

      id = R.id.tv_price_old_1;
      TextView tvPriceOld1 = ViewBindings.findChildViewById(root, id);
      if (tvPriceOld1 == null) {
        break missingId;
      }

      id = R.id.tv_price_old_2;
      TextView tvPriceOld2 = ViewBindings.findChildViewById(root, id);
      if (tvPriceOld2 == null) {
        break missingId;
      }

      id = R.id.tv_price_old_3;
      TextView tvPriceOld3 = ViewBindings.findChildViewById(root, id);
      if (tvPriceOld3 == null) {
        break missingId;
      }

      id = R.id.tv_price_old_4;
      TextView tvPriceOld4 = ViewBindings.findChildViewById(root, id);
      if (tvPriceOld4 == null) {
        break missingId;
      }

      id = R.id.tv_price_time_1;
      TextView tvPriceTime1 = ViewBindings.findChildViewById(root, id);
      if (tvPriceTime1 == null) {
        break missingId;
      }

      id = R.id.tv_price_time_2;
      TextView tvPriceTime2 = ViewBindings.findChildViewById(root, id);
      if (tvPriceTime2 == null) {
        break missingId;
      }

      id = R.id.tv_price_time_3;
      TextView tvPriceTime3 = ViewBindings.findChildViewById(root, id);
      if (tvPriceTime3 == null) {
        break missingId;
      }

      id = R.id.tv_price_time_4;
      TextView tvPriceTime4 = ViewBindings.findChildViewById(root, id);
      if (tvPriceTime4 == null) {
        break missingId;
      }

      // Reached only when all twenty-three views were found. The cast throws ClassCastException if
      // the layout's root element is not a ConstraintLayout.
      return new AuthPayBinding((ConstraintLayout) root, cbUserAgreeCheck, ivBack, llDemoVideo, llFreeTrial, llPrice1, llPrice2, llPrice3, llPrice4, tvActivateNow, tvDeviceInfo, tvFreeTrial, tvPrice1, tvPrice2, tvPrice3, tvPrice4, tvPriceOld1, tvPriceOld2, tvPriceOld3, tvPriceOld4, tvPriceTime1, tvPriceTime2, tvPriceTime3, tvPriceTime4);
    }
    // id still holds the failed lookup. Example: if tv_activate_now is absent, the eight
    // LinearLayout and other lookups before it succeeded, and the message names tv_activate_now.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
