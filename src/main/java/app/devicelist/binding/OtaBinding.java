/*
 * Binds the activity_ota layout: a ConstraintLayout root, eight required children found by id, and
 * five extra fields that repeat some of those children under second names. inflate looks up the
 * children in a fixed order, throws on the first one that is absent, and otherwise hands all eight
 * to the constructor. The constructor stores each view and then copies five of them into the alias
 * fields, so callers using either name act on the same widget.
 */
package app.devicelist.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;

public final class OtaBinding implements ViewBinding, viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout llUpgradeContent;

  @NonNull
  public final ProgressBar pbUpdate;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvUpgradeDesc;

  @NonNull
  public final TextView tvUpgradeTip;

  // The same views under the names other callers use.
  @NonNull
  public final TextView upgradeButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView tvDeviceName;

  public OtaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ConstraintLayout llUpgradeContent, @NonNull ProgressBar pbUpdate, @NonNull TextView textView3, @NonNull TextView tvCurrentVersion, @NonNull TextView tvUpgrade, @NonNull TextView tvUpgradeDesc, @NonNull TextView tvUpgradeTip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llUpgradeContent = llUpgradeContent;
    this.pbUpdate = pbUpdate;
    this.textView3 = textView3;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvUpgrade = tvUpgrade;
    this.tvUpgradeDesc = tvUpgradeDesc;
    this.tvUpgradeTip = tvUpgradeTip;
    // Alias map: upgradeButton is tvUpgrade, statusText is tvUpgradeTip, progressBar is pbUpdate,
    // versionText is tvCurrentVersion, tvDeviceName is textView3. Each pair is one object, so text
    // set through statusText shows in tvUpgradeTip; tvUpgradeDesc and llUpgradeContent have no
    // second name.
    this.upgradeButton = tvUpgrade;
    this.statusText = tvUpgradeTip;
    this.progressBar = pbUpdate;
    this.versionText = tvCurrentVersion;
    this.tvDeviceName = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller must attach getRoot() itself.
    View root = inflater.inflate(R.layout.activity_ota, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_upgrade_content;
      ConstraintLayout llUpgradeContent = ViewBindings.findChildViewById(root, id);
      if (llUpgradeContent == null) {
        break missingId;
      }

      id = R.id.pb_update;
      ProgressBar pbUpdate = ViewBindings.findChildViewById(root, id);
      if (pbUpdate == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(root, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(root, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(root, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_desc;
      TextView tvUpgradeDesc = ViewBindings.findChildViewById(root, id);
      if (tvUpgradeDesc == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_tip;
      TextView tvUpgradeTip = ViewBindings.findChildViewById(root, id);
      if (tvUpgradeTip == null) {
        break missingId;
      }

      // Requires the layout's top element to be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new OtaBinding((ConstraintLayout) root, ivBack, llUpgradeContent, pbUpdate, textView3, tvCurrentVersion, tvUpgrade, tvUpgradeDesc, tvUpgradeTip);
    }
    // Reached only after a break. For example, if pb_update is absent, the two views before it
    // were found and the message names pb_update.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
