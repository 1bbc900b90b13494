/*
 * Lists the log files that FileLogger returns in a RecyclerView, with the log directory shown
 * above them. initStatusBar creates the MultiTypeAdapter, gives it an action callback and attaches
 * it to the list. initData then reads the files, filters them by name, sorts them and submits the
 * result, so it depends on fileAdapter already existing. The back and clear icons each get their
 * own listener object.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ItemDiffCallback;

import app.task.DispatchClickListener;
import app.ui.listeners.UiActionTask;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.MultiComparator;
import app.core2.ViewFinder;
import app.voice2.ActivityActionCallbackWrapper;
import app.ai.adapter.MultiTypeAdapter;

import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.util.ArrayList;

import app.text.Base64Padder;

import databinding.LogFileBinding;

public final class LogFileActivity extends BaseActivity<LogFileBinding> {
    public static final int DEFAULT_FLAG = 0;

    public MultiTypeAdapter fileAdapter;

    @Override
    public final ViewBinding createViewBinding() {
        // id follows each lookup, so the thrown exception names the first missing view.
        // cl_title_bar and tv_title must be present but are not stored; the root is cast to
        // LinearLayout and the other four views go into the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_log_file, null, false);
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_clear;
                ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                if (ivClear != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_view);
                    if (recyclerView != null) {
                        id = R.id.tv_path;
                        TextView tvPath = (TextView) ViewFinder.findChildViewById(view, R.id.tv_path);
                        if (tvPath != null) {
                            id = R.id.tv_title;
                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                return new LogFileBinding((LinearLayout) view, ivBack, ivClear, recyclerView, tvPath);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        ArrayList<File> files = FileLogger.listLogFiles();
        binding.tvPath.setText("Dir：" + FileLogger.getLogDir());

        // Keeps only the files whose names do not contain "remote". For example, app.log is kept
        // and remote_1.log is skipped.
        ArrayList<File> remoteFiles = new ArrayList<>();
        for (File f : files) {
            if (!f.getName().contains("remote")) {
                remoteFiles.add(f);
            }
        }

        // Sorting works on the filtered copy before submitList, so the adapter receives the list
        // already in MultiComparator(16) order.
        remoteFiles.sort(new MultiComparator(16));

        fileAdapter.submitList(remoteFiles);
    }

    @Override
    public final void initListeners() {
        // Back gets a DispatchClickListener with code 20 and clear gets a UiActionTask with code
        // 8; each is paired with this activity.
        binding.ivBack.setOnClickListener(new DispatchClickListener(20, this));
        binding.ivClear.setOnClickListener(new UiActionTask(this, 8));
    }

    @Override
    public final void initStatusBar() {
        AppUtils.setupStatusBar(getWindow());

        // The adapter is created here, and initData calls submitList on it, so this method has to
        // run before initData or that call would hit a null fileAdapter.
        fileAdapter = new MultiTypeAdapter(new ItemDiffCallback(17), 7);
        fileAdapter.payload = new ActivityActionCallbackWrapper(26, this);

        // The layout manager is set on the RecyclerView before the adapter is attached.
        Base64Padder.setLayoutManager(1, binding.recyclerView);
        binding.recyclerView.setAdapter(fileAdapter);
    }

}
