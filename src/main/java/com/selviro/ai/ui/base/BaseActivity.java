package com.selviro.ai.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.util3.AppUtils;

/**
 * Base of the AI screens. onCreate builds the binding, shows its root and then runs the set-up
 * hooks in a fixed order: status bar, view model, views, data, listeners. The screens name the
 * same hooks in several ways (createBinding, createViewBinding, inflateBinding, ...; initViews,
 * initView, setupViews, initWebView, initRecyclerView, ...); each name is a hook here, the binding comes from the first that gives one, and every set-up hook runs in its
 * place of the order.
 */
public abstract class BaseActivity<T> extends AppCompatActivity {
    /** The concrete screen's simple name, used as its log tag. */
    public final String className = getClass().getSimpleName();
    public final String tag = className;
    public final String TAG = className;
    public T binding;
    /** The same binding, under the name some screens read it by. */
    public T mBinding;
    public boolean resumed;

    public ViewBinding createBinding() {
        return null;
    }

    public ViewBinding createViewBinding() {
        return null;
    }

    public ViewBinding inflateBinding() {
        return null;
    }

    public ViewBinding inflateViewBinding() {
        return null;
    }

    public ViewBinding getViewBinding() {
        return null;
    }

    public void initStatusBar() {
    }

    public void initViewModel() {
    }

    public void setupViewModel() {
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void setupViews() {
    }

    public void initWebView() {
    }

    public void initRecyclerView() {
    }

    public void applyInitialViewState() {
    }

    public void applyStrikeThroughFlags() {
    }

    public void initOptionLists() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void setupData() {
    }

    public void initListeners() {
    }

    public void initListener() {
    }

    public void bindListeners() {
    }

    public void setListeners() {
    }

    public void setupListeners() {
    }

    /** Screens open in the app language chosen in the settings. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppUtils.wrapLocaleContext(newBase));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewBinding viewBinding = createBinding();
        if (viewBinding == null) {
            viewBinding = createViewBinding();
        }
        if (viewBinding == null) {
            viewBinding = inflateBinding();
        }
        if (viewBinding == null) {
            viewBinding = inflateViewBinding();
        }
        if (viewBinding == null) {
            viewBinding = getViewBinding();
        }
        binding = (T) viewBinding;
        mBinding = binding;
        setContentView(viewBinding.getRoot());
        initStatusBar();
        initViewModel();
        setupViewModel();
        initViews();
        initView();
        setupViews();
        initWebView();
        initRecyclerView();
        applyInitialViewState();
        applyStrikeThroughFlags();
        initOptionLists();
        initData();
        loadData();
        setupData();
        initListeners();
        initListener();
        bindListeners();
        setListeners();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }
}
