/*
 * Binds the views of the fragment_device layout into one object: twenty-nine required views found
 * by id, plus a second set of fields for the same switches and radio buttons and for the name and
 * battery views. inflate creates the tree under the given parent without attaching it, optionally
 * adds it to that parent, then checks each required id in a fixed order. It calls the constructor
 * only when all are found. The constructor copies the required views, points the alias fields at
 * the same objects, and fetches the name and battery views itself with plain findViewById calls;
 * getRoot returns the top ConstraintLayout.
 */
package app.devicelist.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calralix.audio.util.BatteryView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import binding.LayoutBinding;
import com.calralix.audio.R;

public final class DeviceBinding implements ViewBinding, LayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout llEditName;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llEq;

  @NonNull
  public final LinearLayout llWhiteNoise;

  @NonNull
  public final LinearLayout llFind;

  @NonNull
  public final LinearLayout llAncBar;

  @NonNull
  public final LinearLayout llGamemode;

  @NonNull
  public final LinearLayout llKsongMode;

  @NonNull
  public final LinearLayout llRuer;

  @NonNull
  public final LinearLayout llDualPair;

  @NonNull
  public final LinearLayout llProductLeft;

  @NonNull
  public final LinearLayout llProductRight;

  @NonNull
  public final LinearLayout llProductSingle;

  @NonNull
  public final ImageView ivProductSingle;

  @NonNull
  public final ImageView ivProductLeft;

  @NonNull
  public final ImageView ivProductRight;

  @NonNull
  public final RadioButton rbtnAncAnc;

  @NonNull
  public final RadioButton rbtnAncOff;

  @NonNull
  public final RadioButton rbtnAncPass;

  @NonNull
  public final TextView tvAncAnc;

  @NonNull
  public final TextView tvAncOff;

  @NonNull
  public final TextView tvAncPass;

  @NonNull
  public final SwitchCompat switchGamemode;

  @NonNull
  public final SwitchCompat switchKsongmode;

  @NonNull
  public final SwitchCompat switchRuer;

  @NonNull
  public final SwitchCompat switchDualPair;

  // The names the device page's observer and click listeners read: the same switches and buttons,
  // and the name and battery views.
  public final SwitchCompat gameModeSwitch;
  public final SwitchCompat kSongSwitch;
  public final SwitchCompat inEarSwitch;
  public final SwitchCompat dualPairSwitch;
  public final RadioButton ancButton;
  public final RadioButton offButton;
  public final RadioButton passButton;
  /**
   * Unlike the fields above, these eight are filled by rootView.findViewById in the constructor
   * and are not checked. Each holds null if fragment_device has no view with its id, so readers
   * must test for null before use.
   */
  public final TextView deviceNameText;
  public final TextView deviceNameSubText;
  public final TextView leftBatteryText;
  public final TextView rightBatteryText;
  public final TextView caseBatteryText;
  /**
   * findViewById is generic, so the constructor assigns without a written cast. A view of another
   * type under battery_left, battery_right or battery_case surfaces as ClassCastException at that
   * assignment, not as the missing-view message.
   */
  public final BatteryView leftPowerView;
  public final BatteryView rightPowerView;
  public final BatteryView casePowerView;

  /**
   * Takes the required views already found by inflate and checks none of them itself. A direct
   * caller must pass views from the same fragment_device tree, because the name and battery
   * lookups below search rootView and would otherwise find views from a different tree.
   */
  public DeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView imgSetting, @NonNull TextView tvTitle, @NonNull LinearLayout llEditName, @NonNull LinearLayout llSetting, @NonNull LinearLayout llEq, @NonNull LinearLayout llWhiteNoise, @NonNull LinearLayout llFind, @NonNull LinearLayout llAncBar, @NonNull LinearLayout llGamemode, @NonNull LinearLayout llKsongMode, @NonNull LinearLayout llRuer, @NonNull LinearLayout llDualPair, @NonNull LinearLayout llProductLeft, @NonNull LinearLayout llProductRight, @NonNull LinearLayout llProductSingle, @NonNull ImageView ivProductSingle, @NonNull ImageView ivProductLeft, @NonNull ImageView ivProductRight, @NonNull RadioButton rbtnAncAnc, @NonNull RadioButton rbtnAncOff, @NonNull RadioButton rbtnAncPass, @NonNull TextView tvAncAnc, @NonNull TextView tvAncOff, @NonNull TextView tvAncPass, @NonNull SwitchCompat switchGamemode, @NonNull SwitchCompat switchKsongmode, @NonNull SwitchCompat switchRuer, @NonNull SwitchCompat switchDualPair) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.imgSetting = imgSetting;
    this.tvTitle = tvTitle;
    this.llEditName = llEditName;
    this.llSetting = llSetting;
    this.llEq = llEq;
    this.llWhiteNoise = llWhiteNoise;
    this.llFind = llFind;
    this.llAncBar = llAncBar;
    this.llGamemode = llGamemode;
    this.llKsongMode = llKsongMode;
    this.llRuer = llRuer;
    this.llDualPair = llDualPair;
    this.llProductLeft = llProductLeft;
    this.llProductRight = llProductRight;
    this.llProductSingle = llProductSingle;
    this.ivProductSingle = ivProductSingle;
    this.ivProductLeft = ivProductLeft;
    this.ivProductRight = ivProductRight;
    this.rbtnAncAnc = rbtnAncAnc;
    this.rbtnAncOff = rbtnAncOff;
    this.rbtnAncPass = rbtnAncPass;
    this.tvAncAnc = tvAncAnc;
    this.tvAncOff = tvAncOff;
    this.tvAncPass = tvAncPass;
    this.switchGamemode = switchGamemode;
    this.switchKsongmode = switchKsongmode;
    this.switchRuer = switchRuer;
    this.switchDualPair = switchDualPair;
    // Each alias is the very object of its required field, not a copy. Checking gameModeSwitch
    // also shows as checked through switchGamemode, and an OnCheckedChangeListener set through one
    // name replaces one set through the other.
    this.gameModeSwitch = switchGamemode;
    this.kSongSwitch = switchKsongmode;
    this.inEarSwitch = switchRuer;
    this.dualPairSwitch = switchDualPair;
    // The three radio buttons get alias names as well; their labels tvAncAnc, tvAncOff and
    // tvAncPass have none.
    this.ancButton = rbtnAncAnc;
    this.offButton = rbtnAncOff;
    this.passButton = rbtnAncPass;
    // These lookups search the whole inflated tree from rootView, so they find matching ids
    // anywhere in fragment_device, not only among its direct children.
    this.deviceNameText = rootView.findViewById(R.id.tv_device_name);
    this.deviceNameSubText = rootView.findViewById(R.id.tv_device_name_sub);
    this.leftBatteryText = rootView.findViewById(R.id.tv_left_battery);
    this.rightBatteryText = rootView.findViewById(R.id.tv_right_battery);
    this.caseBatteryText = rootView.findViewById(R.id.tv_case_battery);
    this.leftPowerView = rootView.findViewById(R.id.battery_left);
    this.rightPowerView = rootView.findViewById(R.id.battery_right);
    this.casePowerView = rootView.findViewById(R.id.battery_case);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, no LayoutParams are made for the root
   * and nothing is attached.
   */
  @NonNull
  public static DeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams for root from
    // the parent's type; the attach, if asked for, happens on the next lines instead. It happens
    // before any id is checked, so a tree that then fails a lookup has already been added to
    // parent when the exception is thrown.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      // The lookups run in the order of the constructor's parameters, from iv_back through the
      // four switches, so the message names the earliest absent view in that list.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = ViewBindings.findChildViewById(root, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ll_edit_name;
      LinearLayout llEditName = ViewBindings.findChildViewById(root, id);
      if (llEditName == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(root, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_eq;
      LinearLayout llEq = ViewBindings.findChildViewById(root, id);
      if (llEq == null) {
        break missingId;
      }

      id = R.id.ll_white_noise;
      LinearLayout llWhiteNoise = ViewBindings.findChildViewById(root, id);
      if (llWhiteNoise == null) {
        break missingId;
      }

      id = R.id.ll_find;
      LinearLayout llFind = ViewBindings.findChildViewById(root, id);
      if (llFind == null) {
        break missingId;
      }

      id = R.id.ll_anc_bar;
      LinearLayout llAncBar = ViewBindings.findChildViewById(root, id);
      if (llAncBar == null) {
        break missingId;
      }

      id = R.id.ll_gamemode;
      LinearLayout llGamemode = ViewBindings.findChildViewById(root, id);
      if (llGamemode == null) {
        break missingId;
      }

      id = R.id.ll_ksong_mode;
      LinearLayout llKsongMode = ViewBindings.findChildViewById(root, id);
      if (llKsongMode == null) {
        break missingId;
      }

      id = R.id.ll_ruer;
      LinearLayout llRuer = ViewBindings.findChildViewById(root, id);
      if (llRuer == null) {
        break missingId;
      }

      id = R.id.ll_dual_pair;
      LinearLayout llDualPair = ViewBindings.findChildViewById(root, id);
      if (llDualPair == null) {
        break missingId;
      }

      id = R.id.ll_product_left;
      LinearLayout llProductLeft = ViewBindings.findChildViewById(root, id);
      if (llProductLeft == null) {
        break missingId;
      }

      id = R.id.ll_product_right;
      LinearLayout llProductRight = ViewBindings.findChildViewById(root, id);
      if (llProductRight == null) {
        break missingId;
      }

      id = R.id.ll_product_single;
      LinearLayout llProductSingle = ViewBindings.findChildViewById(root, id);
      if (llProductSingle == null) {
        break missingId;
      }

      id = R.id.iv_product_single;
      ImageView ivProductSingle = ViewBindings.findChildViewById(root, id);
      if (ivProductSingle == null) {
        break missingId;
      }

      id = R.id.iv_product_left;
      ImageView ivProductLeft = ViewBindings.findChildViewById(root, id);
      if (ivProductLeft == null) {
        break missingId;
      }

      id = R.id.iv_product_right;
      ImageView ivProductRight = ViewBindings.findChildViewById(root, id);
      if (ivProductRight == null) {
        break missingId;
      }

      id = R.id.rbtn_anc_anc;
      RadioButton rbtnAncAnc = ViewBindings.findChildViewById(root, id);
      if (rbtnAncAnc == null) {
        break missingId;
      }

      id = R.id.rbtn_anc_off;
      RadioButton rbtnAncOff = ViewBindings.findChildViewById(root, id);
      if (rbtnAncOff == null) {
        break missingId;
      }

      id = R.id.rbtn_anc_pass;
      RadioButton rbtnAncPass = ViewBindings.findChildViewById(root, id);
      if (rbtnAncPass == null) {
        break missingId;
      }

      id = R.id.tv_anc_anc;
      TextView tvAncAnc = ViewBindings.findChildViewById(root, id);
      if (tvAncAnc == null) {
        break missingId;
      }

      id = R.id.tv_anc_off;
      TextView tvAncOff = ViewBindings.findChildViewById(root, id);
      if (tvAncOff == null) {
        break missingId;
      }

      id = R.id.tv_anc_pass;
      TextView tvAncPass = ViewBindings.findChildViewById(root, id);
      if (tvAncPass == null) {
        break missingId;
      }

      id = R.id.switch_gamemode;
      SwitchCompat switchGamemode = ViewBindings.findChildViewById(root, id);
      if (switchGamemode == null) {
        break missingId;
      }

      id = R.id.switch_ksongmode;
      SwitchCompat switchKsongmode = ViewBindings.findChildViewById(root, id);
      if (switchKsongmode == null) {
        break missingId;
      }

      id = R.id.switch_ruer;
      SwitchCompat switchRuer = ViewBindings.findChildViewById(root, id);
      if (switchRuer == null) {
        break missingId;
      }

      id = R.id.switch_dual_pair;
      SwitchCompat switchDualPair = ViewBindings.findChildViewById(root, id);
      if (switchDualPair == null) {
        break missingId;
      }

      // root must be a ConstraintLayout, otherwise this cast throws ClassCastException, and it
      // does so only after all twenty-nine lookups have passed.
      return new DeviceBinding((ConstraintLayout) root, ivBack, imgSetting, tvTitle, llEditName, llSetting, llEq, llWhiteNoise, llFind, llAncBar, llGamemode, llKsongMode, llRuer, llDualPair, llProductLeft, llProductRight, llProductSingle, ivProductSingle, ivProductLeft, ivProductRight, rbtnAncAnc, rbtnAncOff, rbtnAncPass, tvAncAnc, tvAncOff, tvAncPass, switchGamemode, switchKsongmode, switchRuer, switchDualPair);
    }
    // For example, a layout with every view except switch_dual_pair passes twenty-eight lookups
    // and then reports switch_dual_pair. If both ll_eq and switch_ruer were absent, only ll_eq
    // would be named, because it is checked earlier.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
