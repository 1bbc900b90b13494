/*
 * Runs the AI text-and-voice chat screen. createBinding inflates the layout and stops with an
 * exception if any required view is missing. setupViewModel reports an entry event, fetches an
 * AIChatViewModel, and bridges chatStore and ttsPlayer callbacks into LiveData that AIChatObserver
 * variants watch. setupViews builds the adapter, and setupListeners then hands that adapter an
 * item handler. The lifecycle drives chatStore: it starts on every resume and stops on stop, when
 * the speech-recognition UI is also reset, the shared ASR callback is cleared and audio goes back
 * to the earpiece. playTts and updatePlayTypeIcon coordinate recognition, playback and the saved
 * output route.
 */
package com.selviro.ai.ui;

import app.config2.ResultKey;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ai.adapter.MultiTypeChatAdapter;

import analytics.Analytics;

import ui.binding.AIChatBinding;

import app.dialog.ItemDiffCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.manager.r_2;
import com.hjq.shape.view.ShapeEditText;
import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.CustomRecyclerView;

import common.CallbackTask;
import app.task.CommonDialog;
import app.task.PermissionsDialog;

import constants.AppConstants;

import ai.feature.db.ViewModelFactory;

import app.ai.callback.AiMultiplexHandler;

import java.util.HashMap;

import app.ui.listeners.AIChatActionTask;
import app.ui.listeners.AIChatClickListener;
import app.ui.listeners.AIChatObserver;
import app.ui.listeners.AIChatScrollTask;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import managers.AsrCallbackAdapter2;
import app.manager.AudioRouteManagerHolder;

import app.chat.ChatTimerTask;

import app.util3.FileLogger;

import app.chat2.AIChatViewModel;
import app.chat2.DelayedTaskRunnable;
import app.chat2.LiveDataForwarder2;

import app.core2.ViewFinder;

// 人机对话聊天页面
public class AIChatActivity extends BaseActivity<AIChatBinding> {
    public static final int DEFAULT_MODE = 0;

    /**
     * Assigned in setupViewModel; onResume, onStop and playTts dereference it, so they depend on
     * that setup having run first.
     */
    public AIChatViewModel viewModel;
    /**
     * Created in setupViews; setupListeners writes its target field, so setupViews must run before
     * setupListeners or that assignment throws a NullPointerException.
     */
    public MultiTypeChatAdapter adapter;
    public final CommonDialog tipDialog = new CommonDialog();
    public final CommonDialog warnDialog = new CommonDialog();
    public final PermissionsDialog stateHolder = new PermissionsDialog();
    public LinearLayoutManager layoutManager;

    // 通用 Handler，用于处理 UI 延迟任务
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final AIChatScrollTask chatListener = new AIChatScrollTask(this, 0);
    /**
     * stopAsrUi cancels this exact instance on handler, so any delayed post of it must use this
     * field rather than a new ChatTimerTask.
     */
    public final ChatTimerTask hideWarnTask = new ChatTimerTask(29, this);
    public long timestamp;

    @Override
    public final void onStart() {
        super.onStart();
        // onStop always forces the earpiece route, so each start reapplies the saved play type,
        // which restores the speaker when that was the stored choice.
        updatePlayTypeIcon();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Started on every resume but stopped only in onStop, so a pause that is not followed by a
        // stop leaves chatStore running.
        viewModel.chatStore.start();
    }

    @Override
    public final void onStop() {
        super.onStop();
        viewModel.chatStore.stop();
        // Resets the listening UI before the activity is hidden, so the input, listen button and
        // listening panel are idle when it returns.
        stopAsrUi();
        // The ASR adapter is a shared singleton; clearing its callback here stops recognition
        // results from being delivered to this hidden activity.
        AsrCallbackAdapter2.instance.setCallback(null);
        AudioRouteManagerHolder.manager.routePlaybackToEarpiece();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Same reset as in onStop, applied again at destruction so the singleton callback and the
        // audio route end cleared whichever path leads here.
        AsrCallbackAdapter2.instance.setCallback(null);
        AudioRouteManagerHolder.manager.routePlaybackToEarpiece();
    }

    @Override
    public final AIChatBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_chat, null, false);
        // id always holds the view currently being looked up and advances only after a successful
        // lookup, so a failed lookup leaves id naming the missing view; for example, if iv_send is
        // absent, the chain stops with id equal to R.id.iv_send.
        int id = R.id.cl_title_bar;
        // Some views, namely this title bar, iv_chat_call, ll_bottom_bar, ll_tool_bar,
        // tv_ai_model_warn and tv_title, are only checked for presence and are not passed to the
        // binding.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.et_input;
            ShapeEditText etInput = (ShapeEditText) ViewFinder.findChildViewById(view, R.id.et_input);
            if (etInput != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_chat_call;
                    if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_chat_call) != null) {
                        id = R.id.iv_clear;
                        ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                        if (ivClear != null) {
                            id = R.id.iv_listen;
                            ImageView ivListen = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_listen);
                            if (ivListen != null) {
                                id = R.id.iv_play_type;
                                ImageView ivPlayType = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_play_type);
                                if (ivPlayType != null) {
                                    id = R.id.iv_send;
                                    ImageView ivSend = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_send);
                                    if (ivSend != null) {
                                        id = R.id.lav_listen;
                                        LottieAnimationView lavListen = (LottieAnimationView) ViewFinder.findChildViewById(view,
                                                R.id.lav_listen);
                                        if (lavListen != null) {
                                            id = R.id.ll_bottom_bar;
                                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_bottom_bar) != null) {
                                                id = R.id.ll_chat_call;
                                                LinearLayout llChatCall = (LinearLayout) ViewFinder.findChildViewById(view,
                                                        R.id.ll_chat_call);
                                                if (llChatCall != null) {
                                                    id = R.id.ll_listen;
                                                    LinearLayout llListen = (LinearLayout) ViewFinder.findChildViewById(view,
                                                            R.id.ll_listen);
                                                    if (llListen != null) {
                                                        id = R.id.ll_tool_bar;
                                                        if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_tool_bar) != null) {
                                                            id = R.id.rv_conv;
                                                            CustomRecyclerView rvConv = (CustomRecyclerView) ViewFinder.findChildViewById(view,
                                                                    R.id.rv_conv);
                                                            if (rvConv != null) {
                                                                id = R.id.tv_ai_model_warn;
                                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_ai_model_warn)
                                                                        != null) {
                                                                    id = R.id.tv_time;
                                                                    TextView tvTime = (TextView) ViewFinder.findChildViewById(view,
                                                                            R.id.tv_time);
                                                                    if (tvTime != null) {
                                                                        id = R.id.tv_title;
                                                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title)
                                                                                != null) {
                                                                            // Arguments must follow AIChatBinding's constructor
                                                                            // order, and the root is cast to ConstraintLayout,
                                                                            // so the layout's root element must be one.
                                                                            return new AIChatBinding((ConstraintLayout) view, etInput,
                                                                                    ivBack, ivClear, ivListen, ivPlayType, ivSend,
                                                                                    lavListen, llChatCall, llListen, rvConv, tvTime);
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
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the tracked numeric id into its
        // readable resource name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViewModel() {
        // 进入 AI 聊天页面时上报统计
        r_2 tracker = ResultKey.first;
        // The entry event is reported only when the b flag of ResultKey.first is true; the rest of
        // setup runs either way.
        if (tracker.b) {
            AppConfig state = AppStateHolder.state;
            boolean isMicrosoft = state.isSpeakingMode();
            int num = state.sampleCount;
            HashMap map = new HashMap<>();
            map.put("count", 1);
            // Speaking mode with sampleCount above zero (say 3) picks the speaking-mode event
            // ending in _simple, and speaking mode with 0 picks the plain speaking-mode event;
            // otherwise ai_chat_enter is sent, always with count 1.
            String event = isMicrosoft ? num > 0 ? "ai_chat_enter_microsoft_simple" : "ai_chat_enter_microsoft" : "ai_chat_enter";
            Analytics.onEvent((Context) tracker.d, event, map);
        }

        ViewModelFactory factory = new ViewModelFactory(this);
        viewModel = factory.get(AIChatViewModel.class);
        // LiveData 按需创建，并把回调转发到 LiveData
        if (viewModel.recordingLive == null) {
            // If the model already holds this LiveData from an earlier setup, the chatStore
            // listener is not registered again; only a new observer tied to this activity is
            // added.
            viewModel.recordingLive = new MutableLiveData();
            viewModel.chatStore.setRecordingListener(new LiveDataForwarder2(viewModel, 0));
        }
        // Observing with this activity as lifecycle owner means LiveData delivers only while the
        // activity is active and drops the observer when it is destroyed.
        viewModel.recordingLive.observe(this, new AIChatObserver(this, 0));
        if (viewModel.resultLive == null) {
            viewModel.resultLive = new MutableLiveData();
            viewModel.chatStore.setResultListener(new LiveDataForwarder2(viewModel, 1));
        }
        viewModel.resultLive.observe(this, new AIChatObserver(this, 1));
        if (viewModel.answerLive == null) {
            viewModel.answerLive = new MutableLiveData();
        }
        viewModel.answerLive.observe(this, new AIChatObserver(this, 2));
        if (viewModel.ttsLive == null) {
            viewModel.ttsLive = new MutableLiveData();
            // The ttsPlayer callback is bound in the same branch that creates ttsLive, so it is
            // set once per model, together with the LiveData it feeds.
            viewModel.ttsPlayer.setCallback(new CallbackTask(15, viewModel));
        }
        viewModel.ttsLive.observe(this, new AIChatObserver(this, 3));
    }

    @Override
    public final void setupListeners() {
        binding.ivBack.setOnClickListener(new AIChatClickListener(this, 0));
        binding.ivClear.setOnClickListener(new AIChatClickListener(this, 1));
        binding.ivSend.setOnClickListener(new AIChatActionTask(this, 0));
        binding.ivListen.setOnClickListener(new AIChatActionTask(this, 1));
        binding.lavListen.setOnClickListener(new AIChatActionTask(this, 2));
        // 设置适配器回调目标为 AiMultiplexHandler，处理list中的Item事件
        adapter.target = new AiMultiplexHandler(19, this);
        binding.ivPlayType.setOnClickListener(new AIChatActionTask(this, 3));
        binding.llChatCall.setOnClickListener(new AIChatActionTask(this, 4));
    }

    @Override
    public final void setupViews() {
        // 配置适配器
        adapter = new MultiTypeChatAdapter(new ItemDiffCallback(3), 0);
        // The sidIndex map is set right after construction and before setAdapter, so it exists
        // before any item is bound.
        adapter.sidIndex = new HashMap<>();
        layoutManager = new LinearLayoutManager(this);
        binding.rvConv.setLayoutManager(layoutManager);
        binding.rvConv.setAdapter(adapter);
        // A fixed size lets RecyclerView skip re-measuring itself when items change, and a null
        // item animator applies diff updates without animation.
        binding.rvConv.setHasFixedSize(true);
        binding.rvConv.setItemAnimator(null);
        // The call entry is shown only when isSpeakerOn is true at the moment views are set up.
        binding.llChatCall.setVisibility(AppStateHolder.state.isSpeakerOn ? View.VISIBLE : View.GONE);
    }

    /**
     * 语音播报文本
     *
     * @param text 需朗读的文本
     */
    public final void playTts(String text) {
        String log = "startPlayTTS--->\u5f00\u59cb\u8bed\u97f3\u64ad\u62a5" + text;
        FileLogger.logDebug(tag, log);

        // The UI is reset and recognition paused before stopPlayback, so neither is still active
        // when the runnable carrying the text is handed over.
        stopAsrUi();
        // 关闭语音识别
        viewModel.pauseRecognition();

        // The text is not spoken here; it travels inside the DelayedTaskRunnable passed to
        // stopPlayback, so speaking it depends on how stopPlayback runs that runnable.
        viewModel.stopPlayback(new DelayedTaskRunnable(viewModel, text, 0));
    }

    /**
     * Undoes the listening state: it re-enables text input, deselects the listen button, hides the
     * listening panel and cancels any pending hideWarnTask. Calling it when not listening only
     * reapplies these same values.
     */
    public final void stopAsrUi() {
        FileLogger.logDebug(tag, "stopASRUI--->\u5173\u95ed\u8bed\u97f3\u8bc6\u522bUI");
        binding.etInput.setEnabled(true);
        binding.ivListen.setSelected(false);
        binding.llListen.setVisibility(View.GONE);
        handler.removeCallbacks(hideWarnTask);
    }

    /**
     * 按保存的播放方式切换图标和输出通道
     */
    public final void updatePlayTypeIcon() {
        r_2 preference = r_2.o();
        int btType = AppConstants.PLAY_TYPE_BT;
        // A missing key falls back to PLAY_TYPE_BT, so the first launch shows the bt icon and
        // routes to the earpiece; any other stored value selects the speaker icon and speaker
        // route.
        if (((SharedPreferences) preference.c).getInt("ai_chat_play_type", btType) == btType) {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_bt);
            AudioRouteManagerHolder.manager.routePlaybackToEarpiece();
            return;
        }
        binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_speaker);
        AudioRouteManagerHolder.manager.routePlaybackToSpeaker();
    }
}
