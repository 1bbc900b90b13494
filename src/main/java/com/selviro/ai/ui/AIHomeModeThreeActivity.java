/*
 * Drives a home screen in several steps. inflateBinding checks for fourteen views and builds the
 * binding, initView sets visibility from flags in the shared AppStateHolder.state, and
 * initListeners wires the click handlers. initData requests authorization and registers for
 * licence and wake events. talkHelper is created in initView and used by initData, so initView has
 * to run first. onResume and onStop pair IvwManagerHolder.manager.start() and stop() and switch
 * foreground on and off between them, while showVoiceAssistantDialog keeps one dialog instance and
 * shows it only when it is not already added.
 */
package com.selviro.ai.ui;

import app.assistant.AiAuthHelper;
import app.callback.CallbackDispatcher;
import app.config2.AppStateHolder;
import app.config2.AuthManager;
import app.config2.IvwManagerHolder;
import app.config2.LicenseManagerHolder;
import app.config2.ResultKey;
import app.config2.ServiceHolder;
import app.config2.UsageManagerHolder2;
import app.task.CommonDialog;
import app.task.DeviceSelectDialog;
import app.task.VoiceAssistantDialogFragment;
import app.task3.ActivityResultCallback;
import app.ui.listeners.ActivityHolder;
import app.ui.listeners.AIHomeModeThreeClickListener;
import app.ui.listeners.AIHomeModeThreeRunnable;
import app.ui.listeners.UiActionTask;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.FileLogger;
import app.voice2.VoiceCallbackHandler;
import app.core2.ViewFinder;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.r_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.calralix.audio.R;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;

import viewbinding.ViewBinding;

import ui.binding.ActivityHomeBinding;

/**
 * Home screen bound to activity_home_ai_mode_three. It registers userInfoListener with
 * LicenseManagerHolder.manager in initData and removes it in onDestroy. It also takes the single
 * IvwManagerHolder.manager.wakeEvent slot, which belongs to whichever screen calls initData last.
 */
public class AIHomeModeThreeActivity extends BaseActivity<ActivityHomeBinding> {
    /** True from onResume to onStop: the wake word and licence changes reach the screen in front. */
    public boolean foreground;
    public static final int defaultMode = 0;

    public final CommonDialog listeners = new CommonDialog();

    /**
     * Handed to IvwManagerHolder.manager.wakeEvent in initData. It is final and built in the
     * constructor, so the same object is used for the life of the screen.
     */
    public final ActivityResultCallback callRecordListener;
    /**
     * Added to LicenseManagerHolder.manager.listeners in initData and removed in onDestroy.
     * Because the field is final, remove is given the very object that add stored.
     */
    public final ActivityHolder userInfoListener;
    /**
     * Null until initView assigns it. initData calls requestAuth on it, so initData running before
     * initView would throw NullPointerException.
     */
    public AiAuthHelper talkHelper;
    /**
     * Assigned in initView with this activity as its argument.
     */
    public CallbackDispatcher permissionHelper;
    /**
     * Created on the first showVoiceAssistantDialog call and reused on later calls.
     */
    public VoiceAssistantDialogFragment voiceAssistantDialog;

    public AIHomeModeThreeActivity() {
        // instance is not kept; only its construction is needed
        new DeviceSelectDialog();
        callRecordListener = new ActivityResultCallback(21, this);
        userInfoListener = new ActivityHolder(this, 2);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LicenseManagerHolder.manager.listeners.remove(userInfoListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        foreground = true;
        // runOnUiThread runs the task at once when called on the main thread, as onResume is, so
        // index 5 of AIHomeModeThreeRunnable completes before the avatar update below.
        runOnUiThread(new AIHomeModeThreeRunnable(this, 5));
        AudioFocusHelper.pauseMediaPlayback(this);

        // The avatar is only touched when isRecording is set, the same flag initView uses to
        // decide whether ivUserAvatar is shown at all.
        if (AppStateHolder.state.isRecording) {
            r_2 userStore = ResultKey.second;
            boolean loggedIn = userStore.b;
            // With loggedIn false and enableAutoPlay set, the screen closes. The return also skips
            // the refresh, start and usage-limit calls at the end of this method.
            if (!loggedIn && AppStateHolder.state.enableAutoPlay) {
                finish();
                return;
            }
            if (loggedIn) {
                UserInfo userInfo = userStore.q();
                if (userInfo != null) {
                    // A blank icon URL falls back to the bundled avatar instead of going to Glide.
                    // A null userInfo leaves whatever image is already there.
                    if (AppUtils.isBlank(userInfo.getIconUrl())) {
                        binding.ivUserAvatar.setImageResource(R.drawable.ai_ic_avatar);
                    } else {
                        Glide.with(this)
                                .load(userInfo.getIconUrl())
                                .into(binding.ivUserAvatar);
                    }
                }
            } else {
                binding.ivUserAvatar.setImageResource(R.drawable.ai_ic_avatar);
            }
        }
        // These run on every resume that does not finish early. The start() here is balanced by
        // stop() in onStop.
        ServiceHolder.defaultClient.refresh();
        IvwManagerHolder.manager.start();
        UsageManagerHolder2.manager.fetchDeviceUsageLimit();
    }


    @Override
    public final void onStop() {
        super.onStop();
        foreground = false;
        IvwManagerHolder.manager.stop();
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated without a parent. The root must be a ConstraintLayout because it is cast to one
        // when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_home_ai_mode_three, null, false);
        // missingId is moved to each ID just before that ID is looked up, so on failure it names
        // the first view not found. For example, if bt_free_talk and cl_title_bar are found but
        // iv_back is not, the exception reports iv_back's resource name. cl_title_bar, sv_content,
        // tv_ai_model_warn and tv_tran must exist but are not kept in the binding.
        int missingId = R.id.bt_free_talk;
        ShapeLinearLayout btFreeTalk = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.bt_free_talk);
        if (btFreeTalk != null) {
            missingId = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
                missingId = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    missingId = R.id.iv_settings;
                    ImageView ivSettings = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_settings);
                    if (ivSettings != null) {
                        missingId = R.id.iv_user_avatar;
                        ShapeableImageView ivUserAvatar = (ShapeableImageView) ViewFinder.findChildViewById(view,
                                R.id.iv_user_avatar);
                        if (ivUserAvatar != null) {
                            missingId = R.id.iv_voice_assistant;
                            ImageView ivVoiceAssistant = (ImageView) ViewFinder.findChildViewById(view,
                                    R.id.iv_voice_assistant);
                            if (ivVoiceAssistant != null) {
                                missingId = R.id.ll_ai_draw;
                                ShapeLinearLayout llAiDraw = (ShapeLinearLayout) ViewFinder.findChildViewById(view,
                                        R.id.ll_ai_draw);
                                if (llAiDraw != null) {
                                    missingId = R.id.ll_oral_training;
                                    ShapeLinearLayout llOralTraining = (ShapeLinearLayout) ViewFinder
                                            .findChildViewById(view, R.id.ll_oral_training);
                                    if (llOralTraining != null) {
                                        missingId = R.id.ll_text_translation;
                                        ShapeLinearLayout llTextTranslation = (ShapeLinearLayout) ViewFinder
                                                .findChildViewById(view, R.id.ll_text_translation);
                                        if (llTextTranslation != null) {
                                            missingId = R.id.ll_voice_assistant_tip;
                                            LinearLayout llVoiceAssistantTip = (LinearLayout) ViewFinder
                                                    .findChildViewById(view, R.id.ll_voice_assistant_tip);
                                            if (llVoiceAssistantTip != null) {
                                                missingId = R.id.sv_content;
                                                if ((NestedScrollView) ViewFinder.findChildViewById(view,
                                                        R.id.sv_content) != null) {
                                                    missingId = R.id.tv_ai_model_warn;
                                                    if ((TextView) ViewFinder.findChildViewById(view,
                                                            R.id.tv_ai_model_warn) != null) {
                                                        missingId = R.id.tv_title;
                                                        TextView tvTitle = (TextView) ViewFinder.findChildViewById(view,
                                                                R.id.tv_title);
                                                        if (tvTitle != null) {
                                                            missingId = R.id.tv_tran;
                                                            if ((TextView) ViewFinder.findChildViewById(view,
                                                                    R.id.tv_tran) != null) {
                                                                // The root and ten views are passed by position.
                                                                // Several share a type, so a swapped argument would
                                                                // still compile; the order must match
                                                                // ActivityHomeBinding's constructor.
                                                                return new ActivityHomeBinding((ConstraintLayout) view,
                                                                        btFreeTalk, ivBack, ivSettings, ivUserAvatar,
                                                                        ivVoiceAssistant, llAiDraw, llOralTraining,
                                                                        llTextTranslation, llVoiceAssistantTip, tvTitle);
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
        // Reached only when some lookup returned null. getResourceName turns the int ID into its
        // name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        ResultKey.first.refresh();
        Intent intent = getIntent();
        // A missing extra counts as false, so a plain launch skips the notification permission
        // request below.
        boolean isAutoWakeUp = intent.getBooleanExtra("is_auto_wake_up", false);
        AuthManager authManager = LicenseManagerHolder.manager;
        // Authorization is requested when the cached licence check passes, or otherwise when
        // deviceId is a valid MAC address. If neither holds, no request is made.
        if (authManager.checkCachedLicense()) {
            talkHelper.requestAuth(null);
        } else if (AppUtils.isValidMacAddress(LicenseManagerHolder.manager.deviceId)) {
            talkHelper.requestAuth(null);
        }

        if (isAutoWakeUp) {
            talkHelper.requestNotificationPermission(new AIHomeModeThreeRunnable(this, 4), null);
        }

        authManager.listeners.add(userInfoListener);
        IvwManagerHolder.manager.wakeEvent = callRecordListener;
    }

    @Override
    public final void initListeners() {
        // Each AIHomeModeThreeClickListener gets its own index, from 0 to 6, which selects its
        // action. The voice-assistant tip is the one view that uses UiActionTask instead.
        binding.ivBack.setOnClickListener(new AIHomeModeThreeClickListener(this, 0));
        binding.ivUserAvatar.setOnClickListener(new AIHomeModeThreeClickListener(this, 1));
        binding.llAiDraw.setOnClickListener(new AIHomeModeThreeClickListener(this, 2));
        binding.btFreeTalk.setOnClickListener(new AIHomeModeThreeClickListener(this, 3));
        binding.llTextTranslation.setOnClickListener(new AIHomeModeThreeClickListener(this, 4));
        binding.llOralTraining.setOnClickListener(new AIHomeModeThreeClickListener(this, 5));
        binding.llVoiceAssistantTip.setOnClickListener(new UiActionTask(this, 1));
        binding.ivSettings.setOnClickListener(new AIHomeModeThreeClickListener(this, 6));
    }

    @Override
    public final void initView() {
        // Assigned first because initData depends on talkHelper.
        talkHelper = new AiAuthHelper(this, this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // ivBack and tvTitle both follow enableVad, so they appear or hide together.
        binding.ivBack.setVisibility(AppStateHolder.state.enableVad ? View.VISIBLE : View.GONE);
        binding.tvTitle.setVisibility(AppStateHolder.state.enableVad ? View.VISIBLE : View.GONE);
        // In right-to-left layouts the icon is mirrored: scaleX -1 flips it, and the rotation
        // changes sign from -40 to 40 so the tilt is mirrored as well.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            binding.ivVoiceAssistant.setRotation(40);
            binding.ivVoiceAssistant.setScaleX(-1f);
        } else {
            binding.ivVoiceAssistant.setRotation(-40);
            binding.ivVoiceAssistant.setScaleX(1f);
        }
        permissionHelper = new CallbackDispatcher(this);
        binding.ivUserAvatar.setVisibility(AppStateHolder.state.isRecording ? View.VISIBLE : View.GONE);
        // Both isTtsEnabled and voiceAssistantShow must be true to show the tip; if either is
        // false it is GONE.
        binding.llVoiceAssistantTip.setVisibility((AppStateHolder.state.isTtsEnabled && AppStateHolder.state.voiceAssistantShow) ? View.VISIBLE : View.GONE);
        binding.btFreeTalk.setVisibility(AppStateHolder.state.isAutoSaveEnabled ? View.VISIBLE : View.GONE);
        binding.llOralTraining.setVisibility(AppStateHolder.state.isCacheValid ? View.VISIBLE : View.GONE);
    }


    public final void showVoiceAssistantDialog() {
        FileLogger.logInfo(TAG, "showVoiceAssistantDialog isPlayWelcome: true");
        // One instance is built and reused, so welcomePending and callback are set again on the
        // same object each time it is shown.
        if (this.voiceAssistantDialog == null) {
            this.voiceAssistantDialog = new VoiceAssistantDialogFragment();
        }
        // Showing a fragment that is already added would throw, so a call made while the dialog is
        // up does nothing.
        if (!this.voiceAssistantDialog.isAdded()) {
            this.voiceAssistantDialog.welcomePending = true;
            this.voiceAssistantDialog.callback = new VoiceCallbackHandler(19, this);
            AudioFocusHelper.playSilenceForFocus(AppUtils.appContext);
            // show can throw, for example IllegalStateException after the activity's state has
            // been saved. The error is only logged, the dialog is not shown, and welcomePending
            // and callback stay set on the instance.
            try {
                this.voiceAssistantDialog.show(this.getSupportFragmentManager(), TAG);
            } catch (Exception e) {
                FileLogger.logError(TAG, "show error");
            }
        }
    }
}
