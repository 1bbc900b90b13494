/*
 * Runs a two-sided face-to-face translation screen: each half of the layout has its own chat list,
 * talk button, language label and ripple animation. initViews builds the two list adapters and
 * sets the talk icons from the stored play type. initData then reads the stored input and output
 * language tags into those adapters and the labels, and wires LiveData observers, so it needs the
 * adapters that initViews creates. The langIn, langOut and role fields are state shared by the
 * text update, the language selector and the listener objects, which all receive this activity.
 */
package com.selviro.ai.ui;

import app.task.CommonDialog;
import app.task.DefaultObserver;
import app.task.LanguageSelectorDialog;
import app.ui.listeners.ConvFtfClickListener;
import app.ui.listeners.ConvFtfObserver;
import app.ui.listeners.ConvFtfRoleTask;
import app.ui.listeners.TranslationViewUpdater;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.AiBackPressedCallback;
import androidx.lifecycle.MutableLiveData;

import app.util3.DimenUtils;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.constant.Role;
import com.selviro.ai.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import ui.sidesheet.ActionHandler;

import app.chat2.ChatListViewModel;
import app.chat2.LiveDataForwarder;

import ui.binding.ConvFtfTranslationBinding;

import app.config2.ResultKey;
import app.manager.AudioRouteManagerHolder;
import app.config2.TtsManagerHolder;

import app.ai.adapter.MultiTypeAdapter;
import app.livedata.VersionedLiveData;
import ai.core.SharedConfig;
import ai.feature.db.ViewModelFactory;
import app.util2.AppHelper;
import app.media.LanguageConstant;
import app.voice.LanguageItem;
import app.voice2.VoiceCallbackHandler;
import app.constants.AppConstants;
import app.text.Base64Padder;

import java.util.ArrayList;

public class ConvFtfTranslationActivity extends BaseActivity<ConvFtfTranslationBinding> {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CommonDialog talkDialog = new CommonDialog();
    public final AiBackPressedCallback backPressCallback;
    public MultiTypeAdapter topAdapter;
    public MultiTypeAdapter bottomAdapter;
    /**
     * These hold the current language tags; they start as Chinese and English and initData
     * overwrites them with the stored "ct_lang_in" and "ct_lang_out" values.
     */
    public String langIn = LanguageConstant.getChineseLanguageTag();
    public String langOut = LanguageConstant.getEnglishLanguageTag();

    public String defaultLangIn = LanguageConstant.getChineseLanguageTag();
    public String defaultLangOut  = LanguageConstant.getEnglishLanguageTag();

    public long lastActionTime = INITIAL_STATE;
    public ChatListViewModel viewModel;
    /**
     * While role is null, updateLanguageTexts rewrites the talk and tip labels; once it is set,
     * those labels are left as they are.
     */
    public Role role;

    public static final int INITIAL_STATE = 0;

    public AnimatorSet topRippleAnimator;
    public AnimatorSet bottomRippleAnimator;
    public PopupWindow popupWindow;
    public final TranslationViewUpdater viewUpdater = new TranslationViewUpdater(this, 4);

    public ConvFtfTranslationActivity() {
        backPressCallback = new AiBackPressedCallback(this, 6);
    }

    @Override
    public final ViewBinding createBinding() {
        return ConvFtfTranslationBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        // 上半部分
        bottomAdapter = new MultiTypeAdapter(3);
        Base64Padder.setLayoutManager(1, binding.rvConvTop);
        binding.rvConvTop.setAdapter(bottomAdapter);
        // 禁用默认动画
        binding.rvConvTop.setItemAnimator(null);

        // 下半部分
        topAdapter = new MultiTypeAdapter(3);
        Base64Padder.setLayoutManager(1, binding.rvConvBottom);
        binding.rvConvBottom.setAdapter(topAdapter);
        // 禁用默认动画
        binding.rvConvBottom.setItemAnimator(null);

        // A missing "ct_play_type" preference counts as speaker mode, so both halves show the
        // voice icon until a play type has been stored.
        int type = ((SharedPreferences) r_2.o().c).getInt("ct_play_type", AppConstants.PLAY_TYPE_SPEAKER);
        // In mixed mode the bottom half shows the headset icon and the top half the speaker icon,
        // matching routeAudioByRole, which sends role A to the earpiece and role B to the speaker.
        if(type == AppConstants.PLAY_TYPE_MIXED) {
            //A端播耳机，B端播音箱
            binding.ivTalkBottom.setImageResource(R.drawable.ai_ic_ftf_headset);
            binding.ivTalkTop.setImageResource(R.drawable.ai_ic_ftf_voice);
        } else if(type == AppConstants.PLAY_TYPE_SPEAKER) {
            //A:扬声器，B:扬声器
            binding.ivTalkBottom.setImageResource(R.drawable.ai_ic_ftf_voice);
            binding.ivTalkTop.setImageResource(R.drawable.ai_ic_ftf_voice);
        } else if(type == AppConstants.PLAY_TYPE_HEADSET) {
            //A:耳机， B:耳机
            binding.ivTalkBottom.setImageResource(R.drawable.ai_ic_ftf_headset);
            binding.ivTalkTop.setImageResource(R.drawable.ai_ic_ftf_headset);
        } else {
            // Any play type other than the three known constants falls back to the speaker icon on
            // both halves.
            binding.ivTalkBottom.setImageResource(R.drawable.ai_ic_ftf_voice);
            binding.ivTalkTop.setImageResource(R.drawable.ai_ic_ftf_voice);
        }
    }

    @Override
    public final void initData() {
        ResultKey.first.refresh();

        //获取语言
        langIn = ((SharedPreferences) r_2.o().c).getString("ct_lang_in", LanguageConstant.getChineseLanguageTag());
        // Both tags fall back to the same defaults as the field initialisers, so a missing
        // preference leaves the Chinese to English pair unchanged.
        langOut = ((SharedPreferences) r_2.o().c).getString("ct_lang_out", LanguageConstant.getEnglishLanguageTag());

            // 更新UI - 显示语言名称
            binding.tvLanguageIn.setText(LanguageConstant.getLanguageName(this, langIn));
            binding.tvLanguageOut.setText(LanguageConstant.getLanguageName(this, langOut));
            // 设置语言信息
            bottomAdapter.setLanguage(langOut);
            topAdapter.setLanguage(langIn);
        // This call must come after the tags are loaded above, or the labels would show the field
        // defaults instead of the stored languages.
        updateLanguageTexts();

        // viewModel 初始化
        ViewModelFactory factory = new ViewModelFactory(this);
        viewModel = factory.get(ChatListViewModel.class);

        ((VersionedLiveData) SharedConfig.sharedConfig.target).observe(this, new ConvFtfObserver(this, 0));

        //观察聊天列表
        viewModel.getChatListLiveData().observe(this, new ConvFtfObserver(this, 1));

        //观察播放状态
        viewModel.getPlayStateLiveData().observe(this, new DefaultObserver(2));

        //观察当前选中项（首次使用时创建并请求）
        ChatListViewModel model = viewModel;
        // The selected-item LiveData is created lazily, so the repository error listener is
        // registered only once; later calls reuse the existing LiveData and do not add a second
        // forwarder.
        if (model.selectedLiveData == null) {
            MutableLiveData liveData = model.selectedLiveData = new MutableLiveData();
            model.repository.setErrorListener(new LiveDataForwarder(liveData, 2));
        }
        model.selectedLiveData.observe(this, new ConvFtfObserver(this, 2));
    }

    @Override
    public final void bindListeners() {
        // Registering with this activity as the lifecycle owner makes androidx enable the callback
        // only while the activity is started and remove it on destroy.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        binding.ivClose.setOnClickListener(new ConvFtfClickListener(this, 0));
        binding.ivMore.setOnClickListener(new ConvFtfClickListener(this, 1));
        binding.llTalkBottom.setOnClickListener(new ConvFtfRoleTask(this, 0));
        binding.llTalkTop.setOnClickListener(new ConvFtfRoleTask(this, 1));
        binding.ivChange.setOnClickListener(new ConvFtfClickListener(this, 2));
        binding.llLanguageIn.setOnClickListener(new ConvFtfRoleTask(this, 2));
        binding.llLanguageOut.setOnClickListener(new ConvFtfRoleTask(this, 3));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The cached chat list is reloaded on every resume and saved on every stop, so changes
        // made while the screen was visible survive leaving and returning.
        viewModel.loadCachedChatList();
    }

    @Override
    public final void onStop() {
        super.onStop();
        viewModel.saveChatList();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // On teardown the TTS listener is cleared and playback is forced back to the speaker, so a
        // mixed or headset route chosen here does not outlast the screen.
        TtsManagerHolder.ttsManager.setListener(null);
        AudioRouteManagerHolder.manager.routePlaybackToSpeaker();
    }

    public final void showTipDialog() {
        // The check returns early if the dialog fragment is already added, because showing the
        // same fragment instance twice makes the fragment manager throw.
        if (talkDialog.isAdded()) {
            return;
        }
        talkDialog.title = getString(R.string.ysai_tip);
        talkDialog.message = getString(R.string.ysai_record_tip);
        talkDialog.confirmListener = new VoiceCallbackHandler(22, this);
        talkDialog.show(getSupportFragmentManager(), tag);
    }

    //设置方法用来切换播放器类型
    public static void routeAudioByRole(ConvFtfTranslationActivity activity, Role role) {
        // The play type is read again on every call rather than cached, so a changed preference
        // applies to the next playback.
        int speakerType = ((SharedPreferences) r_2.o().c).getInt("ct_play_type", AppConstants.PLAY_TYPE_SPEAKER);
        if (speakerType == AppConstants.PLAY_TYPE_MIXED) {
            // Example: with the mixed type, role A goes to the earpiece, while role B or a null
            // role goes to the speaker.
            if (role == Role.A) {
                AudioRouteManagerHolder.manager.routePlaybackToEarpiece();
            } else if (role == Role.B) {
                AudioRouteManagerHolder.manager.routePlaybackToSpeaker();
            } else {
                AudioRouteManagerHolder.manager.routePlaybackToSpeaker();
            }
        } else if (speakerType == AppConstants.PLAY_TYPE_SPEAKER) {
            AudioRouteManagerHolder.manager.routePlaybackToSpeaker();
        } else if (speakerType == AppConstants.PLAY_TYPE_HEADSET) {
            AudioRouteManagerHolder.manager.routePlaybackToEarpiece();
        } else {
            AudioRouteManagerHolder.manager.routePlaybackToSpeaker();
        }
    }

    // ===================== Ripple =====================
    public final void startRippleAnimation(View ripple1, View ripple2, LinearLayout target, boolean isTop) {
        ripple1.setVisibility(View.VISIBLE);
        ripple2.setVisibility(View.VISIBLE);

        // Base size
        int baseWidth = target.getWidth();
        int baseHeight = target.getHeight();
        // If the target has not been laid out yet, its size is 0, so a fallback of 160 by 40 dp is
        // used to avoid dividing by zero below.
        if (baseWidth == 0 || baseHeight == 0) {
            baseWidth = DimenUtils.dpToPx(this, 160f);
            baseHeight = DimenUtils.dpToPx(this, 40f);
        }

        float targetWidth = DimenUtils.dpToPx(this, 24f) + baseWidth;
        float targetHeight = DimenUtils.dpToPx(this, 24f) + baseHeight;
        // The ripple grows by 24 dp on each axis relative to the base size; with the 160 by 40 dp
        // fallback, scaleX is 184/160 = 1.15 and scaleY is 64/40 = 1.6, so the thinner axis scales
        // more.
        float scaleX = targetWidth / baseWidth;
        float scaleY = targetHeight / baseHeight;

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(ripple1, "scaleX", 1f, scaleX);
        scaleX1.setRepeatCount(ValueAnimator.INFINITE);
        scaleX1.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(ripple1, "scaleY", 1f, scaleY);
        scaleY1.setRepeatCount(ValueAnimator.INFINITE);
        scaleY1.setRepeatMode(ValueAnimator.RESTART);
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(ripple1, "alpha", 1f, 0f);
        alpha1.setRepeatCount(ValueAnimator.INFINITE);
        alpha1.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(ripple2, "scaleX", 1f, scaleX);
        scaleX2.setRepeatCount(ValueAnimator.INFINITE);
        scaleX2.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(ripple2, "scaleY", 1f, scaleY);
        scaleY2.setRepeatCount(ValueAnimator.INFINITE);
        scaleY2.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(ripple2, "alpha", 1f, 0f);
        alpha2.setRepeatCount(ValueAnimator.INFINITE);
        alpha2.setRepeatMode(ValueAnimator.RESTART);

        // The second ring starts 750 ms into the 2000 ms cycle, so the two rings pulse out of
        // phase instead of on top of each other.
        scaleX2.setStartDelay(750);
        scaleY2.setStartDelay(750);
        alpha2.setStartDelay(750);

        set.playTogether(scaleX1, scaleY1, alpha1, scaleX2, scaleY2, alpha2);
        set.setDuration(2000);
        set.start();

        // The running set is kept per side, so stopRippleAnimation with the same isTop flag
        // cancels this set.
        if (isTop) topRippleAnimator = set;
        else bottomRippleAnimator = set;
    }

    public final void stopRippleAnimation(View ripple1, View ripple2, boolean isTop) {
        // A null set means no ripple has been started on that side, so only the views are reset.
        AnimatorSet anim = isTop ? topRippleAnimator : bottomRippleAnimator;
        if (anim != null) anim.cancel();

        ripple1.setVisibility(View.GONE);
        ripple2.setVisibility(View.GONE);
        // Cancelling leaves the views at their mid-animation scale and alpha; resetting them to 1
        // makes the next start begin from rest.
        ripple1.setScaleX(1f);
        ripple1.setScaleY(1f);
        ripple1.setAlpha(1f);
        ripple2.setScaleX(1f);
        ripple2.setScaleY(1f);
        ripple2.setAlpha(1f);
    }

    public final void updateLanguageTexts() {
        // 如果是 A / B 模式，不覆盖文字
        if (role == null) {
            // Each talk button is labelled with the speak prompt for one language: the bottom
            // button gets langIn's label and the top button gets langOut's, while the tip texts
            // show the plain language names.
            String defaultOut = AppHelper.getSpeakLabel(langIn);
            String defaultIn = AppHelper.getSpeakLabel(langOut);
            String langInName = AppHelper.getLanguageName(langIn);
            String langOutName = AppHelper.getLanguageName(langOut);
            binding.tvTalkBottom.setText(defaultOut);
            binding.tvTalkTop.setText(defaultIn);
            binding.tvLanguageInTip.setText(langInName);
            binding.tvLanguageOutTip.setText(langOutName);
        }
    }

    public static void showLanguageSelector(ConvFtfTranslationActivity activity, int which) {
        LanguageSelectorDialog dialog = new LanguageSelectorDialog();
        ArrayList<LanguageItem> languageList = LanguageConstant.getAvailableLanguages();
        // A which value of 1 edits the input language; any other value edits the output language.
        String compareLanguageTag = which == 1 ? activity.langIn : activity.langOut;

        // Exactly the entries whose code equals the current tag are marked selected; for example,
        // if langIn is the Chinese tag and which is 1, only the Chinese entry is checked.
        languageList.forEach(item -> item.selected = item.code.equals(compareLanguageTag));

        dialog.languages = languageList;
        // The same which value is passed on to the result handler, so it can tell which side the
        // picked language belongs to.
        dialog.callback = new ActionHandler(which, 2, activity);
        dialog.show(activity.getSupportFragmentManager(), "LanguageSelectorBottomSheet");
    }

}
