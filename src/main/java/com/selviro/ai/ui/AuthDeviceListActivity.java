/*
 * Shows a device list. Each resume asks ApiClient for the devices, and the response goes through a
 * CallbackDispatcher into StatusViewModel. The activity observes that model's statusLiveData
 * through an ObserverDispatcher bound to itself. loadData also records an analytics entry event
 * when ResultKey.first's b flag is set. Item clicks in the MultiTypeAdapter go to an
 * ItemClickCallback.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.HashMap;

import app.ai.adapter.MultiTypeAdapter;

import bindings.AuthDeviceListBinding;

import app.chat2.StatusViewModel;

import app.config2.AppStateHolder;
import app.config2.ResultKey;

import app.dialog.ItemDiffCallback;
import app.dialog.ObserverDispatcher;

import events.ItemClickCallback;

import app.network.ApiClient;

import app.text.Base64Padder;

import app.common.CallbackDispatcher;

import analytics.Analytics;

import app.task.DispatchClickListener;

import viewbinding.ViewBinding;

import ai.feature.db.ViewModelFactory;

import app.core2.ViewFinder;

public class AuthDeviceListActivity extends BaseActivity<AuthDeviceListBinding> {
    public static final int defaultMode = 0;
    public StatusViewModel viewModel;
    public MultiTypeAdapter adapter;

    @Override
    public final void onResume() {
        super.onResume();
        // Refetches on every resume, so the list refreshes when the user returns from another
        // screen. viewModel must already be set by loadData.
        ApiClient.getInstance().getDeviceList().enqueue(new CallbackDispatcher(15, viewModel));
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_auth_device_list, null, false);
        int id = R.id.cl_title_bar;
        if (ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.rv_content;
                RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_content);
                if (rvContent != null) {
                    id = R.id.tv_no_record;
                    TextView tvNoRecord = (TextView) ViewFinder.findChildViewById(view, R.id.tv_no_record);
                    if (tvNoRecord != null) {
                        id = R.id.tv_title;
                        if (ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                            return new AuthDeviceListBinding((ConstraintLayout) view, ivBack, rvContent, tvNoRecord);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void loadData() {
        // The event is sent only when store.b is true, using the context held in store.d.
        r_2 store = ResultKey.first;
        if (store.b) {
            boolean microsoft = AppStateHolder.state.isSpeakingMode();
            HashMap map = new HashMap<>();
            map.put("count", 1);
            // Speaking mode picks the event name with the extra suffix; either way the payload is
            // count 1.
            String eventName = microsoft ? "device_activation_enter_microsoft" : "device_activation_enter";
            Analytics.onEvent((Context) store.d, eventName, map);
        }
        // The model comes from a ViewModelFactory tied to this activity. Its statusLiveData is
        // created on first use and then observed for this activity's lifecycle.
        StatusViewModel model = (StatusViewModel) new ViewModelFactory(this).get(
                StatusViewModel.class);
        viewModel = model;
        if (model.statusLiveData == null) {
            model.statusLiveData = new MutableLiveData();
        }
        model.statusLiveData.observe(this, new ObserverDispatcher(6, this));
    }

    @Override
    public final void initViews() {
        // The layout manager is set with argument 1. The adapter is then built with
        // ItemDiffCallback(6) and 2, and with fixed size and no item animator, updates apply
        // without animation.
        Base64Padder.setLayoutManager(1, ((AuthDeviceListBinding) binding).rvContent);
        ((AuthDeviceListBinding) binding).rvContent.setAdapter(adapter = new MultiTypeAdapter(new ItemDiffCallback(6), 2));
        ((AuthDeviceListBinding) binding).rvContent.setHasFixedSize(true);
        ((AuthDeviceListBinding) binding).rvContent.setItemAnimator(null);
    }

    @Override
    public final void bindListeners() {
        ((AuthDeviceListBinding) binding).ivBack.setOnClickListener(new DispatchClickListener(14, this));
        // adapter is created in initViews, so that must run before this line.
        adapter.payload = new ItemClickCallback(22, this);
    }
}
