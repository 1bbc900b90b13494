/*
 * Builds a settings screen whose auto-popup switch and upgrade row reflect the connected device.
 * createViewBinding inflates the layout and checks each required child before wrapping the views
 * in a binding. initData takes three view models from a factory scoped to this activity and
 * observes their live data. It sets the switch from the stored auto-popup setting and shows the
 * upgrade row only when the current device's product config reports support. initListener wires
 * the back button, the switch and the upgrade row, and on destroy a disabled auto-popup setting
 * stops the home screen's background scan.
 */
package com.calralix.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.calralix.audio.R;
import com.calralix.audio.ui.base.BaseActivity;

import app.devicelist.binding.MoreSettingBinding;

import app.product.DeviceConfig;

import app.ui.listener.MoreSettingClickListener;
import app.ui.listener.MoreSettingObserver;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;

import observers.PlaybackSession;

import ai.feature.db.ViewModelFactory;

import callbacks.ClickableCallback;

import app.core2.StatusBarUtil;
import app.core2.ViewFinder;

import viewbinding.ViewBinding;

import app.viewmodel.DeviceStateViewModel;
import app.viewmodel.LiveDataForwarder;
import app.viewmodel.PopupStateViewModel;
import app.viewmodel.ServiceViewModel;

import widget.CheckedChangeListener;

public class MoreSettingActivity extends BaseActivity<MoreSettingBinding> {

    public DeviceStateViewModel viewModel;
    public ServiceViewModel deviceViewModel;
    public PopupStateViewModel helperViewModel;
    public String pendingText;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // helperViewModel is set in initData, so while it is still null the background scan is
        // left as it is.
        if (helperViewModel == null) {
            return;
        }
        boolean isAuto = DeviceManager.isAutoPopupEnabled();
        // The scan is stopped only when the auto-popup setting is off; with it on, scanning
        // carries on after this screen closes.
        if (!isAuto) {
            HomeActivity.stopBackgroundScan();
        }
    }

    @Override
    public final ViewBinding createViewBinding() {
        // Inflated without a parent; the root is later cast to ConstraintLayout, so the layout's
        // root must be that type.
        View view = getLayoutInflater().inflate(R.layout.activity_moresetting, null, false);
        // Id of the view being looked up, reported when it is missing
        int id = R.id.auto_pop;
        // Each lookup runs only if the previous one found its view, and id is moved forward before
        // each, so the exception names the first missing view. The title bar, linearLayout, ly_pop
        // and tv_title are only checked and are not kept in the binding.
        SwitchCompat autoPop = (SwitchCompat) ViewFinder.findChildViewById(view, R.id.auto_pop);
        if (autoPop != null) {
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
                id = R.id.img_point;
                ImageView imgPoint = (ImageView) ViewFinder.findChildViewById(view, R.id.img_point);
                if (imgPoint != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                    if (ivBack != null) {
                        id = R.id.line_auto_pop;
                        View lineAutoPop = ViewFinder.findChildViewById(view, R.id.line_auto_pop);
                        if (lineAutoPop != null) {
                            id = R.id.linearLayout;
                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.linearLayout) != null) {
                                id = R.id.ly_pop;
                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ly_pop) != null) {
                                    id = R.id.ly_upgrade;
                                    LinearLayout lyUpgrade = (LinearLayout) ViewFinder.findChildViewById(view,
                                            R.id.ly_upgrade);
                                    if (lyUpgrade != null) {
                                        id = R.id.tv_title;
                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                            id = R.id.tv_upgrade_tip;
                                            TextView tvUpgradeTip = (TextView) ViewFinder.findChildViewById(view,
                                                    R.id.tv_upgrade_tip);
                                            if (tvUpgradeTip != null) {
                                                return new MoreSettingBinding((ConstraintLayout) view, autoPop,
                                                        imgPoint, ivBack, lineAutoPop, lyUpgrade, tvUpgradeTip);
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
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/name of the id held at that point.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        ViewModelFactory factory = new ViewModelFactory(this);
        viewModel = factory.get(DeviceStateViewModel.class);
        deviceViewModel = factory.get(ServiceViewModel.class);
        helperViewModel = factory.get(PopupStateViewModel.class);

        // Observer selector 0 handles this flag, and selector 1 below handles the text.
        viewModel.getFlagLiveA().observe(this, new MoreSettingObserver(this, 0));
        DeviceStateViewModel stateViewModel = viewModel;
        // The text live data is created and requested on first use
        if (stateViewModel.textLive == null) {
            stateViewModel.textLive = new MutableLiveData<>();
            // The query's callback gets the view model and selector 15; because of the null check
            // it is issued once per view model instance, not on every initData.
            stateViewModel.repository.query(new LiveDataForwarder(stateViewModel, 15));
        }
        stateViewModel.textLive.observe(this, new MoreSettingObserver(this, 1));
        viewModel.repository.refresh();

        SwitchCompat autoPopSwitch = binding.autoPopSwitch;
        DeviceManager manager = DeviceManagerHolder.instance;
        boolean isAuto = DeviceManager.isAutoPopupEnabled();
        // The switch shows the stored setting; its change listener is attached separately in
        // initListener.
        autoPopSwitch.setChecked(isAuto);

        DeviceConfig config = DeviceManager.getProductInfo(manager.currentMac);
        // A null config counts as unsupported, which hides the upgrade row and skips the state
        // query.
        boolean supported = config != null && config.isSupported();
        // The divider becomes INVISIBLE and keeps its space, while the upgrade row becomes GONE
        // and takes none.
        binding.lineAutoPop.setVisibility(supported ? View.VISIBLE : View.INVISIBLE);
        binding.lyUpgrade.setVisibility(supported ? View.VISIBLE : View.GONE);
        if (supported) {
            // The BLE address is read once here and handed to the state observer below.
            String address = deviceViewModel.repository.getBleAddressFromLogin();
            ServiceViewModel serviceViewModel = deviceViewModel;
            // The state live data is created and requested on first use
            if (serviceViewModel.stateLiveData == null) {
                serviceViewModel.stateLiveData = new MutableLiveData<>();
                // Like the text data, the state query is made only when the live data is first
                // created.
                serviceViewModel.repository.queryState(new ClickableCallback(22, serviceViewModel));
            }
            serviceViewModel.stateLiveData.observe(this, new PlaybackSession(this, address, 1));
            deviceViewModel.repository.refresh();
        }
    }

    @Override
    public final void initListener() {
        binding.ivBack.setOnClickListener(new MoreSettingClickListener(this, 0));
        // Checked-change selector 3 handles toggles of the auto-popup switch.
        binding.autoPopSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 3));
        binding.lyUpgrade.setOnClickListener(new MoreSettingClickListener(this, 1));
    }

    @Override
    public final void initView() {
        StatusBarUtil.setupStatusBar(getWindow());
    }
}
