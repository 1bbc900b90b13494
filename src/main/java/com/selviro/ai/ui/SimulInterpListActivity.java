/*
 * Shows the simultaneous interpretation list screen. initView creates the MultiTypeAdapter and
 * attaches it to the RecyclerView, and initData subscribes to the PlaceholderViewModel LiveData.
 * Each onResume submits a load task to the FeatureRepository executor, and its result goes back to
 * that view model through a ResultDispatcher. initListener sets the adapter's payload callback, so
 * the adapter must already exist when it runs.
 */
package com.selviro.ai.ui;

import app.ai.adapter.MultiTypeAdapter;
import app.dialog.ItemDiffCallback;
import app.dialog.ObserverDispatcher;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import databinding.ActivitySimulInterpListBinding;
import app.task.DispatchClickListener;
import ai.feature.db.ViewModelFactory;
import app.ui.listeners.CompositeCallback;
import app.ai.dispatch.TaskDispatcher;
import app.text.Base64Padder;
import viewbinding.ViewBinding;
import app.chat2.PlaceholderViewModel;
import app.chat2.ResultDispatcher;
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
 * 同声传译列表
 */
public class SimulInterpListActivity extends BaseActivity<ActivitySimulInterpListBinding> {
    public PlaceholderViewModel viewModel;
    public MultiTypeAdapter adapter;

    public static final int DEFAULT_MODE = Context.MODE_PRIVATE;

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, not only on creation, so the list is loaded again when the user
        // comes back to this screen. The task uses the viewModel field, which initData must
        // already have set.
        ExecutorService executor = FeatureRepository.executor;
        FeatureRepository repository = RepositoryHolder.repository;
        ResultDispatcher dispatcher = new ResultDispatcher(3, viewModel);
        FeatureRepository.executor.execute(new TaskDispatcher(repository, 11, dispatcher));
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_simul_interp_list, null, false);
        int missingId;
        missing:
        {
            // missingId holds the id of the first absent view when the block is left by break.
            // cl_title_bar and tv_title are checked but not kept in the binding.
            missingId = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, missingId) == null) {
                break missing;
            }
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (ivBack == null) {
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
            return new ActivitySimulInterpListBinding((ConstraintLayout) view, ivBack, rvContent);
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelFactory(this).get(PlaceholderViewModel.class);
        // Created only when absent, so an existing LiveData and its current value are kept.
        if (viewModel.liveData == null) {
            viewModel.liveData = new MutableLiveData();
        }
        viewModel.liveData.observe(this, new ObserverDispatcher(9, this));
    }

    @Override
    public final void initListener() {
        binding.ivBack.setOnClickListener(new DispatchClickListener(23, this));
        // adapter is assigned in initView; if this line ran first, it would throw
        // NullPointerException.
        adapter.payload = new CompositeCallback(0, this);
    }

    @Override
    public final void initView() {
        adapter = new MultiTypeAdapter(new ItemDiffCallback(21), 9);

        // The layout manager is installed before the adapter is attached.
        Base64Padder.setLayoutManager(1, binding.rvContent);
        binding.rvContent.setAdapter(adapter);
        // Fixed size lets the RecyclerView skip measuring itself again when only the adapter
        // contents change.
        binding.rvContent.setHasFixedSize(true);
    }
}
