/*
 * Shows the question list for one product. The launching intent supplies a title and a product id.
 * initData puts the title in the header, stores the id on the view model and requests that
 * product's list, whose callback fills the view model data observed here. initView builds the
 * RecyclerView and the adapter that initListener then configures.
 */
package com.calralix.audio.ui;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.adapter.MultiTypeAdapter;
import app.ai.adapter.VideoItemClickListener;

import app.ui.listeners.CompositeCallback;

import com.calralix.audio.ui.base.BaseActivity;

import app.devicelist.binding.ActivityProductListBinding;

import app.dialog.ObserverDispatcher;

import app.ui.adapter.ItemDiffCallback;

import api.AppContext;

import ai.feature.db.ViewModelFactory;

import app.core2.StatusBarUtil;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.ProductListCallback;
import app.viewmodel.ProductViewModel;

public class ProductQuestionActivity extends BaseActivity<ActivityProductListBinding> {
    public static final int DEFAULT_VALUE = 0;

    public MultiTypeAdapter adapter;
    public ProductViewModel viewModel;

    @Override
    public final ViewBinding createViewBinding() {
        return ActivityProductListBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        ViewModelFactory factory = new ViewModelFactory(this);
        viewModel = factory.get(ProductViewModel.class);
        // Dispatcher selector 16 handles updates to the product data.
        viewModel.productData.observe(this, new ObserverDispatcher(16, this));

        String name = getIntent().getStringExtra("key_name");
        // The product id is not checked and is passed on as it is, even when the extra is missing
        // and the value is null.
        String productId = getIntent().getStringExtra("key_pid");
        // A missing or empty name shows an empty title.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        binding.tvTitle.setText(name);
        viewModel.productId = productId;

        // The request reads the id back from the view model, and ProductListCallback delivers the
        // result into that view model.
        AppContext.getInstance().getProduct(viewModel.productId).enqueue(new ProductListCallback(viewModel));
    }

    @Override
    public final void initListener() {
        binding.ivBack.setOnClickListener(new VideoItemClickListener(this, 4));
        // adapter comes from initView, which must run before this line or it throws a
        // NullPointerException.
        adapter.payload = new CompositeCallback(13, this);
    }

    @Override
    public final void initView() {
        StatusBarUtil.setupStatusBar(getWindow());

        RecyclerView recyclerView = binding.rvList;
        ItemDiffCallback cmp = new ItemDiffCallback(2);
        MultiTypeAdapter adapter = new MultiTypeAdapter(cmp, 14);

        Context context = recyclerView.getContext();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        this.adapter = adapter;
    }

}
