/*
 * Shows a card recording screen whose live state lives in static LiveData on CardRecordBgService.
 * Seven CardRecordObserver instances, indexed 0 to 6 and owned by this activity, reflect six
 * service streams and the view model's busyLive. Taps on the language label, play/pause frame and
 * save label go to CardRecordActionTask instances indexed 0 to 2. The recording language tag is
 * read from preferences under cr_lang, falling back to the Chinese tag, and one
 * LanguageSelectorDialog is reused for changing it. In speaking mode the language label is hidden
 * and the selector does nothing.
 */
package com.selviro.ai.ui;

import app.task.LanguageSelectorDialog;
import app.task.LoadingDialogFragment;
import app.task.CommonDialog;
import app.task.DispatchClickListener;
import app.task.EditTextDialogFragment;

import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.AiBackPressedCallback;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.service.CardRecordBgService;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.PcmVisualizerView;

import viewbinding.ViewBinding;

import app.chat2.CardRecordViewModel;

import java.util.ArrayList;

import app.task3.ActivityResultCallback;

import androidx.core.content.ContextCompat;

import ai.feature.db.ViewModelFactory;

import ui.binding.CardRecordBinding;

import app.config2.AppStateHolder;

import app.ui.listeners.CardRecordObserver;
import app.ui.listeners.CardRecordActionTask;

import app.media.LanguageConstant;

import app.voice.LanguageItem;

import java.util.Objects;

import app.core2.ViewFinder;

/**
 * The four state flags all start false and are public, so listener objects built with this
 * activity can read and set them.
 */
public class CardRecordActivity extends BaseActivity<CardRecordBinding> {

    public static final int DEFAULT_INDEX = 0;
    public CardRecordViewModel viewModel;
    /**
     * Recording language tag; null until initData reads it from preferences.
     */
    public String language;
    /**
     * One sheet per activity, reused on every opening; showLanguageSelector only refills it while
     * it is not added.
     */
    public final LanguageSelectorDialog languageSheet;
    public final LoadingDialogFragment loadingDialog;
    public boolean isPlaying;
    public boolean isSaved;
    public boolean isRecordingStopped;
    public boolean hasPendingResult;
    public final AiBackPressedCallback backPressCallback;

    public CardRecordActivity() {
        new CommonDialog();
        new EditTextDialogFragment();
        languageSheet = new LanguageSelectorDialog();
        loadingDialog = new LoadingDialogFragment();
        isPlaying = false;
        isSaved = false;
        isRecordingStopped = false;
        hasPendingResult = false;
        // Index 5 here, where the call screen passes 4, so each screen gets its own back
        // behaviour.
        backPressCallback = new AiBackPressedCallback(this, 5);
    }

    @Override
    public final void onDestroy() {
        // viewModel is null until initData runs, so this block is skipped when the activity is
        // destroyed before that.
        if (viewModel != null) {
            MutableLiveData recordSeconds = CardRecordBgService.recordState;
            if (CardRecordBgService.instance != null) {
                CardRecordBgService.instance.getClass();
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (viewModel != null) {
            MutableLiveData recordSeconds = CardRecordBgService.recordState;
            if (CardRecordBgService.instance != null) {
                CardRecordBgService.instance.getClass();
            }
        }
    }

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_card_record, null, false);
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.fl_play_pause;
            FrameLayout flPlayPause = (FrameLayout) ViewFinder.findChildViewById(view, R.id.fl_play_pause);
            if (flPlayPause != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_play;
                    ImageView ivPlay = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_play);
                    if (ivPlay != null) {
                        id = R.id.lav_record_end;
                        LottieAnimationView lavRecordEnd = (LottieAnimationView) ViewFinder.findChildViewById(view, R.id.lav_record_end);
                        if (lavRecordEnd != null) {
                            id = R.id.pcm_visualizer;
                            PcmVisualizerView pcmVisualizer = (PcmVisualizerView) ViewFinder.findChildViewById(view, R.id.pcm_visualizer);
                            if (pcmVisualizer != null) {
                                id = R.id.tv_language;
                                TextView tvLanguage = (TextView) ViewFinder.findChildViewById(view, R.id.tv_language);
                                if (tvLanguage != null) {
                                    id = R.id.tv_save;
                                    TextView tvSave = (TextView) ViewFinder.findChildViewById(view, R.id.tv_save);
                                    if (tvSave != null) {
                                        id = R.id.tv_time;
                                        TextView tvTime = (TextView) ViewFinder.findChildViewById(view, R.id.tv_time);
                                        if (tvTime != null) {
                                            id = R.id.tv_title;
                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                return new CardRecordBinding((ConstraintLayout) view, flPlayPause, ivBack, ivPlay,
                                                        lavRecordEnd, pcmVisualizer, tvLanguage, tvSave, tvTime);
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
    public final void initViews() {
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The colour is resolved through ContextCompat against this activity's theme.
        mBinding.pcmVisualizer.setWaveColor(ContextCompat.getColor(this, R.color.ai_primary_color));
    }

    @Override
    public final void initData() {
        viewModel = (CardRecordViewModel) new ViewModelFactory(this).get(CardRecordViewModel.class);

        // 获取语言
        r_2 preferences = r_2.o();
        // Used only when cr_lang has no stored value.
        String defaultLanguage = LanguageConstant.getChineseLanguageTag();
        // The assignment sits inside the call, so language already holds the stored or fallback
        // tag when its display name is looked up.
        String languageName = LanguageConstant.getLanguageName(this,
                language = ((SharedPreferences) preferences.c).getString("cr_lang", defaultLanguage));
        mBinding.tvLanguage.setText(languageName);

        // Runs after viewModel and language are set, so the label's visibility reflects the
        // current mode from the first frame.
        updateLanguageVisibility();

        viewModel.getClass();
        MutableLiveData recordSeconds = CardRecordBgService.recordState;
        if (CardRecordBgService.instance != null) {
            CardRecordBgService.instance.getClass();
        }

        viewModel.getClass();
        // The service streams are static, so they may already hold values; LiveData hands the
        // latest one to each observer once this activity is active, and removes them all when it
        // is destroyed.
        CardRecordBgService.micActive.observe(this, new CardRecordObserver(this, 0));

        viewModel.getClass();
        CardRecordBgService.deviceActive.observe(this, new CardRecordObserver(this, 1));

        viewModel.getClass();
        CardRecordBgService.elapsedMillis.observe(this, new CardRecordObserver(this, 2));

        viewModel.getClass();
        CardRecordBgService.lastError.observe(this, new CardRecordObserver(this, 3));

        viewModel.getClass();
        CardRecordBgService.recordState.observe(this, new CardRecordObserver(this, 4));

        viewModel.getClass();
        CardRecordBgService.pendingState.observe(this, new CardRecordObserver(this, 5));

        // Index 6 is the only observer fed by the view model rather than by the service.
        viewModel.busyLive.observe(this, new CardRecordObserver(this, 6));
    }

    @Override
    public final void setListeners() {
        // The back callback is added first, with this activity as owner; the back arrow uses
        // DispatchClickListener with 17, where the call screen uses 16.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        // 录音语言选择按钮
        mBinding.tvLanguage.setOnClickListener(new CardRecordActionTask(this, 0));

        mBinding.ivBack.setOnClickListener(new DispatchClickListener(17, this));

        mBinding.flPlayPause.setOnClickListener(new CardRecordActionTask(this, 1));

        mBinding.tvSave.setOnClickListener(new CardRecordActionTask(this, 2));
    }

    public final void showLanguageSelector() {
        // Speaking mode skips the whole method, matching updateLanguageVisibility, which hides the
        // label in that mode.
        if (!AppStateHolder.state.isSpeakingMode()) {
            ArrayList<LanguageItem> languages = LanguageConstant.getLanguageItems();
            // 标记当前选中的language
            for (LanguageItem item : languages) {
                // Objects.equals accepts nulls, so with language still null only items whose code
                // is null are marked.
                item.selected = Objects.equals(item.code, language);
            }

            // 设置点击回调
            ActivityResultCallback action = new ActivityResultCallback(23, this);
            LanguageSelectorDialog sheet = languageSheet;
            // The sheet opens only when sheet.isAdded() is false. Its list and callback are replaced
            // only on that path.
            if (!sheet.isAdded()) {
                sheet.languages = languages;
                sheet.callback = action;
                sheet.show(getSupportFragmentManager(), "CardRecordActivity");
                return;
            }
        }
    }

    public final void updateLanguageVisibility() {
        // The label ends GONE in speaking mode and VISIBLE in every other case.
        if (AppStateHolder.state.isSpeakingMode()) {
            mBinding.tvLanguage.setVisibility(View.GONE);
            return;
        }

        if (viewModel != null) {
            CardRecordBgService.isRunning();
            viewModel.getClass();
            CardRecordViewModel.isBgServiceBound();
        }

        mBinding.tvLanguage.setVisibility(View.VISIBLE);
    }

}
