/*
 * Runs the add-device screen on top of BaseActivity. initView sets up the device RecyclerView with
 * a MultiTypeAdapter that uses asynchronous list diffing. initData gets a DeviceSyncViewModel,
 * registers its scan helper with BleScanner, reschedules the helper's discovery task and observes
 * syncLive. initListener connects the back button and the adapter's callback, and it reads
 * adapter, so initView must have run before it. createViewBinding checks the required views and
 * builds a DeviceAddBinding.
 */
package com.calralix.audio.ui;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ObserverDispatcher;
import app.dialog.LoadingDialog;
import app.dialog.ItemDiffCallback;

import com.bumptech.glide.Glide;
import com.calralix.audio.R;
import com.calralix.audio.ui.base.BaseActivity;

import viewbinding.ViewBinding;

import app.viewmodel.DeviceSyncViewModel;

import databinding.DeviceAddBinding;

import app.ui.listeners.ActivityTaskRunnable;
import app.ui.listeners.CompositeCallback;

import app.ai.adapter.VideoItemClickListener;
import app.ai.adapter.MultiTypeAdapter;

import app.device3.DeviceScanModelImpl;

import app.bluetooth.device.BleScanner;

import app.core2.StatusBarUtil;
import app.core2.ViewFinder;

import app.text.Base64Padder;

import callbacks.ClickableCallback;

import ai.feature.db.ViewModelFactory;

/**
 * 设备连接界面
 */
public class DeviceAddActivity extends BaseActivity<DeviceAddBinding> {
    public static final int ZERO = 0;

    public DeviceSyncViewModel viewModel;

    public MultiTypeAdapter adapter;

    public final LoadingDialog scanner = new LoadingDialog();

    @Override
    public final void initView() {
        StatusBarUtil.setupStatusBar(getWindow());
        // AsyncDifferConfig computes item diffs on a background thread using ItemDiffCallback(28)
        // before posting updates to the list.
        adapter = new MultiTypeAdapter(new AsyncDifferConfig.Builder(new ItemDiffCallback(28)).build(), 11);
        Base64Padder.setLayoutManager(1, binding.deviceList);
        binding.deviceList.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        DeviceSyncViewModel model = (DeviceSyncViewModel) new ViewModelFactory(this).get(DeviceSyncViewModel.class);
        viewModel = model;
        // Creates syncLive on first use so that the observe call below never runs on null.
        if (model.syncLive == null) {
            model.syncLive = new MutableLiveData();
        }
        // register the scan model with the scanner and restart its delayed task
        DeviceScanModelImpl scanModel = model.syncHelper;
        // The callback is attached before the helper joins BleScanner.devices, so the helper
        // already has it by the time it is registered.
        scanModel.scanView = new ClickableCallback(19, model);
        // devices is a static field of BleScanner, so this registration is shared across instances
        // and outlives this activity.
        BleScanner.devices.add(scanModel);
        Handler handler = scanModel.mainHandler;
        ActivityTaskRunnable scanTask = scanModel.discoveryCallback;
        // Removing the pending run first leaves at most one queued, and each call pushes it back
        // to 1000 ms from now instead of adding a second run.
        handler.removeCallbacks(scanTask);
        handler.postDelayed(scanTask, 1000L);
        // The observer is tied to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        model.syncLive.observe(this, new ObserverDispatcher(12, this));
        // Glide loads the animated drawable into the scan button image.
        Glide.with(this).load(R.drawable.your_gif).into(binding.scanButton);
    }

    @Override
    public final void initListener() {
        binding.backButton.setOnClickListener(new VideoItemClickListener(this, 2));
        // Assigned here, so it needs the adapter that initView created.
        adapter.payload = new CompositeCallback(9, this);
    }

    @Override
    public final ViewBinding createViewBinding() {
        // Inflated with no parent and not attached; the root is cast to ConstraintLayout when the
        // binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_device_add, null, false);
        // the id of the first required view that is missing, for the error message
        int missingId = R.id.cl_title_bar;
        // Seven views are checked in order; only the back button, scan button and device list are
        // kept in the binding, and the rest are checked for presence only.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            missingId = R.id.iv_back;
            ImageView backButton = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (backButton != null) {
                missingId = R.id.iv_scan_device;
                ImageView scanButton = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_scan_device);
                if (scanButton != null) {
                    missingId = R.id.rv_scan_device_list;
                    RecyclerView deviceList = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_scan_device_list);
                    if (deviceList != null) {
                        missingId = R.id.textView3;
                        if ((TextView) ViewFinder.findChildViewById(view, R.id.textView3) != null) {
                            missingId = R.id.textView9;
                            if ((TextView) ViewFinder.findChildViewById(view, R.id.textView9) != null) {
                                missingId = R.id.tv_title;
                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                    return new DeviceAddBinding((ConstraintLayout) view, backButton, scanButton, deviceList);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The full resource name of the first missing view goes into the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
