/*
 * Lists encyclopedia entries in a vertical list. initView builds the RecyclerView with a linear
 * layout manager and a MultiTypeAdapter. initData observes the loading view model's live data and
 * requests the entry list, whose callback reports into that view model. initListener wires the
 * back button and the adapter's item callback.
 */
package com.calralix.audio.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.adapter.MultiTypeAdapter;
import app.ai.adapter.VideoItemClickListener;

import app.ui.listeners.CompositeCallback;

import app.core.CallbackAdapter;

import com.calralix.audio.ui.base.BaseActivity;

import app.devicelist.binding.ActivityProductListBinding;

import app.dialog.ItemDiffCallback;
import app.dialog.ObserverDispatcher;

import api.AppContext;

import ai.feature.db.ViewModelFactory;

import app.core2.StatusBarUtil;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.LoadingViewModel;

public class ProductBaikeActivity extends BaseActivity<ActivityProductListBinding> {
    public static final int DEFAULT_VALUE = 0;

    public MultiTypeAdapter adapter;
    public LoadingViewModel viewModel;

    @Override
    public final ViewBinding createViewBinding() {
        return ActivityProductListBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        ViewModelFactory factory = new ViewModelFactory(this);
        viewModel = factory.get(LoadingViewModel.class);
        viewModel.loading.observe(this, new ObserverDispatcher(15, this));
        // The request is asynchronous; its response goes to the view model through CallbackAdapter
        // selector 14, and the observer above reacts to the live data.
        AppContext.getInstance().getApi().getEncyclopediaList().enqueue(new CallbackAdapter(14, viewModel));
    }

    @Override
    public final void initListener() {
        binding.ivBack.setOnClickListener(new VideoItemClickListener(this, 3));
        // adapter is assigned in initView, so initView has to run first or this line throws a
        // NullPointerException.
        adapter.payload = new CompositeCallback(12, this);
    }

    @Override
    public final void initView() {
        StatusBarUtil.setupStatusBar(getWindow());

        RecyclerView recyclerView = binding.rvList;
        ItemDiffCallback cmp = new ItemDiffCallback(29);
        MultiTypeAdapter adapter = new MultiTypeAdapter(cmp, 12);

        Context context = recyclerView.getContext();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        // The field is set only after the adapter is attached, and it is what initListener
        // configures.
        this.adapter = adapter;
    }

}
