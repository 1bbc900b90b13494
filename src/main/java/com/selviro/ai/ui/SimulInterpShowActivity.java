/*
 * Shows one simultaneous interpretation record, chosen by the long extra named id. initData reads
 * the id and creates the TranslateSession view model with a lazily made LiveData observed by this
 * activity. It then submits a DatabaseTask2 for that id to the FeatureRepository executor, and the
 * result reaches the view model through a ResultDispatcher. The back and clear buttons get
 * SimulInterpClickListener2 handlers, and initView attaches a TranslationListAdapter to the list.
 */
package com.selviro.ai.ui;

import app.ai.adapter.TranslationListAdapter;
import app.dialog.ObserverDispatcher;
import app.config2.DatabaseTask2;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import databinding.ActivitySimulInterpShowBinding;
import app.task.CommonDialog;
import ai.feature.db.ViewModelFactory;
import app.ui.listeners.SimulInterpClickListener2;
import app.text.Base64Padder;
import viewbinding.ViewBinding;
import app.chat2.ResultDispatcher;
import viewmodel.TranslateSession;
import app.core2.ViewFinder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.concurrent.ExecutorService;

/**
 * 同声传译记录详情页面
 */
public class SimulInterpShowActivity extends BaseActivity<ActivitySimulInterpShowBinding> {
    /**
     * Id of the shown record. It is set in initData only when the intent carries one.
     */
    public long recordId;
    public TranslateSession viewModel;
    public TranslationListAdapter adapter;

    public static final int DEFAULT_MODE = Context.MODE_PRIVATE;

    public final CommonDialog tipDialog = new CommonDialog();

    @Override
    public final ViewBinding createBinding() {
        // missingId holds the id of the first absent view when the block below is left by break.
        // cl_title_bar and tv_title are only checked for presence.
        View view = getLayoutInflater().inflate(R.layout.activity_simul_interp_show, null, false);
        int missingId;
        missing:
        {
            missingId = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, missingId) == null) {
                break missing;
            }
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (ivBack == null) {
                break missing;
            }
            missingId = R.id.iv_clear;
            ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (ivClear == null) {
                break missing;
            }
            missingId = R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view, missingId);
            if (rvContent == null) {
                break missing;
            }
            missingId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) {
                break missing;
            }
            return new ActivitySimulInterpShowBinding((ConstraintLayout) view, ivBack, ivClear, rvContent);
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // -1 marks a missing extra. In that case the method returns before recordId, viewModel,
        // the observer or the load task are set up, and viewModel stays null. initListener still
        // attaches both click listeners.
        long longExtra = getIntent().getLongExtra("id", -1L);

        if (longExtra == -1L) {
            return;
        }

        recordId = longExtra;

        viewModel = new ViewModelFactory(this).get(TranslateSession.class);
        // Created only when absent, so an existing LiveData keeps its value and the observer below
        // attaches to it.
        if (viewModel.liveData == null) {
            viewModel.liveData = new MutableLiveData();
        }
        viewModel.liveData.observe(this, new ObserverDispatcher(10, this));

        ExecutorService executor = FeatureRepository.executor;
        FeatureRepository repository = RepositoryHolder.repository;
        ResultDispatcher dispatcher = new ResultDispatcher(0, viewModel);
        // recordId selects what the task loads. The dispatcher delivers the outcome to viewModel,
        // whose LiveData is observed above, so the observer must be registered first to see the
        // result.
        FeatureRepository.executor.execute(new DatabaseTask2(repository, dispatcher, recordId, 0));
    }

    @Override
    public final void initListener() {
        binding.ivBack.setOnClickListener(new SimulInterpClickListener2(this, 0));
        binding.ivClear.setOnClickListener(new SimulInterpClickListener2(this, 1));
    }

    @Override
    public final void initView() {
        // The layout manager is installed through Base64Padder.setLayoutManager before this
        // adapter is attached to the list.
        adapter = new TranslationListAdapter(3);

        Base64Padder.setLayoutManager(1, binding.rvContent);
        binding.rvContent.setAdapter(adapter);
    }
}
