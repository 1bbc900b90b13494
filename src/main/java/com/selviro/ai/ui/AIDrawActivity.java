/*
 * Runs the AI drawing screen. setupViewModel reports an entry event, fetches a MediaBaseViewModel,
 * and hooks recorderB's listener and recorderA's callback into the drawItems and drawLive
 * LiveData. It then loads recorderB's cache; onStop saves that cache and resets the listening UI.
 * setupViews creates the adapter, and setupListeners then gives it an item handler. showTipDialog
 * is a static helper that shows the shared tip dialog with caller-supplied text and confirm
 * action.
 */
package com.selviro.ai.ui;

import app.config2.ResultKey;
import app.ai.adapter.MultiTypeAdapter;

import analytics.Analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.AIDrawBinding;

import app.dialog.ItemDiffCallback;
import app.dialog.ObserverDispatcher;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.manager.r_2;
import com.hjq.shape.view.ShapeEditText;
import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.task.CommonDialog;
import app.task.DialogCallback;
import app.task.PermissionsDialog;

import ai.feature.db.ViewModelFactory;

import app.ai.callback.AiMultiplexHandler;

import java.util.HashMap;

import app.text.Base64Padder;

import app.ui.listeners.AIDrawClickListener;
import app.ui.listeners.ActivityTaskRunnable;
import app.ui.listeners.DrawClickTask;

import app.config2.AppStateHolder;

import app.device.DeviceObserver;

import app.ai.tasks.TaskRunnable;

import viewmodels.AsrDataListener;
import app.chat2.MediaBaseViewModel;

import app.core2.ViewFinder;

// AI 绘画页面
public class AIDrawActivity extends BaseActivity<AIDrawBinding> {
    public static final int DEFAULT_MODE = 0;

    /**
     * Assigned in setupViewModel; onStop dereferences it, so setup must precede the first stop.
     */
    public MediaBaseViewModel viewModel;
    /**
     * Created in setupViews; setupListeners writes its payload field, so setupViews must run first
     * or that assignment throws a NullPointerException.
     */
    public MultiTypeAdapter adapter;
    public final CommonDialog tipDialog = new CommonDialog();
    public final PermissionsDialog stateHolder = new PermissionsDialog();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable drawListener = new TaskRunnable(1, this);
    /**
     * resetUi cancels this exact instance on handler, so delayed posts must use this field rather
     * than a new ActivityTaskRunnable.
     */
    public final ActivityTaskRunnable hideTipTask = new ActivityTaskRunnable(0, this);
    public long startTime;

    @Override
    public final void onStop() {
        super.onStop();
        // Saved on each stop, pairing with the loadCache call at the end of setupViewModel, and
        // done before the UI is reset.
        viewModel.recorderB.saveCache();
        resetUi();
    }

    @Override
    public final AIDrawBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_draw, null, false);
        // id tracks the view being looked up, so on a failed lookup the exception names that view;
        // cl_title_bar, ll_bottom_bar, tv_ai_model_warn and tv_title are checked but not kept in
        // the binding.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.et_input;
            ShapeEditText etInput = (ShapeEditText) ViewFinder.findChildViewById(view, R.id.et_input);
            if (etInput != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_clear;
                    ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                    if (ivClear != null) {
                        id = R.id.iv_listen;
                        ImageView ivListen = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_listen);
                        if (ivListen != null) {
                            id = R.id.iv_send;
                            ImageView ivSend = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_send);
                            if (ivSend != null) {
                                id = R.id.lav_listen;
                                LottieAnimationView lavListen = (LottieAnimationView) ViewFinder.findChildViewById(view,
                                        R.id.lav_listen);
                                if (lavListen != null) {
                                    id = R.id.ll_bottom_bar;
                                    if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_bottom_bar) != null) {
                                        id = R.id.ll_listen;
                                        LinearLayout llListen = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_listen);
                                        if (llListen != null) {
                                            id = R.id.rv_conv;
                                            RecyclerView rvConv = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_conv);
                                            if (rvConv != null) {
                                                id = R.id.tv_ai_model_warn;
                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_ai_model_warn) != null) {
                                                    id = R.id.tv_time;
                                                    TextView tvTime = (TextView) ViewFinder.findChildViewById(view, R.id.tv_time);
                                                    if (tvTime != null) {
                                                        id = R.id.tv_title;
                                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                            return new AIDrawBinding((ConstraintLayout) view, etInput, ivBack,
                                                                    ivClear, ivListen, ivSend, lavListen, llListen, rvConv,
                                                                    tvTime);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViewModel() {
        // 进入 AI 绘画页面时上报统计
        r_2 tracker = ResultKey.first;
        // Reporting runs only when the b flag of ResultKey.first is true. Speaking mode picks the
        // suffixed variant of ai_painting_enter, always with count 1.
        if (tracker.b) {
            boolean isMicrosoft = AppStateHolder.state.isSpeakingMode();
            HashMap map = new HashMap<>();
            map.put("count", 1);
            String event = isMicrosoft ? "ai_painting_enter_microsoft" : "ai_painting_enter";
            Analytics.onEvent((Context) tracker.d, event, map);
        }

        ViewModelFactory factory = new ViewModelFactory(this);
        viewModel = factory.get(MediaBaseViewModel.class);
        // LiveData 按需创建，并把回调转发到 LiveData
        if (viewModel.drawItems == null) {
            // Both recorders get an AsrDataListener on the same model, each registered only when
            // its LiveData is first created, so a reused model keeps one listener each while every
            // activity instance adds its own observer.
            viewModel.drawItems = new MutableLiveData();
            viewModel.recorderB.setListener(new AsrDataListener(viewModel));
        }
        viewModel.drawItems.observe(this, new DeviceObserver(1, this));
        if (viewModel.drawLive == null) {
            viewModel.drawLive = new MutableLiveData();
            viewModel.recorderA.setCallback(new AsrDataListener(viewModel));
        }
        viewModel.drawLive.observe(this, new ObserverDispatcher(5, this));
        // Runs only after both LiveData objects, their recorder hooks and this activity's
        // observers are in place.
        viewModel.recorderB.loadCache();
    }

    @Override
    public final void setupListeners() {
        binding.ivBack.setOnClickListener(new AIDrawClickListener(this, 0));
        binding.ivClear.setOnClickListener(new AIDrawClickListener(this, 1));
        binding.ivSend.setOnClickListener(new DrawClickTask(this, 0));
        // 设置适配器回调目标为 AiMultiplexHandler，处理list中的Item事件
        adapter.payload = new AiMultiplexHandler(20, this);
        binding.ivListen.setOnClickListener(new DrawClickTask(this, 1));
        binding.lavListen.setOnClickListener(new DrawClickTask(this, 2));
    }

    @Override
    public final void setupViews() {
        // 配置适配器
        adapter = new MultiTypeAdapter(new ItemDiffCallback(1), 0);
        // Installs the layout manager through Base64Padder before attaching the adapter; as in the
        // chat screen, fixed size and a null item animator follow.
        Base64Padder.setLayoutManager(1, binding.rvConv);
        binding.rvConv.setAdapter(adapter);
        binding.rvConv.setHasFixedSize(true);
        binding.rvConv.setItemAnimator(null);
    }

    /**
     * Deselects the listen button, hides the listening panel and cancels hideTipTask. Unlike the
     * chat screen's stopAsrUi, it leaves the enabled state of etInput untouched.
     */
    public final void resetUi() {
        binding.ivListen.setSelected(false);
        binding.llListen.setVisibility(View.GONE);
        handler.removeCallbacks(hideTipTask);
    }

    /**
     * Returns at once while tipDialog is already added, since an added DialogFragment cannot be
     * shown again; otherwise every field below is overwritten before show.
     */
    public static void showTipDialog(AIDrawActivity activity, String text, DialogCallback callback) {
        if (activity.tipDialog.isAdded()) {
            return;
        }
        int icon = 0;
        activity.tipDialog.iconRes = icon;
        // Unlike showEndDialog in the call screen, this sets iconRes to 0, turns showCancel on and
        // installs the caller's confirm callback on every call.
        activity.tipDialog.showCancel = true;
        activity.tipDialog.title = activity.getString(R.string.ysai_tip);
        activity.tipDialog.message = text;
        activity.tipDialog.confirmListener = callback;
        activity.tipDialog.show(activity.getSupportFragmentManager(), activity.tag);
    }
}
