/*
 * Runs a two-language free-talk screen. It loads the input and output languages from shared
 * preferences, shows the conversation in a RecyclerView through MultiTypeRecordAdapter, and
 * follows FreeTalkBgService by observing its live-data fields with FreeTalkObserver instances.
 * bindListeners uses the adapter that initViews creates, so initViews must run first. Starting
 * goes through tryStartListening, which checks a chain of guards and then hands control to the
 * usage manager's device-usage check with an ActivityActions callback; stopListening stops the
 * live service or sends it a stop intent. The mode held in AppStateHolder.state.retryCount is
 * saved on entry, may be switched to 2, and is restored in onDestroy.
 */
package com.selviro.ai.ui;

import app.task.CommonDialog;
import app.task.DefaultObserver;
import app.task.LanguageSelectorDialog;
import app.task.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.AiBackPressedCallback;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.ToastUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.service.FreeTalkBgService;
import com.selviro.ai.ui.base.BaseActivity;

import binding.LayoutBinding;

import ui.sidesheet.ActionHandler;

import app.chat2.FreeTalkViewModel;

import ai.feature.db.ViewModelFactory;

import layouts.FreeTalkBinding;

import app.config2.UsageManagerHolder2;
import app.config2.ResultKey;
import app.config2.AppStateHolder;
import app.config2.AppConfig;
import app.config2.TtsManagerHolder;

import app.ui.listeners.FreeTalkObserver;
import app.ui.listeners.FreeTalkClickListener;
import app.ui.listeners.FreeTalkDebouncedClick;
import app.ui.listeners.ActivityActions;

import app.ai.adapter.MultiTypeRecordAdapter;

import app.media.LanguageConstant;

import app.voice.LanguageItem;

import app.voice2.ActivityActionCallbackWrapper;
import app.voice2.VoiceCallbackHandler;

import app.core2.ViewFinder;

import app.livedata.VersionedLiveData;

import ai.core.SharedConfig;

import constants.AppConstants;

import analytics.Analytics;

import app.text.Base64Padder;

import java.util.ArrayList;
import java.util.HashMap;

public class FreeTalkActivity extends BaseActivity<FreeTalkBinding> {

    public static final int DEFAULT_CODE = 0;
    public static final int DEFAULT_MODE = DEFAULT_CODE;

    public FreeTalkViewModel viewModel;
    public MultiTypeRecordAdapter conversationAdapter;

    /**
     * These tags are only defaults until setupData runs; setupData replaces both with the values
     * stored under "ft_lang_in" and "ft_lang_out", which fall back to the same two tags.
     */
    public String sourceLanguage = LanguageConstant.getChineseLanguageTag();
    public String targetLanguage = LanguageConstant.getEnglishLanguageTag();

    /**
     * Holds AppStateHolder.state.retryCount as it was when setupData ran, so onDestroy can put it
     * back after setupData may have forced it to 2.
     */
    public int savedMode;

    /**
     * Volatile so that a write on one thread is seen by the guards in tryStartListening and
     * stopListening on another; onDestroy clears it first so no new start passes the guard during
     * teardown.
     */
    public volatile boolean asrEnabled;
    public long lastEventTime = 0L;

    public final LoadingDialogFragment messageQueue = new LoadingDialogFragment();
    /**
     * A single dialog instance is reused; showPermissionTip checks isAdded so a second call while
     * the dialog is showing does nothing.
     */
    public final CommonDialog tipDialog = new CommonDialog();

    public final AiBackPressedCallback backPressedCallback = new AiBackPressedCallback(this, 8);

    /**
     * Type 1 edits the source language and any other value edits the target language. The same
     * type goes into the ActionHandler callback, so the choice is written back to the matching
     * side. Example: with type 1 and sourceLanguage set to the Chinese tag, only the item whose
     * code equals that tag is marked selected.
     */
    public static void showLanguageSelector(FreeTalkActivity activity, int type) {
        LanguageSelectorDialog dialog = new LanguageSelectorDialog();
        ArrayList<LanguageItem> languages = LanguageConstant.getFilteredLanguages();

        String currentSelected = (type == 1) ? activity.sourceLanguage : activity.targetLanguage;
        for (LanguageItem language : languages) language.selected = language.code.equals(currentSelected);

        dialog.languages = languages;
        dialog.callback = new ActionHandler(type, 4, activity);
        dialog.show(activity.getSupportFragmentManager(), "LanguageSelectorBottomSheet");
    }

    @Override
    public final void onDestroy() {
        asrEnabled = false;
        super.onDestroy();
        // Detaches the shared TTS manager's listener so it no longer calls back into this finished
        // activity.
        TtsManagerHolder.ttsManager.setListener(null);
        // Restores the mode captured in setupData, undoing the temporary switch to 2.
        AppStateHolder.state.retryCount = savedMode;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with the loadCache call in setupData, so the service's cached state is written
        // whenever the screen leaves the foreground.
        FreeTalkBgService.saveCache();
    }

    @Override
    public final LayoutBinding createViewBinding() {
        // Each view is looked up in turn, and id always holds the view checked last. When a lookup
        // returns null, control falls through to the throw below with that id. Example: if
        // iv_change is missing, id is R.id.iv_change and the message names that view. ll_talk and
        // tv_title must be present even though they are not passed to the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_free_talk, null, false);
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.find(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.find(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_change;
                ImageView ivChange = (ImageView) ViewFinder.find(view, R.id.iv_change);
                if (ivChange != null) {
                    id = R.id.iv_clear;
                    ImageView ivClear = (ImageView) ViewFinder.find(view, R.id.iv_clear);
                    if (ivClear != null) {
                        id = R.id.iv_free_talk;
                        ImageView ivFreeTalk = (ImageView) ViewFinder.find(view, R.id.iv_free_talk);
                        if (ivFreeTalk != null) {
                            id = R.id.lav_free_talk;
                            LottieAnimationView lavFreeTalk = (LottieAnimationView) ViewFinder.find(view, R.id.lav_free_talk);
                            if (lavFreeTalk != null) {
                                id = R.id.ll_language_in;
                                LinearLayout llLanguageIn = (LinearLayout) ViewFinder.find(view, R.id.ll_language_in);
                                if (llLanguageIn != null) {
                                    id = R.id.ll_language_out;
                                    LinearLayout llLanguageOut = (LinearLayout) ViewFinder.find(view, R.id.ll_language_out);
                                    if (llLanguageOut != null) {
                                        id = R.id.ll_language_select;
                                        LinearLayout llLanguageSelect = (LinearLayout) ViewFinder.find(view, R.id.ll_language_select);
                                        if (llLanguageSelect != null) {
                                            id = R.id.ll_no_record;
                                            LinearLayout llNoRecord = (LinearLayout) ViewFinder.find(view, R.id.ll_no_record);
                                            if (llNoRecord != null) {
                                                id = R.id.ll_talk;
                                                if ((LinearLayout) ViewFinder.find(view, R.id.ll_talk) != null) {
                                                    id = R.id.rv_conv;
                                                    RecyclerView rvConv = (RecyclerView) ViewFinder.find(view, R.id.rv_conv);
                                                    if (rvConv != null) {
                                                        id = R.id.tv_language_in;
                                                        TextView tvLanguageIn = (TextView) ViewFinder.find(view,
                                                                R.id.tv_language_in);
                                                        if (tvLanguageIn != null) {
                                                            id = R.id.tv_language_out;
                                                            TextView tvLanguageOut = (TextView) ViewFinder.find(view,
                                                                    R.id.tv_language_out);
                                                            if (tvLanguageOut != null) {
                                                                id = R.id.tv_title;
                                                                if ((TextView) ViewFinder.find(view, R.id.tv_title) != null) {
                                                                    return new FreeTalkBinding((ConstraintLayout) view, ivBack,
                                                                            ivChange, ivClear, ivFreeTalk, lavFreeTalk,
                                                                            llLanguageIn, llLanguageOut, llLanguageSelect,
                                                                            llNoRecord, rvConv, tvLanguageIn, tvLanguageOut);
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
        // Turns the failing id into its resource name so the exception says which view is absent
        // from the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupData() {
        // The enter event is sent only when the flag on ResultKey.first is set. isSpeakingMode
        // picks one of two event names, and count is always 1.
        r_2 store = ResultKey.first;
        if (store.b) {
            boolean microsoft = AppStateHolder.state.isSpeakingMode();
            HashMap<String, Object> params = new HashMap<>();
            params.put("count", 1);
            String event = microsoft ? "free_chat_enter_microsoft" : "free_chat_enter";
            Analytics.onEvent((Context) store.d, event, params);
        }

        // Reads the languages the user last chose, falling back to Chinese in and English out.
        sourceLanguage = ((SharedPreferences) r_2.o().c).getString("ft_lang_in", LanguageConstant.getChineseLanguageTag());
        targetLanguage = ((SharedPreferences) r_2.o().c).getString("ft_lang_out", LanguageConstant.getEnglishLanguageTag());

        binding.tvLanguageIn.setText(LanguageConstant.getLanguageName(this, sourceLanguage));
        binding.tvLanguageOut.setText(LanguageConstant.getLanguageName(this, targetLanguage));

        viewModel = (FreeTalkViewModel) new ViewModelFactory(this).get(FreeTalkViewModel.class);

        ((VersionedLiveData) SharedConfig.sharedConfig.target).observe(this, new FreeTalkObserver(this, 0));
        FreeTalkBgService.chatListState.observe(this, new FreeTalkObserver(this, 1));
        FreeTalkBgService.pendingState.observe(this, new DefaultObserver(4));
        FreeTalkBgService.talkingState.observe(this, new FreeTalkObserver(this, 2));
        FreeTalkBgService.startRequestedState.observe(this, new FreeTalkObserver(this, 3));
        FreeTalkBgService.lockHelper.observe(this, new FreeTalkObserver(this, 4));
        // loadCache is called after every observer is attached.
        FreeTalkBgService.loadCache();

        AppConfig state = AppStateHolder.state;
        // Example: if retryCount is 1 and errorCount equals FREE_TALK_ENGINE, savedMode becomes 1
        // and retryCount is set to 2; a mode of 3 is left as it is.
        int mode = savedMode = state.retryCount;
        if (state.errorCount == AppConstants.FREE_TALK_ENGINE && mode != 3) {
            state.retryCount = 2;
        }
    }

    @Override
    public final void bindListeners() {
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // Back, swap and clear use FreeTalkClickListener. The talk button and the two language
        // pickers use FreeTalkDebouncedClick, so rapid repeated taps do not start talks or open
        // selectors twice. The index chooses the action.
        binding.iv_back.setOnClickListener(new FreeTalkClickListener(this, 0));
        binding.iv_free_talk.setOnClickListener(new FreeTalkDebouncedClick(this, 0));
        binding.iv_change.setOnClickListener(new FreeTalkClickListener(this, 1));
        binding.llLanguageIn.setOnClickListener(new FreeTalkDebouncedClick(this, 1));
        binding.llLanguageOut.setOnClickListener(new FreeTalkDebouncedClick(this, 2));
        binding.iv_clear.setOnClickListener(new FreeTalkClickListener(this, 2));

        // conversationAdapter must already exist, which is why initViews has to run before this
        // method.
        conversationAdapter.payload = new ActivityActionCallbackWrapper(25, this);
    }

    @Override
    public final void initViews() {
        // Keeps the display awake for as long as this window is shown, so a long conversation is
        // not cut off by screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        conversationAdapter = new MultiTypeRecordAdapter();
        Base64Padder.setLayoutManager(1, binding.rvConv);
        binding.rvConv.setAdapter(conversationAdapter);
        // With no item animator, inserted or changed records appear at once instead of animating.
        binding.rvConv.setItemAnimator(null);
    }

    public final void showPermissionTip() {
        if (tipDialog.isAdded()) return;
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.message = getString(R.string.ysai_record_tip);
        tipDialog.confirmListener = new VoiceCallbackHandler(26, this);
        // The confirm action is handled by VoiceCallbackHandler with code 26.
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    public final void tryStartListening() {
        // Guards run from cheapest to most specific: the screen must be resumed and alive, and no
        // recognition may already be running in this activity, in the service or in the background
        // view model.
        if (!resumed || viewModel == null) return;
        if (isFinishing() || isDestroyed()) return;
        if (asrEnabled || FreeTalkViewModel.isServiceRunning() || viewModel.isBackgroundActive()) return;

        // Example: if both sides hold the English tag, the user sees the same-language tip and
        // nothing starts.
        if (AppUtils.equalsNullable(sourceLanguage, targetLanguage)) {
            ToastUtil.show(this, getString(R.string.ysai_language_same_tip));
            return;
        }

        // When AppUtils.isNotMatching returns false for the pair with either the cn_tibetan or
        // cn_uyghur code, the start is refused with the only-Chinese tip.
        if (!AppUtils.isNotMatching(sourceLanguage, targetLanguage, "cn_tibetan")
                || !AppUtils.isNotMatching(sourceLanguage, targetLanguage, "cn_uyghur")) {
            ToastUtil.show(this, getString(R.string.ysai_language_only_chinese_tip));
            return;
        }

        ActivityActions actions = new ActivityActions(5, this);
        // The actual start happens later in the ActivityActions callback, and only after the
        // device-usage check for kind 1 has run.
        UsageManagerHolder2.manager.checkDeviceUsage(1, actions);
    }

    public final void stopListening() {
        if (viewModel == null) return;
        // Returns at once when nothing is running anywhere, so repeated stop calls cost nothing.
        if (!asrEnabled && !viewModel.isBackgroundActive() && !FreeTalkViewModel.isServiceRunning()) return;

        asrEnabled = false;
        FileLogger.logDebug(tag, "stopASR");
        FreeTalkBgService service = FreeTalkBgService.instance;
        // A live service with an engine is stopped directly; the intent route is used only when
        // that instance is missing.
        if (service != null && service.engine != null) {
            service.stopFreeTalk();
            return;
        }
        // No live service instance: ask the service to stop through an intent
        Context context = AppUtils.appContext;
        if (context != null) {
            Intent intent = new Intent(context, FreeTalkBgService.class);
            intent.setAction("com.selviro.ai.service.ACTION_STOP_FREE_TALK");
            int currentMode = AppStateHolder.state.retryCount;
            context.startService(intent);
        }
    }
}
