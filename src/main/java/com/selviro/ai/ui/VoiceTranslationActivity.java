/*
 * Runs a push-to-talk voice translation conversation between two languages, with a scrolling list
 * of translated turns. initData restores the language pair and playback route from
 * SharedPreferences, records an entry analytics event, creates the VoiceTransViewModel, subscribes
 * four VoiceTranslationObserver instances (indices 0 to 3), and loads the cached history, which
 * onStop saves again. initViews creates the conversation adapter that bindListeners then attaches
 * a payload callback to. startRecording locks the language, clear and back controls, switches the
 * adapter out of edit mode and hands off to a device-usage check for feature 2. stopRecording
 * undoes each of those steps, stops the engine and ends feature 2. onDestroy clears the TTS
 * callback and returns playback to the earpiece.
 */
package com.selviro.ai.ui;

import app.core2.ViewFinder;
import app.ai.adapter.MultiTypeRecordAdapter;

import analytics.Analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.AiBackPressedCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.sidesheet.ActionHandler;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.manager.r_2;
import com.google.android.material.textfield.g;
import com.calralix.audio.R;
import com.selviro.ai.constant.Role;
import com.selviro.ai.ui.base.BaseActivity;

import app.config2.AppStateHolder;
import app.config2.ResultKey;
import app.manager.AudioRouteManagerHolder;
import app.config2.TtsManagerHolder;
import app.config2.UsageManagerHolder;
import app.config2.UsageManagerHolder2;
import app.config2.UsageStatisticsManager;

import constants.AppConstants;

import androidx.viewbinding.ViewBinding;

import databinding.VoiceTranslationBinding;

import app.task.CommonDialog;
import app.task.LanguageSelectorDialog;

import app.dialog.ItemDiffCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import app.media.LanguageConstant;

import ai.feature.db.ViewModelFactory;

import app.ui.listeners.ActivityActions;
import app.ui.listeners.MultiCallback3;
import app.ui.listeners.ProgressRunnable;
import app.ui.listeners.ScrollTask;
import app.ui.listeners.VoiceTranslationClickListener;
import app.ui.listeners.VoiceTranslationObserver;
import app.ui.listeners.VoiceTranslationTask;

import app.livedata.VersionedLiveData;

import app.voice.LanguageItem;

import ai.core.SharedConfig;

import app.assistant.TransUtil;

import app.util3.FileLogger;

import app.chat2.LiveDataForwarder;
import app.chat2.TranscriptResultCallback;
import app.chat2.VoiceTransViewModel;

/*
 * 语音翻译页面 ， Activity
 */


public class VoiceTranslationActivity extends BaseActivity<VoiceTranslationBinding> {
    /**
     * Assigned in the static block, so unlike DEFAULT_FLAG it is not a compile-time constant.
     */
    public static final int NONE;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Null until initData. onStop and stopRecording dereference it directly.
     */
    public VoiceTransViewModel viewModel;

    /**
     * Created in initViews. editMode is true while idle and false while recording, and
     * startRecording and stopRecording toggle it.
     */
    public MultiTypeRecordAdapter conversationAdapter;

    public final CommonDialog tipDialog;

    public String languageIn = LanguageConstant.getChineseLanguageTag();
    /**
     * These defaults match the fallbacks used in initData, so a user with no saved choice gets
     * Chinese into English either way.
     */
    public String languageOut = LanguageConstant.getEnglishLanguageTag();

    /**
     * True only between startRecording and stopRecording.
     */
    public boolean isRecording;
    /**
     * Reset to Role.A at the start of each recording.
     */
    public Role currentRole = Role.A;
    public long lastPlayTime = 0L;
    public long talkStartTime;

    /**
     * Registered in bindListeners with this activity as lifecycle owner, so the dispatcher drops
     * it when the activity is destroyed.
     */
    public final AiBackPressedCallback backCallback;

    static {
        NONE = 0;
    }

    public VoiceTranslationActivity() {
        this.tipDialog = new CommonDialog();
        this.backCallback = new AiBackPressedCallback(this, 12);
    }

    /**
     * Type 1 marks the input language as selected; any other type marks the output language. Every
     * item's selected flag is reassigned, so a selection from an earlier call cannot linger. For
     * example, with type 1 and languageIn set to the Chinese tag, only items whose code equals
     * that tag are flagged. The chosen item goes to an ActionHandler that carries the type.
     */
    public static void showLanguageSelector(VoiceTranslationActivity activity, int type) {
        LanguageSelectorDialog bottomSheet = new LanguageSelectorDialog();
        ArrayList list = LanguageConstant.getLanguageItems();
        String selectedTag = type == 1 ? activity.languageIn : activity.languageOut;
        int size = list.size();
        int index = 0;
        // 标记当前已选中的语言
        while (index < size) {
            Object item = list.get(index);
            index++;
            LanguageItem languageItem = (LanguageItem) item;
            languageItem.selected = languageItem.code.equals(selectedTag);
        }
        bottomSheet.languages = list;
        bottomSheet.callback = new ActionHandler(type, 8, activity);
        bottomSheet.show(activity.getSupportFragmentManager(), "LanguageSelectorBottomSheet");
    }

    /**
     * Uses the same pattern as the other screens: id tracks the view being checked, so a missing
     * view is named in the exception. Title bar, content frame, talk icon, Lottie view, talk tip
     * and title are only checked for existence and are not kept in the binding.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_voice_translation, null, false);
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.fl_content;
            if ((FrameLayout) ViewFinder.findChildViewById(view, R.id.fl_content) != null) {
                id = R.id.fl_talk;
                FrameLayout talkContainer = (FrameLayout) ViewFinder.findChildViewById(view, R.id.fl_talk);
                if (talkContainer != null) {
                    id = R.id.iv_back;
                    ImageView backButton = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                    if (backButton != null) {
                        id = R.id.iv_change;
                        ImageView changeButton = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_change);
                        if (changeButton != null) {
                            id = R.id.iv_clear;
                            ImageView clearButton = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                            if (clearButton != null) {
                                id = R.id.iv_play_type;
                                ImageView playTypeButton = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_play_type);
                                if (playTypeButton != null) {
                                    id = R.id.iv_talk;
                                    if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_talk) != null) {
                                        id = R.id.iv_voice_level;
                                        ImageView voiceLevelImage = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_voice_level);
                                        if (voiceLevelImage != null) {
                                            id = R.id.lav_talk;
                                            if ((LottieAnimationView) ViewFinder.findChildViewById(view, R.id.lav_talk) != null) {
                                                id = R.id.ll_language_in;
                                                LinearLayout languageInLayout = (LinearLayout) ViewFinder.findChildViewById(view,
                                                        R.id.ll_language_in);
                                                if (languageInLayout != null) {
                                                    id = R.id.ll_language_out;
                                                    LinearLayout languageOutLayout = (LinearLayout) ViewFinder.findChildViewById(view,
                                                            R.id.ll_language_out);
                                                    if (languageOutLayout != null) {
                                                        id = R.id.ll_language_select;
                                                        LinearLayout languageSelectLayout = (LinearLayout) ViewFinder.findChildViewById(view,
                                                                R.id.ll_language_select);
                                                        if (languageSelectLayout != null) {
                                                            id = R.id.ll_no_record;
                                                            LinearLayout noRecordLayout = (LinearLayout) ViewFinder.findChildViewById(view,
                                                                    R.id.ll_no_record);
                                                            if (noRecordLayout != null) {
                                                                id = R.id.ll_talk;
                                                                LinearLayout talkLayout = (LinearLayout) ViewFinder.findChildViewById(view,
                                                                        R.id.ll_talk);
                                                                if (talkLayout != null) {
                                                                    id = R.id.pb_loading;
                                                                    ProgressBar loadingBar = (ProgressBar) ViewFinder.findChildViewById(view,
                                                                            R.id.pb_loading);
                                                                    if (loadingBar != null) {
                                                                        id = R.id.rv_conv;
                                                                        RecyclerView conversationList = (RecyclerView) ViewFinder.findChildViewById(view,
                                                                                R.id.rv_conv);
                                                                        if (conversationList != null) {
                                                                            id = R.id.tv_cancel_tip;
                                                                            TextView cancelTipText = (TextView) ViewFinder.findChildViewById(view,
                                                                                    R.id.tv_cancel_tip);
                                                                            if (cancelTipText != null) {
                                                                                id = R.id.tv_language_in;
                                                                                TextView languageInText = (TextView) ViewFinder.findChildViewById(view,
                                                                                        R.id.tv_language_in);
                                                                                if (languageInText != null) {
                                                                                    id = R.id.tv_language_out;
                                                                                    TextView languageOutText = (TextView) ViewFinder.findChildViewById(view,
                                                                                            R.id.tv_language_out);
                                                                                    if (languageOutText != null) {
                                                                                        id = R.id.tv_talk_tip;
                                                                                        if ((TextView) ViewFinder.findChildViewById(view,
                                                                                                R.id.tv_talk_tip) != null) {
                                                                                            id = R.id.tv_title;
                                                                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title)
                                                                                                    != null) {
                                                                                                // The argument order must match the
                                                                                                // VoiceTranslationBinding constructor. The root must
                                                                                                // be a ConstraintLayout for the cast to succeed.
                                                                                                return new VoiceTranslationBinding((ConstraintLayout) view,
                                                                                                        talkContainer, backButton, changeButton,
                                                                                                        clearButton, playTypeButton,
                                                                                                        voiceLevelImage, languageInLayout,
                                                                                                        languageOutLayout, languageSelectLayout,
                                                                                                        noRecordLayout, talkLayout, loadingBar,
                                                                                                        conversationList, cancelTipText,
                                                                                                        languageInText, languageOutText);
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

        r_2 store = ResultKey.first;

        // The entry event is sent only when the store's b flag is true, with a count parameter of
        // 1.
        if (store.b) {
            // When isSpeakingMode returns true, the suffix turns the event name into
            // "voice_translation_enter_microsoft".
            boolean isMicrosoft = AppStateHolder.state.isSpeakingMode();

            HashMap<String, Object> params = new HashMap<>();
            params.put("count", 1);

            String eventName = "voice_translation_enter";

            if (isMicrosoft) {
                eventName += "_microsoft";
            }

            // The store's d value is cast to Context for the analytics call.
            Analytics.track((Context) store.d, eventName, params);
        }
        r_2 langInPrefs = r_2.o();
        String defaultLangIn = LanguageConstant.getChineseLanguageTag();

        languageIn = ((SharedPreferences) langInPrefs.c).getString("vt_lang_in", defaultLangIn);

        r_2 langOutPrefs = r_2.o();
        String defaultLangOut = LanguageConstant.getEnglishLanguageTag();

        // Saved language tags are read from the SharedPreferences keys vt_lang_in and vt_lang_out.
        // Their display names are then written to the two labels, so binding must already exist
        // here.
        languageOut = ((SharedPreferences) langOutPrefs.c).getString("vt_lang_out", defaultLangOut);
        binding.languageInText.setText(LanguageConstant.getLanguageName(this, languageIn));
        binding.languageOutText.setText(LanguageConstant.getLanguageName(this, languageOut));

        // Besides setting the icon, this switches the audio route to match the saved play type as
        // soon as the screen opens.
        updatePlayTypeIcon();
        viewModel = (VoiceTransViewModel) new ViewModelFactory(this).get(VoiceTransViewModel.class);


        ((VersionedLiveData) SharedConfig.sharedConfig.target).observe(this, new VoiceTranslationObserver(this, 0));

        // Observer index 0 watches the shared config LiveData and index 1 the history. All
        // observers use this activity as lifecycle owner, so they stop on destroy.
        viewModel.getHistoryLiveData().observe(this, new VoiceTranslationObserver(this, 1));

        VoiceTransViewModel chatModel = viewModel;

        // The chat LiveData and its transcript listener are created only once per view model. If
        // the view model already has one, only a new observer is added and the engine listener is
        // left unchanged.
        if (chatModel.chatLiveData == null) {
            chatModel.chatLiveData = new MutableLiveData();
            chatModel.engine.setListener(new TranscriptResultCallback(chatModel, 1));
        }

        chatModel.chatLiveData.observe(this, new VoiceTranslationObserver(this, 2));

        VoiceTransViewModel playModel = viewModel;
        // Likewise, the play LiveData is created once. The engine's error listener then forwards
        // errors into it through LiveDataForwarder index 2.
        if (playModel.playLiveData == null) {
            MutableLiveData playLiveData = playModel.playLiveData = new MutableLiveData();
            playModel.engine.setErrorListener(new LiveDataForwarder(playLiveData, 2));
        }

        playModel.playLiveData.observe(this, new VoiceTranslationObserver(this, 3));

        // Loads the saved conversation after all observers are attached. saveCache in onStop is
        // its counterpart.
        viewModel.loadCache();
    }

    @Override
    public final void bindListeners() {
        // Routes system back presses through backCallback instead of the default finish.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        binding.backButton.setOnClickListener(new VoiceTranslationClickListener(this, 0));
        // The talk area uses a touch listener rather than a click listener.
        binding.talkLayout.setOnTouchListener(new g(2, this));
        binding.changeButton.setOnClickListener(new VoiceTranslationClickListener(this, 1));
        // Index 0 opens the input-language side and index 1 the output side; index 2 below is the
        // play-type toggle.
        binding.languageInLayout.setOnClickListener(new VoiceTranslationTask(this, 0));
        binding.languageOutLayout.setOnClickListener(new VoiceTranslationTask(this, 1));
        binding.clearButton.setOnClickListener(new VoiceTranslationClickListener(this, 2));

        // Requires conversationAdapter, so initViews must have run before this method, or this
        // line throws.
        conversationAdapter.payload = new MultiCallback3(1, this);

        binding.playTypeButton.setOnClickListener(new VoiceTranslationTask(this, 2));

    }

    @Override
    public final void initViews() {
        MultiTypeRecordAdapter adapter = new MultiTypeRecordAdapter(new ItemDiffCallback(26), 5);
        // New adapters start in edit mode, which marks the idle state.
        adapter.editMode = true;
        conversationAdapter = adapter;

        binding.conversationList.setLayoutManager(new LinearLayoutManager(this));
        binding.conversationList.setAdapter(conversationAdapter);

        // Removing the item animator stops rows from animating on each update.
        binding.conversationList.setItemAnimator(null);
    }


    // 开始录音
    public final void startRecording() {
        MultiTypeRecordAdapter adapter = conversationAdapter;
        // Changes state only when the adapter is in edit mode, and notifyDataSetChanged redraws
        // every row with the new mode.
        if (adapter.editMode) {
            adapter.editMode = false;
            adapter.notifyDataSetChanged();
        }

        final ScrollTask scrollTask = new ScrollTask(this, 0);
        // runOnUiThread runs the wrapped scroll task immediately if already on the UI thread, and
        // posts it otherwise.
        this.runOnUiThread(new ProgressRunnable(this, scrollTask, 0));

        // 禁用语言切换
        binding.languageSelectLayout.setAlpha(0.35F);
        // Dims the language picker and disables both language rows and the swap button, so the
        // pair cannot change mid-recording. stopRecording restores each of these to alpha 1 and
        // enabled.
        binding.languageInLayout.setEnabled(false);
        binding.languageOutLayout.setEnabled(false);
        binding.changeButton.setEnabled(false);


        // The talk area is only dimmed, not disabled, so it keeps receiving touch events during
        // recording.
        binding.talkLayout.setAlpha(0.35F);


        // disable clear button
        // disable back button
        binding.clearButton.setAlpha(0.35F);
        binding.clearButton.setEnabled(false);
        binding.backButton.setAlpha(0.35F);
        // Back and clear are disabled as well. Any control added here must also be re-enabled in
        // stopRecording.
        binding.backButton.setEnabled(false);

        // 设置录音标志
        isRecording = true;
        currentRole = Role.A;
        // Clears the TTS callback so playback callbacks are not handled while recording.
        TtsManagerHolder.ttsManager.setCallback(null);

        FileLogger.logDebug(tag, "startASR");

        final ActivityActions action = new ActivityActions(9, this);

        // Recording continues through ActivityActions index 9 after the usage check for feature 2.
        // stopRecording ends that same feature id.
        UsageManagerHolder2.manager.checkDeviceUsage(2, action);

    }

    // 停止录音
    public final void stopRecording() {
        MultiTypeRecordAdapter adapter = conversationAdapter;
        // Returns the adapter to edit mode only if it left it, which avoids a redundant full
        // redraw.
        if (!adapter.editMode) {
            adapter.editMode = true;
            adapter.notifyDataSetChanged();
        }

        // 隐藏录音浮层和取消提示
        binding.talkContainer.setVisibility(View.GONE);
        // The recording overlay and the cancel hint are hidden before the controls are restored.
        binding.cancelTipText.setVisibility(View.GONE);


        // restore language switch
        binding.languageSelectLayout.setAlpha(1.0f);
        binding.languageInLayout.setEnabled(true);
        binding.languageOutLayout.setEnabled(true);
        binding.changeButton.setEnabled(true);
        binding.talkLayout.setAlpha(1.0f);

        // enable clearing, enable back button
        binding.clearButton.setAlpha(1.0f);
        binding.clearButton.setEnabled(true);
        binding.backButton.setAlpha(1.0f);
        binding.backButton.setEnabled(true);

        // 重置录音标志
        isRecording = false;

        // isRecording is cleared before the engine is stopped.
        viewModel.engine.stop();

        TransUtil.warmUpTts();

        final ExecutorService executor = UsageStatisticsManager.executor;
        // Closes usage tracking for feature 2, which checkDeviceUsage opened in startRecording.
        UsageManagerHolder.usageManager.endFeature(2);
    }


    public final void updatePlayTypeIcon() {
        r_2 prefs = r_2.o();
        int defaultPlayType = AppConstants.DEFAULT_PLAY_TYPE;

        // A stored vt_play_type equal to DEFAULT_PLAY_TYPE, or no stored value at all, selects the
        // earpiece icon and route. Any other value selects the speaker icon and route.
        if (((SharedPreferences) prefs.c).getInt("vt_play_type", defaultPlayType) == defaultPlayType) {
            binding.playTypeButton.setImageResource(R.drawable.ai_ic_play_bt);
            AudioRouteManagerHolder.manager.routePlaybackToEarpiece();
            return;
        }
        binding.playTypeButton.setImageResource(R.drawable.ai_ic_play_speaker);
        AudioRouteManagerHolder.manager.routePlaybackToSpeaker();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Clears the TTS callback so it no longer points at this destroyed activity.
        TtsManagerHolder.ttsManager.setCallback(null);

        // 停止扬声器持续播放
        AudioRouteManagerHolder.manager.routePlaybackToEarpiece();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // 保存缓存
        viewModel.saveCache();
    }
}
