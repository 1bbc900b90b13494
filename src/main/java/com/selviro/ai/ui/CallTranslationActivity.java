/*
 * Runs the call-translation screen. It inflates and checks its layout, restores the input and
 * output language tags from preferences, and binds a CallTransViewModel's live data to the views.
 * The chat-list observer in initData calls adapter.submitList, so initViews must have created
 * adapter before the first list arrives. After each list it posts eventCallback to the shared main
 * handler, and onDestroy removes both posted runnables so neither runs once the activity is gone.
 * Picking a language goes through showLanguageSelector, which marks the current tag in a language
 * list and hands a side-specific ActionHandler to a new sheet.
 */
package com.selviro.ai.ui;

import app.task.CommonDialog;
import app.task.DispatchClickListener;
import app.task.EditTextDialogFragment;
import app.task.LanguageSelectorDialog;
import app.task.LoadingDialogFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.AiBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util3.MainHandlerHolder;
import app.util3.MainHandler;
import app.util3.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.CustomRecyclerView;

import ui.sidesheet.ActionHandler;

import ai.core.SharedConfig;

import app.chat2.CallTransViewModel;

import ai.feature.db.ViewModelFactory;

import binding.CallTranslationBinding;

import app.config2.AppStateHolder;
import app.config2.ResultKey;

import app.ui.listeners.CallTranslationClick;
import app.ui.listeners.ActivityTaskRunnable;
import app.ui.listeners.ScrollToLatestRunnable;

import app.ai.adapter.TranslationListAdapter;

import app.media.LanguageConstant;

import java.util.ArrayList;
import java.util.HashMap;

import app.voice.LanguageItem;

import app.constant.AppConstants;

import analytics.Analytics;

import app.core2.ViewFinder;

import viewbinding.ViewBinding;

/**
 * Holds the two current language tags plus the adapter, the view model and the runnables the
 * screen posts, all reached through mBinding once BaseActivity has inflated it.
 */
public class CallTranslationActivity extends BaseActivity<CallTranslationBinding> {

    public static final int DEFAULT_INDEX = 0;
    public TranslationListAdapter adapter;
    public CallTransViewModel viewModel;
    public int lastScrolledPosition;
    /**
     * Fallbacks for when preferences hold no cat_lang_in or cat_lang_out value; initData replaces
     * both fields with the stored or fallback tag before any label is drawn.
     */
    public String inputLanguage = LanguageConstant.getChineseLanguageTag();
    public String outputLanguage = LanguageConstant.getEnglishLanguageTag();
    public final CommonDialog helper;
    public final boolean enabled;
    /**
     * Both runnables are built once per activity, so onDestroy can pass the very same instances to
     * removeCallbacks; eventCallback is posted again after every chat-list change.
     */
    public final ActivityTaskRunnable eventListener;
    public final ScrollToLatestRunnable eventCallback;
    /**
     * Added to the back dispatcher with this activity as lifecycle owner, so the dispatcher drops
     * it when the activity is destroyed.
     */
    public final AiBackPressedCallback backPressCallback;

    /**
     * The final fields must all be set here; the runnables and the back callback each receive this
     * activity, which therefore outlives none of them.
     */
    public CallTranslationActivity() {
        new LoadingDialogFragment();
        helper = new CommonDialog();
        new EditTextDialogFragment();
        enabled = false;
        eventListener = new ActivityTaskRunnable(2, this);
        eventCallback = new ScrollToLatestRunnable(this, 0);
        backPressCallback = new AiBackPressedCallback(this, 4);
    }

    // side 1 selects the input language, any other value the output language
    public static void showLanguageSelector(CallTranslationActivity activity, int side) {
        // A new sheet is built on every call, so its list and callback never carry over from an
        // earlier opening.
        LanguageSelectorDialog bottomSheet = new LanguageSelectorDialog();
        ArrayList<LanguageItem> languages = LanguageConstant.getLanguageItems();

        // 标记当前选中的language
        String currentLanguage = (side == 1 ? activity.inputLanguage : activity.outputLanguage);
        for (LanguageItem item : languages) {
            // The match is exact String.equals, so a stored tag that differs in any character,
            // case included, leaves no item marked.
            item.selected = item.code.equals(currentLanguage);
        }
        bottomSheet.languages = languages;
        // The side value travels on to ActionHandler along with this activity, so the callback
        // knows which slot the sheet was opened for.
        bottomSheet.callback = new ActionHandler(side, 1, activity);

        // The fixed tag names this sheet in the activity's fragment manager.
        bottomSheet.show(activity.getSupportFragmentManager(), "LanguageSelectorBottomSheet");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MainHandler handler = MainHandlerHolder.mainHandler;
        handler.removeCallbacks(eventListener);
        handler.removeCallbacks(eventCallback);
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
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_call_translation, null, false);
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.fl_content;
            if ((FrameLayout) ViewFinder.findChildViewById(view, R.id.fl_content) != null) {
                id = R.id.iv_auto_play;
                ImageView ivAutoPlay = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_auto_play);
                if (ivAutoPlay != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                    if (ivBack != null) {
                        id = R.id.iv_float_window;
                        ImageView ivFloatWindow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_float_window);
                        if (ivFloatWindow != null) {
                            id = R.id.iv_list;
                            ImageView ivList = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_list);
                            if (ivList != null) {
                                id = R.id.iv_record_ready;
                                ImageView ivRecordReady = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_record_ready);
                                if (ivRecordReady != null) {
                                    id = R.id.iv_record_start;
                                    ImageView ivRecordStart = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_record_start);
                                    if (ivRecordStart != null) {
                                        id = R.id.iv_unmute_or_mute;
                                        ImageView ivUnmuteOrMute = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_unmute_or_mute);
                                        if (ivUnmuteOrMute != null) {
                                            id = R.id.lav_record_end;
                                            LottieAnimationView lavRecordEnd = (LottieAnimationView) ViewFinder.findChildViewById(view,
                                                    R.id.lav_record_end);
                                            if (lavRecordEnd != null) {
                                                id = R.id.ll_bottom_bar;
                                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_bottom_bar) != null) {
                                                    id = R.id.ll_language_in;
                                                    LinearLayout llLanguageIn = (LinearLayout) ViewFinder.findChildViewById(view,
                                                            R.id.ll_language_in);
                                                    if (llLanguageIn != null) {
                                                        id = R.id.ll_language_out;
                                                        LinearLayout llLanguageOut = (LinearLayout) ViewFinder.findChildViewById(view,
                                                                R.id.ll_language_out);
                                                        if (llLanguageOut != null) {
                                                            id = R.id.ll_record_msg;
                                                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_record_msg)
                                                                    != null) {
                                                                id = R.id.ll_record_ready;
                                                                LinearLayout llRecordReady = (LinearLayout) ViewFinder.findChildViewById(view,
                                                                        R.id.ll_record_ready);
                                                                if (llRecordReady != null) {
                                                                    id = R.id.rv_content;
                                                                    CustomRecyclerView rvContent = (CustomRecyclerView) ViewFinder.findChildViewById(view,
                                                                            R.id.rv_content);
                                                                    if (rvContent != null) {
                                                                        id = R.id.tv_call_tip;
                                                                        if ((TextView) ViewFinder.findChildViewById(view,
                                                                                R.id.tv_call_tip) != null) {
                                                                            id = R.id.tv_delay;
                                                                            TextView tvDelay = (TextView) ViewFinder.findChildViewById(view,
                                                                                    R.id.tv_delay);
                                                                            if (tvDelay != null) {
                                                                                id = R.id.tv_language_in;
                                                                                TextView tvLanguageIn = (TextView) ViewFinder.findChildViewById(view,
                                                                                        R.id.tv_language_in);
                                                                                if (tvLanguageIn != null) {
                                                                                    id = R.id.tv_language_out;
                                                                                    TextView tvLanguageOut = (TextView) ViewFinder.findChildViewById(view,
                                                                                            R.id.tv_language_out);
                                                                                    if (tvLanguageOut != null) {
                                                                                        id = R.id.tv_record_msg;
                                                                                        TextView tvRecordMsg = (TextView) ViewFinder.findChildViewById(view,
                                                                                                R.id.tv_record_msg);
                                                                                        if (tvRecordMsg != null) {
                                                                                            id = R.id.tv_record_time;
                                                                                            TextView tvRecordTime = (TextView) ViewFinder.findChildViewById(view,
                                                                                                    R.id.tv_record_time);
                                                                                            if (tvRecordTime != null) {
                                                                                                id = R.id.tv_title;
                                                                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title)
                                                                                                        != null) {
                                                                                                    // The root is cast to ConstraintLayout, so the
                                                                                                    // layout's root element has to be one.
                                                                                                    return new CallTranslationBinding((ConstraintLayout) view, ivAutoPlay,
                                                                                                            ivBack, ivFloatWindow, ivList, ivRecordReady, ivRecordStart,
                                                                                                            ivUnmuteOrMute, lavRecordEnd, llLanguageIn, llLanguageOut, llRecordReady,
                                                                                                            rvContent, tvDelay, tvLanguageIn, tvLanguageOut, tvRecordMsg,
                                                                                                            tvRecordTime);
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
        }
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/entry name for id, which the exception message then carries.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        r_2 tracker = ResultKey.first;
        // The event is logged only while tracker.b is true; its name depends on isSpeakingMode,
        // and count is always 1.
        if (tracker.b) {
            boolean isMicrosoft = AppStateHolder.state.isSpeakingMode();
            HashMap map = new HashMap<>();
            map.put("count", 1);
            String event = isMicrosoft ? "call_translation_enter_microsoft" : "call_translation_enter";
            Analytics.logEvent((Context) tracker.d, event, map);
        }
        // The view model is owned through the factory for this activity, so its live data outlives
        // a single observer registration.
        viewModel = new ViewModelFactory(this).get(CallTransViewModel.class);
        // The languages chosen last (saved by the language sheet) come back.
        inputLanguage = ((SharedPreferences) r_2.o().c).getString("cat_lang_in", inputLanguage);
        outputLanguage = ((SharedPreferences) r_2.o().c).getString("cat_lang_out", outputLanguage);
        // The labels are set from the restored tags, so they agree with the item the language
        // sheet will mark.
        mBinding.tvLanguageIn.setText(LanguageConstant.getLanguageName(this, inputLanguage));
        mBinding.tvLanguageOut.setText(LanguageConstant.getLanguageName(this, outputLanguage));
        // Each list is submitted, then eventCallback is posted rather than run directly, so it
        // executes in a later main-loop pass after this observer has returned.
        viewModel.chatListLiveData.observe(this, items -> {
            adapter.submitList(items);
            MainHandlerHolder.mainHandler.post(eventCallback);
        });
        viewModel.recordTimeLiveData.observe(this, time -> mBinding.tvRecordTime.setText(AppUtils.formatDuration(time)));
        // Boolean.TRUE.equals treats null as off, so the mute icon shows until the live data holds
        // true; the second control below uses the same mapping.
        viewModel.getPrimaryEnabled().observe(this, on -> mBinding.ivAutoPlay.setImageResource(
                Boolean.TRUE.equals(on) ? R.drawable.ai_ic_speaker_selected : R.drawable.ai_ic_speaker_mute));
        viewModel.getSecondaryEnabled().observe(this, on -> mBinding.ivUnmuteOrMute.setImageResource(
                Boolean.TRUE.equals(on) ? R.drawable.ai_ic_speaker_selected : R.drawable.ai_ic_speaker_mute));
        // Starts in the idle layout whatever state the view model holds at this point.
        showRecording(false);
    }

    /** The start control while no call is translated, the stop control and the time while one is. */
    public final void showRecording(boolean recording) {
        // The four visibilities flip together. With true, the ready row and start icon are GONE
        // while the end animation and time label are VISIBLE; with false it is the reverse.
        mBinding.llRecordReady.setVisibility(recording ? View.GONE : View.VISIBLE);
        mBinding.ivRecordStart.setVisibility(recording ? View.GONE : View.VISIBLE);
        mBinding.lavRecordEnd.setVisibility(recording ? View.VISIBLE : View.GONE);
        mBinding.tvRecordTime.setVisibility(recording ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setListeners() {
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);

        mBinding.ivBack.setOnClickListener(new DispatchClickListener(16, this));

        mBinding.llLanguageIn.setOnClickListener(new CallTranslationClick(this, 5, (byte) 0));

        mBinding.llLanguageOut.setOnClickListener(new CallTranslationClick(this, 6, (byte) 0));

        mBinding.ivFloatWindow.setOnClickListener(new CallTranslationClick(this, 7, false));

        mBinding.ivRecordStart.setOnClickListener(new CallTranslationClick(this, 0));

        mBinding.lavRecordEnd.setOnClickListener(new CallTranslationClick(this, 1));

        mBinding.ivAutoPlay.setOnClickListener(new CallTranslationClick(this, 2, false));

        mBinding.ivUnmuteOrMute.setOnClickListener(new CallTranslationClick(this, 3, false));

        mBinding.ivList.setOnClickListener(new CallTranslationClick(this, 4, (byte) 0));
    }

    @Override
    public final void initViews() {
        // FLAG_KEEP_SCREEN_ON applies only while this window is visible, so the screen stays on
        // for as long as the translation screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // adapter is first assigned here; the chat-list observer set up in initData dereferences
        // it on every update.
        adapter = new TranslationListAdapter(0);
        mBinding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvContent.setAdapter(adapter);
        // Fixed size lets RecyclerView skip relayout of itself when items change. With a null item
        // animator, list updates appear at once with no change animations.
        mBinding.rvContent.setHasFixedSize(true);
        mBinding.rvContent.setItemAnimator(null);
        // The ready icon depends only on whether the device is a record card.
        mBinding.ivRecordReady.setImageResource(AppStateHolder.state.errorCount == AppConstants.RECORD_CARD_MODE ? R.drawable.ai_ic_call_trans_2 : R.drawable.ai_ic_call_trans);
    }

}
