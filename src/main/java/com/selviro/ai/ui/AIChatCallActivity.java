/*
 * Runs the AI voice-call screen. setupViewModel fetches a BaseAudioViewModel, bridges the
 * recorder's four callbacks into LiveData observed by AIChatObserver2 variants, and asks the usage
 * manager to check device usage for feature 10. setupListeners then intercepts the back press and
 * wires the call controls. onPause pauses the call and releases the recorder once the screen is
 * finishing, while onDestroy ends the same usage feature and reports the call's length.
 * showEndDialog keeps at most one confirmation dialog on screen.
 */
package com.selviro.ai.ui;

import app.config2.ResultKey;
import app.assistant.MultiSourceAdapter;

import app.ai.adapter.TranslationListAdapter;

import analytics.Analytics;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.AiBackPressedCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.AIChatCallBinding;

import app.dialog.ItemDiffCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.task.CommonDialog;

import ai.feature.db.ViewModelFactory;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import app.text.Base64Padder;

import app.ui.listeners.AIChatCallClickListener;
import app.ui.listeners.AIChatObserver2;
import app.ui.listeners.ActivityActions;

import app.config2.AppStateHolder;
import app.config2.UsageStatisticsManager;
import app.config2.UsageManagerHolder2;
import app.config2.UsageManagerHolder;

import app.util3.AppUtils;

import app.chat2.BaseAudioViewModel;
import app.chat2.LiveDataForwarder;
import app.chat2.StateForwarder;

import app.core2.ViewFinder;

public class AIChatCallActivity extends BaseActivity<AIChatCallBinding> {
    public static final int DEFAULT_MODE = 0;
    /**
     * Holds wall-clock milliseconds. onDestroy reports (now - startTime) / 1000 with integer
     * division, so a 59,999 ms call is reported as 59 seconds.
     */
    public long startTime;
    /**
     * Starts true, matching viewRecordOrMute being set selected in setupViews.
     */
    public boolean recording = true;
    /**
     * Assigned in setupViewModel; onPause dereferences it, so that setup must precede the first
     * pause.
     */
    public BaseAudioViewModel viewModel;
    public TranslationListAdapter adapter;
    public final CommonDialog tipDialog = new CommonDialog();

    // 返回键回调
    public final AiBackPressedCallback backPressedCallback = new AiBackPressedCallback(this, 1);

    @Override
    public final void onPause() {
        super.onPause();
        // Runs on every pause, including pauses after which the screen comes back, while release
        // below happens only when finishing.
        viewModel.recorder.pauseCall();
        // A finishing screen ends the call here: Android resumes the screen under it (the AI chat,
        // which reads the chat history) before this one is destroyed and its model cleared.
        if (isFinishing()) {
            viewModel.recorder.release();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 读取线程池，确保其已初始化
        ExecutorService executor = UsageStatisticsManager.executor;
        // 通用计次
        UsageManagerHolder.usageManager.endFeature(10);
        r_2 tracker = ResultKey.first;
        long dur = (System.currentTimeMillis() - startTime) / 1000L;
        // Only the report is gated on the b flag of ResultKey.first; endFeature(10) has already
        // run either way.
        if (!tracker.b) {
            return;
        }
        // 是否微软语音
        boolean isMicrosoft = AppStateHolder.state.isSpeakingMode();
        // 本次对话服务时长
        HashMap map = new HashMap<>();
        map.put("duration", dur);
        // Speaking mode picks the speaking-mode duration event, and otherwise
        // ai_chat_call_duration is sent; both carry the seconds under the key duration.
        String event = isMicrosoft ? "ai_chat_call_duration_microsoft" : "ai_chat_call_duration";
        Analytics.onEvent((Context) tracker.d, event, map);
    }

    @Override
    public final AIChatCallBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_chat_call, null, false);
        // As in the chat screen, id tracks the view being looked up, so a failed lookup leaves id
        // naming the missing view for the exception below.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.fl_anim;
            if ((FrameLayout) ViewFinder.findChildViewById(view, R.id.fl_anim) != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_call_avatar;
                    ImageView ivCallAvatar = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_call_avatar);
                    if (ivCallAvatar != null) {
                        id = R.id.lav_call_animation;
                        LottieAnimationView lavCallAnimation = (LottieAnimationView) ViewFinder.findChildViewById(view,
                                R.id.lav_call_animation);
                        if (lavCallAnimation != null) {
                            id = R.id.lav_call_loading;
                            if ((LottieAnimationView) ViewFinder.findChildViewById(view, R.id.lav_call_loading) != null) {
                                id = R.id.rv_conv;
                                RecyclerView rvConv = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_conv);
                                if (rvConv != null) {
                                    id = R.id.tv_ai_model_warn;
                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_ai_model_warn) != null) {
                                        id = R.id.tv_call_tip;
                                        TextView tvCallTip = (TextView) ViewFinder.findChildViewById(view, R.id.tv_call_tip);
                                        if (tvCallTip != null) {
                                            id = R.id.tv_subtitle;
                                            TextView tvSubtitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_subtitle);
                                            if (tvSubtitle != null) {
                                                id = R.id.tv_title;
                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                    id = R.id.view_close;
                                                    // view_close and view_record_or_mute are fetched as
                                                    // plain Views, so any View subclass in the layout
                                                    // satisfies these checks.
                                                    View viewClose = ViewFinder.findChildViewById(view, R.id.view_close);
                                                    if (viewClose != null) {
                                                        id = R.id.view_record_or_mute;
                                                        View viewRecordOrMute = ViewFinder.findChildViewById(view,
                                                                R.id.view_record_or_mute);
                                                        if (viewRecordOrMute != null) {
                                                            return new AIChatCallBinding((ConstraintLayout) view, ivBack,
                                                                    ivCallAvatar, lavCallAnimation, rvConv, tvCallTip,
                                                                    tvSubtitle, viewClose, viewRecordOrMute);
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
        ViewModelFactory factory = new ViewModelFactory(this);
        viewModel = factory.get(BaseAudioViewModel.class);
        // LiveData 按需创建，并把回调转发到 LiveData
        if (viewModel.stateLive == null) {
            // The chained assignment keeps a local reference for the forwarder. The recorder's
            // error callback feeds stateLive here, while its status callback further down feeds
            // errorData.
            MutableLiveData liveData = viewModel.stateLive = new MutableLiveData();
            viewModel.recorder.setErrorCallback(new LiveDataForwarder(liveData, 0));
        }
        // Each observer is bound to this activity as lifecycle owner, while recorder callbacks are
        // registered only when the matching LiveData is first created.
        viewModel.stateLive.observe(this, new AIChatObserver2(this, 0));
        if (viewModel.textData == null) {
            viewModel.textData = new MutableLiveData();
            // StateForwarder receives the model rather than a LiveData, so it reaches its target
            // through the model's fields.
            viewModel.recorder.setStateCallback(new StateForwarder(viewModel, 1));
        }
        viewModel.textData.observe(this, new AIChatObserver2(this, 1));
        if (viewModel.resultData == null) {
            viewModel.resultData = new MutableLiveData();
            viewModel.recorder.setResultCallback(new StateForwarder(viewModel, 0));
        }
        viewModel.resultData.observe(this, new AIChatObserver2(this, 2));
        if (viewModel.errorData == null) {
            MutableLiveData liveData = viewModel.errorData = new MutableLiveData();
            viewModel.recorder.setStatusCallback(new LiveDataForwarder(liveData, 1));
        }
        viewModel.errorData.observe(this, new AIChatObserver2(this, 3));

        ActivityActions callback = new ActivityActions(1, this);
        // Uses the same feature number, 10, that onDestroy passes to endFeature; the outcome
        // arrives through the ActivityActions callback rather than as a return value.
        UsageManagerHolder2.manager.checkDeviceUsage(10, callback);
    }

    @Override
    public final void setupListeners() {
        // Registering with this activity as owner keeps the callback active only while the
        // activity is at least started, and removes it at destruction.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        binding.ivBack.setOnClickListener(new AIChatCallClickListener(this, 0));
        binding.lavCallAnimation.setOnClickListener(new AIChatCallClickListener(this, 1));
        binding.ivCallAvatar.setOnClickListener(new AIChatCallClickListener(this, 2));
        binding.tvSubtitle.setOnClickListener(new AIChatCallClickListener(this, 3));
        binding.viewRecordOrMute.setOnClickListener(new AIChatCallClickListener(this, 4));
        binding.viewClose.setOnClickListener(new AIChatCallClickListener(this, 5));
    }

    @Override
    public final void setupViews() {
        AppUtils.setTransparentStatusBar(getWindow());
        adapter = new TranslationListAdapter(new ItemDiffCallback(20), 2);
        // Installs the list's layout manager through Base64Padder before the adapter is attached.
        Base64Padder.setLayoutManager(1, binding.rvConv);
        binding.rvConv.setAdapter(adapter);
        // Not fixed size, unlike the chat list, so RecyclerView re-measures itself as the call
        // transcript changes.
        binding.rvConv.setHasFixedSize(false);
        binding.viewRecordOrMute.setSelected(true);
    }

    // 提示对话框
    public final void showEndDialog() {
        // A DialogFragment that is already added cannot be shown again, so repeated calls do
        // nothing while the dialog is up.
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.message = getString(R.string.ysai_ai_chatting_tip);
        // Title and message are set each time before show, and confirmation goes to a
        // MultiSourceAdapter bound to this activity.
        tipDialog.confirmListener = new MultiSourceAdapter(23, this);
        tipDialog.show(getSupportFragmentManager(), tag);
    }
}
