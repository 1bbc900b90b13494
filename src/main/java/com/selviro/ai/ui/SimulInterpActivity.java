/*
 * Runs the simultaneous interpretation screen. createBinding inflates the layout and checks every
 * required view, and initView sets up the transcript list. initData restores the language pair,
 * speaker state and record time from SharedPreferences, and subscribes four SimulInterpObserver
 * instances to shared config and view model LiveData. initListener wires the buttons to handlers
 * built around this activity. The SimulInterpViewModel and its repository own the recognition
 * session; the activity mirrors that state in the UI, saves the cache in onStop and reloads it in
 * initData. showLanguageSelector builds the language list for either side from the current
 * AppConfig modes and opens a bottom sheet whose callback carries the side type.
 */
package com.selviro.ai.ui;

import app.ai.adapter.TranslationListAdapter;
import analytics.Analytics;
import app.assistant.TransUtil;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.ResultKey;
import app.config2.TtsManagerHolder;
import app.config2.UsageManagerHolder;
import app.config2.UsageStatisticsManager;
import constants.AppConstants;
import ai.core.SharedConfig;
import databinding.ActivitySimulInterpBinding;
import app.device.ProductFilter;
import app.task.CommonDialog;
import app.task.LanguageSelectorDialog;
import ai.feature.db.ViewModelFactory;
import app.ui.listeners.MultiCallback;
import app.ui.listeners.SimulInterpClickListener;
import app.ui.listeners.SimulInterpObserver;
import app.ui.listeners.SimulInterpTask;
import app.livedata.VersionedLiveData;
import app.util3.FileLogger;
import app.media.LanguageConstant;
import ui.sidesheet.ActionHandler;
import viewbinding.ViewBinding;
import app.chat2.LiveDataForwarder;
import app.chat2.SimulInterpViewModel;
import app.core2.ViewFinder;
import app.voice.LanguageItem;
import app.voice.LanguageLists;
import app.voice.VoiceLocales;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.AiBackPressedCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

/**
 * 同声传译页面
 */
public class SimulInterpActivity extends BaseActivity<ActivitySimulInterpBinding> {
    public static final int DEFAULT_MODE = Context.MODE_PRIVATE;

    /**
     * Language tags for the input and output sides. initData replaces these defaults with the
     * values stored under si_lang_in and si_lang_out, and showLanguageSelector marks the current
     * one as selected.
     */
    public String langIn = LanguageConstant.getChineseLanguageTag();
    public String langOut = LanguageConstant.getEnglishLanguageTag();


    public TranslationListAdapter adapter;
    public SimulInterpViewModel viewModel;

    /**
     * Whether spoken playback is on. initData loads it from AppConfig.isActive, copies it to
     * viewModel.isStopped and mutes the repository when it is false.
     */
    public boolean speakerOn;
    public long elapsedTime;
    /**
     * When true, updateRecordingUi hides the tip text in both the recording and the idle state.
     */
    public boolean hideHint;

    /**
     * A single dialog instance reused for every record tip, which is why showRecordTipDialog
     * checks isAdded before showing it.
     */
    public final CommonDialog tipDialog = new CommonDialog();

    public final AiBackPressedCallback backCallback = new AiBackPressedCallback(this, 11);

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Clears the listener on the manager kept in the static TtsManagerHolder field. That field
        // outlives this activity, so the manager would otherwise keep holding and calling a
        // listener after the screen is gone.
        TtsManagerHolder.ttsManager.setListener(null);
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Persists the view model cache whenever the screen leaves the foreground; initData reads
        // it back through loadCache.
        viewModel.saveCache();
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates without a parent. The root is cast to ConstraintLayout when the binding is
        // built.
        View view = getLayoutInflater().inflate(R.layout.activity_simul_interp, null, false);
        int missingId;
        // Each lookup stores its id in missingId before the null test, so breaking out of this
        // labeled block leaves the id of the first absent view. cl_title_bar, ll_record_msg and
        // tv_title are only checked for presence and are not passed to the binding.
        missing:
        {
            missingId = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, missingId) == null) {
                break missing;
            }
            missingId = R.id.iv_auto_play;
            ImageView ivAutoPlay = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (ivAutoPlay == null) {
                break missing;
            }
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (ivBack == null) {
                break missing;
            }
            missingId = R.id.iv_change;
            ImageView ivChange = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (ivChange == null) {
                break missing;
            }
            missingId = R.id.iv_list;
            TextView ivList = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (ivList == null) {
                break missing;
            }
            missingId = R.id.iv_record_start;
            ImageView ivRecordStart = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (ivRecordStart == null) {
                break missing;
            }
            missingId = R.id.iv_save;
            ImageView ivSave = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (ivSave == null) {
                break missing;
            }
            missingId = R.id.lav_record_end;
            LottieAnimationView lavRecordEnd = (LottieAnimationView) ViewFinder.findChildViewById(view, missingId);
            if (lavRecordEnd == null) {
                break missing;
            }
            missingId = R.id.ll_language_in;
            LinearLayout llLanguageIn = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (llLanguageIn == null) {
                break missing;
            }
            missingId = R.id.ll_language_out;
            LinearLayout llLanguageOut = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (llLanguageOut == null) {
                break missing;
            }
            missingId = R.id.ll_language_select;
            LinearLayout llLanguageSelect = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (llLanguageSelect == null) {
                break missing;
            }
            missingId = R.id.ll_record_msg;
            if ((LinearLayout) ViewFinder.findChildViewById(view, missingId) == null) {
                break missing;
            }
            missingId = R.id.rv_content;
            CustomRecyclerView rvContent = (CustomRecyclerView) ViewFinder.findChildViewById(view, missingId);
            if (rvContent == null) {
                break missing;
            }
            missingId = R.id.tv_language_in;
            TextView tvLanguageIn = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (tvLanguageIn == null) {
                break missing;
            }
            missingId = R.id.tv_language_out;
            TextView tvLanguageOut = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (tvLanguageOut == null) {
                break missing;
            }
            missingId = R.id.tv_record_msg;
            TextView tvRecordMsg = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (tvRecordMsg == null) {
                break missing;
            }
            missingId = R.id.tv_record_time;
            TextView tvRecordTime = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (tvRecordTime == null) {
                break missing;
            }
            missingId = R.id.tv_tip;
            TextView tvTip = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (tvTip == null) {
                break missing;
            }
            missingId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) {
                break missing;
            }
            return new ActivitySimulInterpBinding((ConstraintLayout) view, ivAutoPlay, ivBack, ivChange, ivList,
                    ivRecordStart, ivSave, lavRecordEnd, llLanguageIn, llLanguageOut, llLanguageSelect, rvContent,
                    tvLanguageIn, tvLanguageOut, tvRecordMsg, tvRecordTime, tvTip);
        }
        // Reached only through a break. For example, if iv_save is absent, the message ends with
        // that view's resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        r_2 preferenceStore = ResultKey.first;
        
        // The entry event is logged only when preferenceStore.b is true. In speaking mode the key
        // is simultaneous_translation_enter_microsoft, otherwise simultaneous_translation_enter,
        // and both carry count 1.
        if (preferenceStore.b) {
            boolean voiceMode = AppStateHolder.state.isSpeakingMode();
            
            Map<String, Object> params = new HashMap<>();
            params.put("count", 1);
            String key = voiceMode ? "simultaneous_translation_enter_microsoft" : "simultaneous_translation_enter";

            Analytics.logEvent((Context) preferenceStore.d, key, params);
        }

        // Restores the last chosen pair. With nothing stored yet, input falls back to the Chinese
        // tag and output to the English tag, and the labels show the names for those tags.
        langIn = ((SharedPreferences) r_2.o().c).getString("si_lang_in", LanguageConstant.getChineseLanguageTag());
        langOut = ((SharedPreferences) r_2.o().c).getString("si_lang_out", LanguageConstant.getEnglishLanguageTag());
        binding.tvLanguageIn.setText(LanguageConstant.getLanguageName(this, langIn));
        binding.tvLanguageOut.setText(LanguageConstant.getLanguageName(this, langOut));

        AppConfig appConfig = AppStateHolder.state;
        
        // The speaker flag drives the icon, viewModel.isStopped and the repository mute state.
        // Mute is the inverse, so speakerOn false means muted.
        speakerOn = appConfig.isActive;
        binding.ivAutoPlay.setImageResource(speakerOn ? R.drawable.ai_ic_speaker_selected : R.drawable.ai_ic_speaker_mute);

        // Observers registered with this activity as lifecycle owner are removed by LiveData when
        // the activity is destroyed.
        viewModel = new ViewModelFactory(this).get(SimulInterpViewModel.class);
        ((VersionedLiveData) SharedConfig.sharedConfig.target).observe(this, new SimulInterpObserver(this, 0));
        viewModel.isStopped = speakerOn;
        viewModel.repository.setMuted(!speakerOn);
        
        viewModel.getListLiveData().observe(this, new SimulInterpObserver(this, 1));
        // The save state LiveData is created lazily and fed by the engine callback
        if (viewModel.saveStateLiveData == null) {
            MutableLiveData saveStateLiveData = viewModel.saveStateLiveData = new MutableLiveData();
            // The listener is attached only in the branch that creates the LiveData, so a later
            // initData on the same view model does not attach a second one.
            viewModel.repository.setErrorListener(new LiveDataForwarder(saveStateLiveData, 2));
        }
        viewModel.saveStateLiveData.observe(this, new SimulInterpObserver(this, 2));
        viewModel.getRecordTimeLiveData().observe(this, new SimulInterpObserver(this, 3));

        // Counterpart of saveCache in onStop. It runs after the observers are registered and
        // before the stored record time is applied.
        viewModel.loadCache();

        // The record time is stored as a string and parsed here; a non-numeric value throws
        // NumberFormatException. Both fields get the same value, so a stored "125" gives
        // recordTime = elapsedTime = 125.
        viewModel.elapsedTime = viewModel.recordTime = Long.parseLong(((SharedPreferences) r_2.o().c).getString("si_record_time", "0"));
        // postValue delivers on the main thread later, so the record-time observer shows the
        // restored value after initData returns.
        viewModel.getRecordTimeLiveData().postValue(viewModel.recordTime);

        // The screen starts in the idle state, with both texts asking the user to start recording.
        updateRecordingUi(false);
    }

    @Override
    public final void initListener() {
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        binding.ivBack.setOnClickListener(new SimulInterpClickListener(this, 0));
        binding.ivChange.setOnClickListener(new SimulInterpClickListener(this, 1));
        binding.llLanguageIn.setOnClickListener(new SimulInterpTask(this, 0));
        binding.llLanguageOut.setOnClickListener(new SimulInterpTask(this, 1));
        binding.ivList.setOnClickListener(new SimulInterpClickListener(this, 2));

        // One handler instance is shared by the start button and the end animation, so clicks on
        // either view take the same path.
        SimulInterpTask clickTask = new SimulInterpTask(this, 2);
        binding.ivRecordStart.setOnClickListener(clickTask);
        binding.lavRecordEnd.setOnClickListener(clickTask);

        binding.ivSave.setOnClickListener(new SimulInterpTask(this, 3));
        binding.ivAutoPlay.setOnClickListener(new SimulInterpTask(this, 4));
    }

    @Override
    public final void initView() {
        // Keeps the display awake while this window is visible, so the screen does not turn off
        // during a session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adapter = new TranslationListAdapter(3);
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.setAdapter(adapter);
        // With no item animator, list updates are drawn without change animations.
        binding.rvContent.setItemAnimator(null);

        AppConfig appConfig = AppStateHolder.state;

        // The speaker toggle is shown only when local mode is not allowed; with isLocalAllowed
        // true it is GONE.
        binding.ivAutoPlay.setVisibility(appConfig.isLocalAllowed ? View.GONE : View.VISIBLE);
    }

    public final void showRecordTipDialog() {
        // Showing a dialog fragment instance that is already added fails, so a repeated call
        // returns early instead.
        if (tipDialog.isAdded()) {
            return;
        }

        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.message = getString(R.string.ysai_record_tip);
        tipDialog.confirmListener = new MultiCallback(2, this);
        tipDialog.show(getSupportFragmentManager(), TAG);
    }

    public final void stopRecognition() {
        FileLogger.logDebug(TAG, "stopASR");

        // Clears the running flag before stopping the repository. It then calls
        // TransUtil.warmUpTts and ends the usage record through the shared UsageManagerHolder
        // manager.
        viewModel.isRunning = false;
        viewModel.repository.stop();
        TransUtil.warmUpTts();
        ExecutorService executor = UsageStatisticsManager.executor;
        UsageManagerHolder.usageManager.endFeature(4);
    }

    public final void updateRecordingUi(boolean recording) {
        // When recording, the button text offers to pause and the tip says recording is in
        // progress. When idle, both the button text and the tip use the same start-recording
        // string. hideHint overrides the tip in either case.
        if (recording) {
            binding.tvRecordMsg.setText(R.string.ysai_pause_recording);
            
            if (hideHint) {
                binding.tvTip.setVisibility(View.GONE);
            } else {
                binding.tvTip.setText(R.string.ysai_recording_in_progress);
                binding.tvTip.setVisibility(View.VISIBLE);
            }
        } else {
            binding.tvRecordMsg.setText(R.string.ysai_click_start_record);

            if (hideHint) {
                binding.tvTip.setVisibility(View.GONE);
            } else {
                binding.tvTip.setText(R.string.ysai_click_start_record);
                binding.tvTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Static, with the activity passed in. type picks the side: 1 reads langIn as the current
     * choice and any other value reads langOut. The same type is handed to the ActionHandler
     * callback.
     */
    public static void showLanguageSelector(SimulInterpActivity activity, int type) {
        LanguageSelectorDialog dialog = new LanguageSelectorDialog();

        List<LanguageItem> languages;
        AppConfig appConfig = AppStateHolder.state;

        boolean voiceMode = appConfig.isSpeakingMode();
        boolean bl = appConfig.canUseLocal();
        boolean cl = appConfig.isCloudMode();
        int serverType = appConfig.getServerType();

        // Speaking mode uses the fallback locale list minus six tags. Otherwise, when local use
        // and cloud mode both hold, it uses the region locale list filtered by server type. In
        // every other case it uses LanguageLists.getIstLanguages unchanged.
        if (voiceMode) {
            ArrayList<LanguageItem> msLangList = VoiceLocales.filterFallbackLocales();

            languages = new ArrayList<>();
            for (LanguageItem item : msLangList) {
                // An item with no tag gets an empty key, which matches none of the exclusions, so
                // the item stays in the list.
                String key = item.tag != null ? item.tag.getTag() : "";

                //wuu-CN 吴语    zh-CN-shandong 山东   zh-CN-sichuan 四川    as-IN 阿萨姆    or-IN 奥里亚    jv-ID 爪哇语
                if (key.equals("wuu-CN") || key.equals("zh-CN-shandong") || key.equals("zh-CN-sichuan") || key.equals("as-IN") || key.equals("or-IN") || key.equals("jv-ID")) {
                    continue;
                }

                languages.add(item);
            }

        } else {
            if (bl && cl) {
                List<LanguageItem> srList = VoiceLocales.getRegionLocales();

                languages = new ArrayList<>();
                for (LanguageItem item : srList) {
                    String key = item.tag != null ? item.tag.getTag() : "";

                    int serverTypeSr = AppConstants.SERVER_TYPE_SR;
                    int serverTypeMs = AppConstants.SERVER_TYPE_MS;
                    // SR or MS drops as-IN and or-IN. DO or ULOCIN also drops bg-BG, mn-MN, kk-KZ
                    // and mr-IN. Any other server type keeps every item. For example, bg-BG stays
                    // under SR but is removed under DO.
                    if (serverType == serverTypeSr || serverType == serverTypeMs) {
                        if (key.equals("as-IN") || key.equals("or-IN")) {
                            continue;
                        }

                    } else {
                        if (serverType == AppConstants.SERVER_TYPE_DO || serverType == AppConstants.SERVER_TYPE_ULOCIN) {
                            if (key.equals("bg-BG") || key.equals("mn-MN") || key.equals("kk-KZ") || key.equals("mr-IN") || key.equals("as-IN") || key.equals("or-IN")) {
                                continue;
                            }
                        }
                    }

                    languages.add(item);
                }

            } else {
                languages = LanguageLists.getIstLanguages();
            }
        }

        // Cloud mode outside speaking mode narrows whichever list was built through
        // ProductFilter(2). The collected result is a new list.
        boolean isCloudUiTranslating = appConfig.isCloudMode() && !appConfig.isSpeakingMode();
        if (isCloudUiTranslating) {
            languages = (List<LanguageItem>) languages.stream().filter(new ProductFilter(2)).collect(Collectors.toList());
        }

        // Every item's selected flag is rewritten, so earlier marks are cleared. Matching compares
        // item.code, not the tag string used by the exclusions above.
        String selectedLangTag = type == 1 ? activity.langIn : activity.langOut;
        for (LanguageItem item : languages) {
            item.selected = item.code.equals(selectedLangTag);
        }

        dialog.languages = languages;
        dialog.callback = new ActionHandler(type, 6, activity);
        dialog.show(activity.getSupportFragmentManager(), "LanguageSelectorBottomSheet");
    }
}
