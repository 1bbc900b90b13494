/*
 * Runs a call recording screen with a waveform view and an elapsed-time label. initData reads the
 * input and output languages from shared preferences, configures the call translation view model
 * as a recorded call, and binds its time LiveData to tvTime. initListener registers a back-press
 * callback and the back, list, play/pause and save handlers. The screen stays on while visible.
 * Destroying the activity stops the recognizer if it is still running.
 */
package com.selviro.ai.ui;

import app.task.LoadingDialogFragment;
import app.task.LanguageSelectorDialog;
import app.task.CommonDialog;
import app.task.EditTextDialogFragment;
import app.task.DispatchClickListener;

import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.AiBackPressedCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.PcmVisualizerView;

import ai.core.SharedConfig;

import app.chat2.CallTransViewModel;

import androidx.core.content.ContextCompat;

import ui.binding.ActivityCallRecordBinding;

import app.ui.listeners.CallRecordTask;

import app.media.LanguageConstant;
import app.util3.AppUtils;

import ai.feature.db.ViewModelFactory;

import binding.LayoutBinding;

import app.core2.ViewFinder;

public class CallRecordActivity extends BaseActivity<ActivityCallRecordBinding> {

    public static final int DEFAULT_VALUE = 0;
    public final AiBackPressedCallback backPressCallback;
    public CallTransViewModel recordViewModel;

    public CallRecordActivity() {
        LanguageConstant.getChineseLanguageTag();
        LanguageConstant.getEnglishLanguageTag();
        new CommonDialog();
        new EditTextDialogFragment();
        new LanguageSelectorDialog();
        new LoadingDialogFragment();
        // Built once with this activity; initListener registers it with the back dispatcher, which
        // keeps it active only while the activity is at least started and removes it on destroy.
        backPressCallback = new AiBackPressedCallback(
                this, 3);
    }

    /**
     * Same lookup chain as the other screens: i tracks the current id for the error message.
     * cl_title_bar and tv_title are required to exist but are not kept in the binding.
     */
    @Override
    public final LayoutBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_call_record, null, false);
        int i = R.id.cl_title_bar;
        if (ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            i = R.id.fl_play_pause;
            FrameLayout flPlayPause = (FrameLayout) ViewFinder.findChildViewById(view, R.id.fl_play_pause);
            if (flPlayPause != null) {
                i = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    i = R.id.iv_list;
                    ImageView ivList = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_list);
                    if (ivList != null) {
                        i = R.id.iv_play;
                        ImageView ivPlay = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_play);
                        if (ivPlay != null) {
                            i = R.id.lav_record_end;
                            LottieAnimationView lavRecordEnd = (LottieAnimationView) ViewFinder.findChildViewById(view, R.id.lav_record_end);
                            if (lavRecordEnd != null) {
                                i = R.id.pcm_visualizer;
                                PcmVisualizerView pcmVisualizer = (PcmVisualizerView) ViewFinder.findChildViewById(view, R.id.pcm_visualizer);
                                if (pcmVisualizer != null) {
                                    i = R.id.tv_save;
                                    TextView tvSave = (TextView) ViewFinder.findChildViewById(view, R.id.tv_save);
                                    if (tvSave != null) {
                                        i = R.id.tv_time;
                                        TextView tvTime = (TextView) ViewFinder.findChildViewById(view, R.id.tv_time);
                                        if (tvTime != null) {
                                            i = R.id.tv_title;
                                            if (ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                return new ActivityCallRecordBinding((ConstraintLayout) view, flPlayPause,
                                                        ivBack, ivList, ivPlay, lavRecordEnd, pcmVisualizer, tvSave, tvTime);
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
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // When nothing is stored under cat_lang_in or cat_lang_out, the defaults are Chinese for
        // input and English for output, so a first run still has both languages.
        String langIn = ((SharedPreferences) r_2.o().c).getString("cat_lang_in", LanguageConstant.getChineseLanguageTag());
        String langOut = ((SharedPreferences) r_2.o().c).getString("cat_lang_out", LanguageConstant.getEnglishLanguageTag());
        // The view model comes from the factory tied to this activity, so a configuration change
        // keeps the same instance and its settings.
        recordViewModel = new ViewModelFactory(this).get(CallTransViewModel.class);
        // A recorded call (recordType 2) in the call translation's languages; its length is shown.
        recordViewModel.recordType = 2;
        recordViewModel.langIn = langIn;
        recordViewModel.langOut = langOut;
        // The observer is bound to this activity's lifecycle; it updates tvTime only while the
        // activity is started and is removed on destroy, so it cannot write to a dead view.
        recordViewModel.recordTimeLiveData.observe(this, time -> binding.tvTime.setText(AppUtils.formatMinutesSeconds(time)));
    }

    @Override
    public final void initListener() {
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        binding.ivBack.setOnClickListener(
                new DispatchClickListener(15, this));
        binding.ivList.setOnClickListener(
                new CallRecordTask(this, 0));
        binding.flPlayPause.setOnClickListener(
                new CallRecordTask(this, 1));
        binding.tvSave.setOnClickListener(
                new CallRecordTask(this, 2));
    }


    @Override
    public final void initView() {
        // The flag applies to this window only, so the screen may sleep again once the user leaves
        // this activity.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The wave colour is resolved from the theme-independent resource, so it matches the
        // primary colour used elsewhere.
        binding.pcmVisualizer.setWaveColor(ContextCompat.getColor(this, R.color.ai_primary_color));
    }

    @Override
    public final void onPause() {
        super.onPause();
        SharedConfig.sharedConfig.getClass();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedConfig.sharedConfig.getClass();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Leaving ends the recording (its closing result saves it).
        if (recordViewModel != null && recordViewModel.recognizer.isEnabled()) {
            recordViewModel.stop();
        }
    }
}
