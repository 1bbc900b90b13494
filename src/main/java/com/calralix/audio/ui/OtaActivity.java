/*
 * Shows the firmware version of the connected device and lets the user start an upgrade when one
 * is available. createViewBinding checks fifteen child views and keeps eight of them. initData
 * fills the device name from the launching intent, observes the scan view model's result and asks
 * its scanner for device info. initView first puts the screen into the latest-version state.
 * updateUi later switches between the upgrade-available and latest-version states and fills in
 * version text once device info and a product config are both present. The progress bar serves as
 * the upgrade button and is enabled only in the upgrade-available state.
 */
package com.calralix.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralix.audio.R;
import com.calralix.audio.data.OtaInfo;
import com.calralix.audio.ui.base.BaseActivity;

import app.devicelist.binding.OtaBinding;

import app.product.DeviceConfig;

import app.dialog.MessageDialogFragment;
import app.dialog.ObserverDispatcher;

import app.ui.listener.OtaClickListener;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;

import ai.feature.db.ViewModelFactory;

import app.core2.StatusBarUtil;
import app.core2.ViewFinder;

import viewbinding.ViewBinding;

import app.viewmodel.DeviceScanViewModel;

public class OtaActivity extends BaseActivity<OtaBinding> {

    public DeviceScanViewModel viewModel;
    public final MessageDialogFragment loadingDialog = new MessageDialogFragment();

    @Override
    public final ViewBinding createViewBinding() {
        // Inflated with no parent; the root must be a ConstraintLayout for the cast when the
        // binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_ota, null, false);
        // Id of the view being looked up, reported when it is missing
        int id = R.id.cl_title_bar;
        // Each nested lookup runs only after the previous view was found, and id is advanced first
        // so the error names the first missing view. The title bar, imageView12, textView12,
        // textView24 to textView26 and tv_title are only checked, not stored.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.imageView12;
            if ((ImageView) ViewFinder.findChildViewById(view, R.id.imageView12) != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.ll_upgrade_content;
                    ConstraintLayout upgradeContent = (ConstraintLayout) ViewFinder.findChildViewById(view,
                            R.id.ll_upgrade_content);
                    if (upgradeContent != null) {
                        id = R.id.pb_update;
                        ProgressBar pbUpdate = (ProgressBar) ViewFinder.findChildViewById(view, R.id.pb_update);
                        if (pbUpdate != null) {
                            id = R.id.textView12;
                            if ((TextView) ViewFinder.findChildViewById(view, R.id.textView12) != null) {
                                id = R.id.textView24;
                                if ((TextView) ViewFinder.findChildViewById(view, R.id.textView24) != null) {
                                    id = R.id.textView25;
                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.textView25) != null) {
                                        id = R.id.textView26;
                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.textView26) != null) {
                                            id = R.id.textView3;
                                            // textView3 becomes the binding's device-name view
                                            // that initData writes to.
                                            TextView deviceName = (TextView) ViewFinder.findChildViewById(view,
                                                    R.id.textView3);
                                            if (deviceName != null) {
                                                id = R.id.tv_current_version;
                                                TextView currentVersion = (TextView) ViewFinder.findChildViewById(view,
                                                        R.id.tv_current_version);
                                                if (currentVersion != null) {
                                                    id = R.id.tv_title;
                                                    if ((TextView) ViewFinder.findChildViewById(view,
                                                            R.id.tv_title) != null) {
                                                        id = R.id.tv_upgrade;
                                                        TextView upgrade = (TextView) ViewFinder.findChildViewById(view,
                                                                R.id.tv_upgrade);
                                                        if (upgrade != null) {
                                                            id = R.id.tv_upgrade_desc;
                                                            TextView upgradeDesc = (TextView) ViewFinder
                                                                    .findChildViewById(view, R.id.tv_upgrade_desc);
                                                            if (upgradeDesc != null) {
                                                                id = R.id.tv_upgrade_tip;
                                                                TextView upgradeTip = (TextView) ViewFinder
                                                                        .findChildViewById(view, R.id.tv_upgrade_tip);
                                                                if (upgradeTip != null) {
                                                                    // The binding is made of the root plus the eight
                                                                    // found views.
                                                                    return new OtaBinding((ConstraintLayout) view,
                                                                            ivBack, upgradeContent, pbUpdate,
                                                                            deviceName, currentVersion, upgrade,
                                                                            upgradeDesc, upgradeTip);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if some lookup failed; id still holds that view's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // A missing extra yields null, which the TextView shows as empty text.
        String name = getIntent().getStringExtra("current_device_name");
        binding.tvDeviceName.setText(name);
        viewModel = new ViewModelFactory(this).get(DeviceScanViewModel.class);
        // Results from the scan view model are handled by dispatcher selector 14.
        viewModel.getResultLiveData().observe(this, new ObserverDispatcher(14, this));
        // Requested after the observer is attached; the answer arrives through the result live
        // data.
        viewModel.scanner.queryDeviceInfo();
    }

    @Override
    public final void initListener() {
        binding.ivBack.setOnClickListener(new OtaClickListener(this, 0));
        // Clicks on the progress bar, selector 1, are the upgrade action; updateUi enables the bar
        // only when an upgrade is offered.
        binding.pbUpdate.setOnClickListener(new OtaClickListener(this, 1));
    }

    @Override
    public final void initView() {
        StatusBarUtil.setupStatusBar(getWindow());
        // Null info with false gives the latest-version state: the bar is disabled, the upgrade
        // content hidden, and the method returns before touching the version text.
        updateUi(null, false);
    }

    /**
     * With autoClicked true, info must be non-null because its upgradable version is read before
     * the null check; updateUi(null, true) throws a NullPointerException at the tip text.
     */
    public final void updateUi(OtaInfo info, boolean autoClicked) {
        if (autoClicked) {
            binding.pbUpdate.setEnabled(true);
            // The tip string is formatted with the version that can be installed.
            binding.tvUpgradeTip.setText(getString(R.string.wk_upgrade_available, info.getUpgradableVersion()));
            binding.tvUpgrade.setText(R.string.wk_upgrade_now);
            binding.llUpgradeContent.setVisibility(View.VISIBLE);
            // Selected is true only in the upgrade-available state, so state-based styling on the
            // label can tell the two states apart.
            binding.tvUpgrade.setSelected(true);
        } else {
            binding.pbUpdate.setEnabled(false);
            binding.tvUpgradeTip.setText(R.string.wk_latest_version);
            binding.tvUpgrade.setText(R.string.wk_check_upgrade);
            binding.llUpgradeContent.setVisibility(View.GONE);
            binding.tvUpgrade.setSelected(false);
        }

        // Without info, the version and description keep whatever they showed before.
        if (info == null) {
            return;
        }
        // The product config is looked up by the current device MAC; without one the version
        // fields are left unchanged.
        DeviceConfig model = DeviceManager.getProductInfo(DeviceManagerHolder.instance.currentMac);
        if (model == null) {
            return;
        }
        // Joins product name and firmware version with a space, e.g. name "Speaker" and version
        // "1.0.3" show as "Speaker 1.0.3".
        binding.tvCurrentVersion.setText(model.getProductName() + " " + info.getVersion());
        binding.tvUpgradeDesc.setText(info.getFirmwareUpgradeDesc());
    }
}
