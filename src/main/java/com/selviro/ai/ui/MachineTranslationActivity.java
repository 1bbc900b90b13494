/*
 * Drives a text translation screen: an input field, input and output language pickers, an output
 * text, and play, copy, clear and swap controls. initData logs an entry analytics event, restores
 * the two languages and the playback route from SharedPreferences, and connects the
 * TaskBoundViewModel's result and status LiveData to MachineTranslationObserver. Clicks go to
 * MachineTranslationClickListener and MachineTranslationClick, told apart by integer codes, and
 * showLanguageSelector opens a bottom sheet for either side. onDestroy clears the TTS callback and
 * sends playback back to the earpiece.
 */
package com.selviro.ai.ui;

import analytics.Analytics;
import app.config2.ResultKey;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.manager.AudioRouteManagerHolder;
import app.config2.TtsManagerHolder;
import app.chat2.LiveDataForwarder;
import app.chat2.ResultDispatcher;
import app.chat2.TaskBoundViewModel;
import app.media.LanguageConstant;
import app.task.CommonDialog;
import app.task.TextChangeListener;
import app.ui.listeners.MachineTranslationClick;
import app.ui.listeners.MachineTranslationClickListener;
import app.ui.listeners.MachineTranslationObserver;
import app.voice.LanguageItem;
import ui.sidesheet.ActionHandler;
import ai.feature.db.ViewModelFactory;
import app.task.LanguageSelectorDialog;
import app.core2.ViewFinder;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import constants.AppConstants;


import databinding.MachineTranslationBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MachineTranslationActivity extends BaseActivity<MachineTranslationBinding> {
    public static final int REQUEST_CODE = 0;
    public static final int defaultFlag = REQUEST_CODE;

    /**
     * Obtained in initData, where its result and status LiveData are created on first use.
     */
    public TaskBoundViewModel translationViewModel;
    /**
     * Defaults that apply only until initData replaces both with stored or fallback values.
     */
    public String inputLanguage = LanguageConstant.getChineseLanguageTag();
    public String outputLanguage = LanguageConstant.getEnglishLanguageTag();

    public final CommonDialog sheetHelper = new CommonDialog();

    /**
     * Marks the language list for the side chosen by i (1 means input, any other value means
     * output) and shows it as a bottom sheet. Each item's selected flag is assigned, not only set,
     * so marks from an earlier call are cleared. Example: with i = 2 and outputLanguage "en", only
     * items whose code equals "en" end up selected; if no code matches, none are. The same i goes
     * to ActionHandler along with code 5.
     */
    public static void showLanguageSelector(MachineTranslationActivity activity, int i) {
        LanguageSelectorDialog languageSheet = new LanguageSelectorDialog();

        ArrayList<LanguageItem> languages = LanguageConstant.getLanguageCodes();
        String selectedCode = i == 1 ? activity.inputLanguage : activity.outputLanguage;
        for (LanguageItem language : languages) {
            language.selected = language.code.equals(selectedCode);
        }

        languageSheet.languages = languages;
        languageSheet.callback = new ActionHandler(i, 5, activity);
        // The tag "LanguageSelectorBottomSheet" registers the sheet under that name in the support
        // fragment manager.
        languageSheet.show(activity.getSupportFragmentManager(), "LanguageSelectorBottomSheet");
    }

    /**
     * After super.onDestroy(), clears the TTS manager's callback and routes playback to the
     * earpiece, whichever play type was chosen.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 取消注册 TTS 回调
        TtsManagerHolder.ttsManager.setCallback(null);
        // 关闭扬声器
        AudioRouteManagerHolder.manager.routePlaybackToEarpiece();
    }

    @Override
    public final ViewBinding createViewBinding() {
        // Same lookup chain as the other screens: id names the first missing view in the
        // exception. cl_title_bar, ll_language_select and tv_title are only checked for presence;
        // the other thirteen views go into the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_machine_translation, null, false);
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.et_input_text;
            EditText etInputText = (EditText) ViewFinder.findChildViewById(view, R.id.et_input_text);
            if (etInputText != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_change;
                    ImageView ivChange = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_change);
                    if (ivChange != null) {
                        id = R.id.iv_clear;
                        ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                        if (ivClear != null) {
                            id = R.id.iv_copy;
                            ImageView ivCopy = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_copy);
                            if (ivCopy != null) {
                                id = R.id.iv_play;
                                ImageView ivPlay = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_play);
                                if (ivPlay != null) {
                                    id = R.id.iv_play_type;
                                    ImageView ivPlayType = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_play_type);
                                    if (ivPlayType != null) {
                                        id = R.id.ll_language_in;
                                        LinearLayout llLanguageIn = (LinearLayout) ViewFinder.findChildViewById(view,
                                                R.id.ll_language_in);
                                        if (llLanguageIn != null) {
                                            id = R.id.ll_language_out;
                                            LinearLayout llLanguageOut = (LinearLayout) ViewFinder.findChildViewById(view,
                                                    R.id.ll_language_out);
                                            if (llLanguageOut != null) {
                                                id = R.id.ll_language_select;
                                                if ((LinearLayout) ViewFinder.findChildViewById(view,
                                                        R.id.ll_language_select) != null) {
                                                    id = R.id.tv_language_in;
                                                    TextView tvLanguageIn = (TextView) ViewFinder.findChildViewById(view,
                                                            R.id.tv_language_in);
                                                    if (tvLanguageIn != null) {
                                                        id = R.id.tv_language_out;
                                                        TextView tvLanguageOut = (TextView) ViewFinder.findChildViewById(view,
                                                                R.id.tv_language_out);
                                                        if (tvLanguageOut != null) {
                                                            id = R.id.tv_output;
                                                            TextView tvOutput = (TextView) ViewFinder.findChildViewById(view,
                                                                    R.id.tv_output);
                                                            if (tvOutput != null) {
                                                                id = R.id.tv_title;
                                                                if ((TextView) ViewFinder.findChildViewById(view,
                                                                        R.id.tv_title) != null) {
                                                                    id = R.id.tv_translation;
                                                                    TextView tvTranslation = (TextView) ViewFinder
                                                                            .findChildViewById(view, R.id.tv_translation);
                                                                    if (tvTranslation != null) {
                                                                        return new MachineTranslationBinding((ConstraintLayout) view,
                                                                                etInputText, ivBack, ivChange, ivClear, ivCopy,
                                                                                ivPlay, ivPlayType, llLanguageIn, llLanguageOut,
                                                                                tvLanguageIn, tvLanguageOut, tvOutput,
                                                                                tvTranslation);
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
        r_2 global = ResultKey.first;
        // The entry event is logged only when global.b is true, and its payload is always count =
        // 1.
        if (global.b) {
            AppConfig config = AppStateHolder.state;
            boolean isHMBox = config.isSpeakingMode();
            int intValue = config.sampleCount;
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("count", 1);
            // Outside speaking mode the name is text_translation_enter. In speaking mode it is the
            // variant ending in _simple when sampleCount is above zero, otherwise the plain
            // speaking-mode name. Example: speaking mode with sampleCount 0 picks the name without
            // _simple.
            String str = isHMBox ? (intValue > 0 ? "text_translation_enter_microsoft_simple" : "text_translation_enter_microsoft") : "text_translation_enter";
            Analytics.logEvent((Context) global.d, str, hashMap);
        }

        // 加载语言
        if (AppStateHolder.state.canUseLocal()) {
            // Both branches read mt_lang_in and mt_lang_out, so a stored value wins either way.
            // Only the fallbacks differ: the literal codes "cn" and "en" when canUseLocal() is
            // true, and the LanguageConstant tags otherwise.
            inputLanguage = ((SharedPreferences) r_2.o().c).getString("mt_lang_in", "cn");
            outputLanguage = ((SharedPreferences) r_2.o().c).getString("mt_lang_out", "en");
        } else {
            inputLanguage = ((SharedPreferences) r_2.o().c).getString("mt_lang_in", LanguageConstant.getChineseLanguageTag());
            outputLanguage = ((SharedPreferences) r_2.o().c).getString("mt_lang_out", LanguageConstant.getEnglishLanguageTag());
        }

        // Labels are looked up from the codes just loaded, so they always match the stored choice.
        binding.tvLanguageIn.setText(LanguageConstant.getLanguageName(this, inputLanguage));
        binding.tvLanguageOut.setText(LanguageConstant.getLanguageName(this, outputLanguage));

        // updatePlayIcon also switches the audio route, so opening the screen applies the saved
        // playback choice immediately.
        updatePlayIcon();

        ViewModelFactory factory = new ViewModelFactory(this);
        translationViewModel = (TaskBoundViewModel) factory.get(TaskBoundViewModel.class);

        // The LiveData and the task listener are created only when the ViewModel does not have
        // them yet, so ResultDispatcher(1) is attached once per ViewModel. Each initData still
        // adds an observer (code 0) bound to this activity's lifecycle.
        if (translationViewModel.resultLiveData == null) {
            translationViewModel.resultLiveData = new MutableLiveData();
            translationViewModel.task.setListener(new ResultDispatcher(1, translationViewModel));
        }
        translationViewModel.resultLiveData.observe(this, new MachineTranslationObserver(this, 0));

        // Status follows the same pattern: a LiveDataForwarder built around statusLiveData with
        // code 3 becomes the task's error listener once, and each call adds an observer with code
        // 1.
        if (translationViewModel.statusLiveData == null) {
            translationViewModel.statusLiveData = new MutableLiveData();
            translationViewModel.task.setErrorListener(new LiveDataForwarder(translationViewModel.statusLiveData, 3));
        }
        translationViewModel.statusLiveData.observe(this, new MachineTranslationObserver(this, 1));
    }

    @Override
    public final void initListeners() {
        // MachineTranslationClickListener codes map to views as ivBack 0, ivClear 1, ivCopy 2 and
        // ivChange 3. MachineTranslationClick is used with no code for tvTranslation, then 1 for
        // ivPlay, 2 for llLanguageIn, 3 for llLanguageOut and 4 for ivPlayType.
        binding.ivBack.setOnClickListener(new MachineTranslationClickListener(this, 0));
        binding.ivClear.setOnClickListener(new MachineTranslationClickListener(this, 1));
        binding.tvTranslation.setOnClickListener(new MachineTranslationClick(this));
        binding.ivCopy.setOnClickListener(new MachineTranslationClickListener(this, 2));
        binding.ivPlay.setOnClickListener(new MachineTranslationClick(this, 1));
        binding.ivChange.setOnClickListener(new MachineTranslationClickListener(this, 3));
        binding.llLanguageIn.setOnClickListener(new MachineTranslationClick(this, 2));
        binding.llLanguageOut.setOnClickListener(new MachineTranslationClick(this, 3));
        binding.ivPlayType.setOnClickListener(new MachineTranslationClick(this, 4));

    }

    @Override
    public final void initStatusBar() {
        // tvTranslation starts unselected, and a TextChangeListener with code 7 is attached to
        // etInputText so every edit reaches it.
        binding.tvTranslation.setSelected(false);
        binding.etInputText.addTextChangedListener(new TextChangeListener(7, this));
    }

    public final void updatePlayIcon() {
        // Reads mt_play_type with PLAY_TYPE_BT as the default and keeps the icon and the route in
        // step. PLAY_TYPE_BT shows the bt icon and routes to the earpiece; any other stored value
        // shows the speaker icon and routes to the speaker.
        int playType = ((SharedPreferences) r_2.o().c).getInt("mt_play_type", AppConstants.PLAY_TYPE_BT);

        if (playType == AppConstants.PLAY_TYPE_BT) {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_bt);
            AudioRouteManagerHolder.manager.routePlaybackToEarpiece();
        } else {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_speaker);
            AudioRouteManagerHolder.manager.routePlaybackToSpeaker();
        }

    }

}
