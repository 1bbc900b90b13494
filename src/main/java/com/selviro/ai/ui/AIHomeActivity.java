/*
 * Home screen activity that builds its view binding from the inflated layout, shows or hides each
 * entry from flags in AppStateHolder.state, and wires every entry to a click listener that carries
 * the activity and an integer action code. initData requests authorisation when the cached licence
 * or the device id allows it. It also registers a volume listener and a licence listener on shared
 * holders and installs resumeTask as the wake event, and onDestroy removes both listeners again.
 * initViews must run before initData and postToMain, because it creates voicePresenter. onResume
 * refreshes the avatar and starts IvwManagerHolder.manager, and onStop stops it again.
 */
package com.selviro.ai.ui;

import app.task.CommonDialog;
import app.task.DeviceSelectDialog;
import app.task.VoiceAssistantDialogFragment;
import app.task3.ActivityResultCallback;
import app.callback.CallbackDispatcher;
import app.voice2.ActivityActionCallbackWrapper;
import app.assistant.AiAuthHelper;
import app.ui.listeners.ActivityHolder;
import app.ui.listeners.ActivityIntHolder;
import app.ui.listeners.HomeActionClickListener;
import app.ui.listeners.HomeMenuTask;
import app.ui.listeners.UiActionTask;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.FileLogger;
import app.core2.ViewFinder;
import app.auth.SharedConstants;
import app.deviceinfo.RomInfo;
import app.databinding.ActivityHomeAiBinding;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.AuthManager;
import app.config2.IvwManagerHolder;
import app.config2.LicenseManagerHolder;
import app.config2.ResultKey;
import app.config2.ServiceHolder;
import app.config2.UsageManagerHolder2;

import android.content.res.Configuration;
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
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.calralix.audio.R;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.HashSet;

import app.ui.binding.PageBinding;

public class AIHomeActivity extends BaseActivity<ActivityHomeAiBinding> {
    /** True from onResume to onStop: the wake word and licence changes reach the screen in front. */
    public boolean foreground;
    public final static int defaultMode = 0;
    /**
     * Created in initViews and null before it; initData, postToMain and the auto wake-up path all
     * call into it.
     */
    public AiAuthHelper voicePresenter;
    public CallbackDispatcher guideHelper;
    public final CommonDialog statusTracker = new CommonDialog();
    public final DeviceSelectDialog dialogTracker = new DeviceSelectDialog();
    /**
     * Created lazily by showVoiceAssistantDialog and then reused, so the same fragment instance is
     * shown each time.
     */
    public VoiceAssistantDialogFragment voiceAssistantDialog;
    /**
     * Installed as IvwManagerHolder.manager.wakeEvent in initData.
     */
    public final ActivityResultCallback resumeTask = new ActivityResultCallback(19, this);
    /**
     * Added to ServiceHolder.defaultClient.listeners in initData and removed in onDestroy. The field
     * is final and assigned here, so it is never null.
     */
    public final ActivityIntHolder volumeListener = new ActivityIntHolder(this, 0);
    /**
     * Registered on LicenseManagerHolder.manager.listeners in initData and removed in onDestroy;
     * it is built with this activity, so that shared list must not keep it after the activity is
     * gone.
     */
    public final ActivityHolder stateListener = new ActivityHolder(this, 0);


    /**
     * Unregisters both listeners from the static holders; without this they would keep the
     * destroyed activity reachable and keep delivering events to it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (volumeListener != null) {
            ((HashSet) ServiceHolder.defaultClient.listeners).remove(volumeListener);
        }
        LicenseManagerHolder.manager.listeners.remove(stateListener);
    }

    /**
     * Runs the menu task, pauses other media and refreshes the avatar when isRecording is set. It
     * then refreshes the client, starts the manager and fetches the usage limit, and the early
     * return skips those last three calls.
     */
    @Override
    public final void onResume() {
        super.onResume();
        foreground = true;

        // onResume already runs on the main thread, so runOnUiThread executes the task at once
        // instead of queueing it.
        runOnUiThread(new HomeMenuTask(this, 0));
        AudioFocusHelper.pauseMediaPlayback(this);
        AppConfig state = AppStateHolder.state;
        // The avatar view is only visible when isRecording is set (see initViews), so it is only
        // updated in that case.
        if (state.isRecording) {
            r_2 centralCache = ResultKey.second;
            // When b is false and enableAutoPlay is set the activity closes itself; returning here
            // keeps the refresh, start and fetch below from running for a screen that is
            // finishing.
            if (!centralCache.b && state.enableAutoPlay) {
                finish();
                return;
            }
            if (centralCache.b) {
                // If q() yields null the avatar keeps whatever image it already shows.
                UserInfo userInfo = centralCache.q();
                if (userInfo != null) {
                    // A blank icon URL falls back to the bundled default avatar; otherwise Glide
                    // loads the URL into the view, tied to this activity's lifecycle.
                    if (AppUtils.isBlank(userInfo.getIconUrl())) {
                        binding.ivUserAvatar.setImageResource(R.drawable.ai_ic_avatar);
                    } else {
                        Glide.with(this).load(userInfo.getIconUrl()).into(binding.ivUserAvatar);
                    }
                }
            } else
                binding.ivUserAvatar.setImageResource(R.drawable.ai_ic_avatar);
        }
        ServiceHolder.defaultClient.refresh();
        // Paired with stop in onStop; because it runs on every resume, coming back after a stop
        // starts it again.
        IvwManagerHolder.manager.start();
        UsageManagerHolder2.manager.fetchDeviceUsageLimit();
    }

    /**
     * Clears the foreground flag and stops the manager started in onResume.
     */
    @Override
    public final void onStop() {
        super.onStop();
        foreground = false;
        IvwManagerHolder.manager.stop();
    }

    /**
     * Looks up each required view in turn and returns the binding once all are found. id always
     * holds the last id looked up, so the exception names the first view that is missing: if
     * iv_drain is absent, the message names iv_drain and no later id is checked.
     */
    @Override
    public final PageBinding createBinding() {
        // Inflated without a parent and not attached; the root is cast to ConstraintLayout when
        // the binding is built, so the layout's root must be one.
        View inflate = getLayoutInflater().inflate(R.layout.activity_home_ai, null, false);
        int id = R.id.bt_ct;
        ShapeLinearLayout btCt = ViewFinder.find(inflate, id);
        if (btCt != null) {
            id = R.id.bt_free_talk;
            ShapeLinearLayout btFreeTalk = ViewFinder.find(inflate, id);
            if (btFreeTalk != null) {
                id = R.id.bt_mt;
                ShapeLinearLayout btMt = ViewFinder.find(inflate, id);
                if (btMt != null) {
                    id = R.id.bt_si;
                    ShapeLinearLayout btSi = ViewFinder.find(inflate, id);
                    if (btSi != null) {
                        id = R.id.bt_vt;
                        ShapeLinearLayout btVt = ViewFinder.find(inflate, id);
                        if (btVt != null) {
                            id = R.id.cl_cleaning;
                            ShapeConstraintLayout clCleaning = ViewFinder.find(inflate, id);
                            if (clCleaning != null) {
                                id = R.id.cl_drain;
                                ShapeConstraintLayout clDrain = ViewFinder.find(inflate, id);
                                if (clDrain != null) {
                                    id = R.id.cl_title_bar;
                                    ConstraintLayout clTitleBar = ViewFinder.find(inflate, id);
                                    if (clTitleBar != null) {
                                        id = R.id.cl_white_noise;
                                        ConstraintLayout clWhiteNoise = ViewFinder.find(inflate, id);
                                        if (clWhiteNoise != null) {
                                            id = R.id.iv_back;
                                            ImageView ivBack = ViewFinder.find(inflate, id);
                                            if (ivBack != null) {
                                                id = R.id.iv_cleaning;
                                                ImageView ivCleaning = ViewFinder.find(inflate, id);
                                                if (ivCleaning != null) {
                                                    id = R.id.iv_drain;
                                                    ImageView ivDrain = ViewFinder.find(inflate, id);
                                                    if (ivDrain != null) {
                                                        id = R.id.iv_settings;
                                                        ImageView ivSettings = ViewFinder.find(inflate, id);
                                                        if (ivSettings != null) {
                                                            id = R.id.iv_user_avatar;
                                                            ShapeableImageView ivUserAvatar = ViewFinder.find(inflate, id);
                                                            if (ivUserAvatar != null) {
                                                                id = R.id.iv_voice_assistant;
                                                                ImageView ivVoiceAssistant = ViewFinder.find(inflate, id);
                                                                if (ivVoiceAssistant != null) {
                                                                    id = R.id.iv_white_noise;
                                                                    ImageView ivWhiteNoise = ViewFinder.find(inflate, id);
                                                                    if (ivWhiteNoise != null) {
                                                                        id = R.id.ll_ai_chat;
                                                                        ShapeLinearLayout llAiChat = ViewFinder.find(inflate, id);
                                                                        if (llAiChat != null) {
                                                                            id = R.id.ll_ai_china_mobile;
                                                                            ShapeLinearLayout llAiChinaMobile = ViewFinder.find(inflate, id);
                                                                            if (llAiChinaMobile != null) {
                                                                                id = R.id.ll_ai_deepseek;
                                                                                ShapeLinearLayout llAiDeepseek = ViewFinder.find(inflate, id);
                                                                                if (llAiDeepseek != null) {
                                                                                    id = R.id.ll_ai_draw;
                                                                                    ShapeLinearLayout llAiDraw = ViewFinder.find(inflate, id);
                                                                                    if (llAiDraw != null) {
                                                                                        id = R.id.ll_call_translation;
                                                                                        ShapeLinearLayout llCallTranslation = ViewFinder.find(inflate, id);
                                                                                        if (llCallTranslation != null) {
                                                                                            id = R.id.ll_device;
                                                                                            LinearLayout llDevice = ViewFinder.find(inflate, id);
                                                                                            if (llDevice != null) {
                                                                                                id = R.id.ll_discovery;
                                                                                                LinearLayout llDiscovery = ViewFinder.find(inflate, id);
                                                                                                if (llDiscovery != null) {
                                                                                                    id = R.id.ll_oral_training;
                                                                                                    ShapeLinearLayout llOralTraining = ViewFinder.find(inflate, id);
                                                                                                    if (llOralTraining != null) {
                                                                                                        id = R.id.ll_record_summary;
                                                                                                        ShapeLinearLayout llRecordSummary = ViewFinder.find(inflate, id);
                                                                                                        if (llRecordSummary != null) {
                                                                                                            id = R.id.ll_voice_assistant_tip;
                                                                                                            LinearLayout llVoiceAssistantTip = ViewFinder.find(inflate, id);
                                                                                                            if (llVoiceAssistantTip != null) {
                                                                                                                id = R.id.sll_video_translation;
                                                                                                                ShapeLinearLayout sllVideoTranslation = ViewFinder.find(inflate, id);
                                                                                                                if (sllVideoTranslation != null) {
                                                                                                                    id = R.id.sv_content;
                                                                                                                    NestedScrollView svContent = ViewFinder.find(inflate, id);
                                                                                                                    if (svContent != null) {
                                                                                                                        id = R.id.tv_ai_model_warn;
                                                                                                                        TextView tvAiModelWarn = ViewFinder.find(inflate, id);
                                                                                                                        if (tvAiModelWarn != null) {
                                                                                                                            id = R.id.tv_cleaning;
                                                                                                                            TextView tvCleaning = ViewFinder.find(inflate, id);
                                                                                                                            if (tvCleaning != null) {
                                                                                                                                id = R.id.tv_device_name;
                                                                                                                                TextView tvDeviceName = ViewFinder.find(inflate, id);
                                                                                                                                if (tvDeviceName != null) {
                                                                                                                                    id = R.id.tv_drain;
                                                                                                                                    TextView tvDrain = ViewFinder.find(inflate, id);
                                                                                                                                    if (tvDrain != null) {
                                                                                                                                        id = R.id.tv_title;
                                                                                                                                        TextView tvTitle = ViewFinder.find(inflate, id);
                                                                                                                                        if (tvTitle != null) {
                                                                                                                                            id = R.id.tv_tran;
                                                                                                                                            TextView tvTran = ViewFinder.find(inflate, id);
                                                                                                                                            if (tvTran != null) {
                                                                                                                                                // Only these views are kept; the other lookups above
                                                                                                                                                // serve only as presence checks, but a missing one
                                                                                                                                                // still throws.
                                                                                                                                                return new ActivityHomeAiBinding((ConstraintLayout) inflate, btCt, btFreeTalk, btMt, btSi, btVt, clCleaning, clDrain, clWhiteNoise, ivBack, ivSettings, ivUserAvatar, ivVoiceAssistant, llAiChat, llAiChinaMobile, llAiDeepseek, llAiDraw, llCallTranslation, llDevice, llDiscovery, llOralTraining, llRecordSummary, llVoiceAssistantTip, sllVideoTranslation, tvDeviceName, tvTitle);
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
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Needs voicePresenter from initViews. Authorisation is requested when the cached licence
     * checks out or, failing that, when the device id is a valid MAC address; if neither holds, no
     * request is made here.
     */
    @Override
    public final void initData() {
        ResultKey.first.refresh();
        // Defaults to false when the launching intent carries no such extra.
        boolean isAutoWakeUp = getIntent().getBooleanExtra("is_auto_wake_up", false);
        if (LicenseManagerHolder.manager.checkCachedLicense()) {
            voicePresenter.requestAuth(null);
        } else {
            AuthManager authManager = (AuthManager) SharedConstants.shared.authManager;
            if (AppUtils.isValidMacAddress(authManager.deviceId))
                voicePresenter.requestAuth(null);
        }
        // On an auto wake-up launch, HomeMenuTask with code 1 is handed to
        // requestNotificationPermission, the same call postToMain makes.
        if (isAutoWakeUp)
            voicePresenter.requestNotificationPermission(new HomeMenuTask(this, 1), null);
        // The cast requires listeners to be a HashSet; being a set, adding the same listener twice
        // keeps one entry, which onDestroy's remove then takes out.
        if (volumeListener != null) {
            ((HashSet) ServiceHolder.defaultClient.listeners).add(volumeListener);
        }
        LicenseManagerHolder.manager.listeners.add(stateListener);
        // A single field assignment, so it replaces any callback set on wakeEvent earlier.
        IvwManagerHolder.manager.wakeEvent = resumeTask;
    }


    /**
     * Twenty views get a HomeActionClickListener built with this activity and a code, and each
     * code from 0 to 19 is used exactly once.
     */
    @Override
    public final void bindListeners() {
        binding.ivBack.setOnClickListener(new HomeActionClickListener(this, 12));

        binding.ivUserAvatar.setOnClickListener(new HomeActionClickListener(this, 3));

        binding.llDevice.setOnClickListener(new HomeActionClickListener(this, 4));

        binding.btMt.setOnClickListener(new HomeActionClickListener(this, 5));

        binding.btCt.setOnClickListener(new HomeActionClickListener(this, 6));

        binding.btVt.setOnClickListener(new HomeActionClickListener(this, 7));

        binding.btSi.setOnClickListener(new HomeActionClickListener(this, 8));

        binding.llAiChat.setOnClickListener(new HomeActionClickListener(this, 9));

        binding.llAiDraw.setOnClickListener(new HomeActionClickListener(this, 10));

        binding.btFreeTalk.setOnClickListener(new HomeActionClickListener(this, 11));

        binding.sllVideoTranslation.setOnClickListener(new HomeActionClickListener(this, 13));

        binding.llOralTraining.setOnClickListener(new HomeActionClickListener(this, 14));

        // The only view here that gets a UiActionTask rather than a HomeActionClickListener.
        binding.llVoiceAssistantTip.setOnClickListener(new UiActionTask(this, 0));

        binding.ivSettings.setOnClickListener(new HomeActionClickListener(this, 15));

        binding.llAiDeepseek.setOnClickListener(new HomeActionClickListener(this, 16));

        binding.llAiChinaMobile.setOnClickListener(new HomeActionClickListener(this, 17));

        binding.llRecordSummary.setOnClickListener(new HomeActionClickListener(this, 18));

        binding.llCallTranslation.setOnClickListener(new HomeActionClickListener(this, 19));

        // Codes 0 to 2 go to the three cards bound last.
        binding.clDrain.setOnClickListener(new HomeActionClickListener(this, 0));

        binding.clCleaning.setOnClickListener(new HomeActionClickListener(this, 1));

        binding.clWhiteNoise.setOnClickListener(new HomeActionClickListener(this, 2));

    }

    /**
     * Creates voicePresenter first, since initData and postToMain depend on it, then keeps the
     * screen on and sets the icon tilt and each entry's visibility from AppStateHolder.state.
     * Visibility is set once here and is not recomputed in onResume.
     */
    @Override
    public final void initViews() {
        voicePresenter = new AiAuthHelper(this, this);
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        AppConfig state = AppStateHolder.state;
        final boolean enableVad = state.enableVad;
        // Back button and title appear together, and only when enableVad is set.
        binding.ivBack.setVisibility(enableVad ? View.VISIBLE : View.GONE);
        binding.tvTitle.setVisibility(enableVad ? View.VISIBLE : View.GONE);

        // 根据布局方向调整语音助手图标旋转角度
        Configuration config = getResources().getConfiguration();
        int layoutDirection = config.getLayoutDirection();
        // In LTR the icon is tilted -40 degrees; in RTL it is tilted +40 degrees and flipped
        // horizontally, so it mirrors the LTR look.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // RTL (从右到左) - 阿拉伯语、希伯来语等
            binding.ivVoiceAssistant.setRotation(40f);
            binding.ivVoiceAssistant.setScaleX(-1f); // 水平翻转
        } else {
            // LTR (从左到右) - 英语、中文等
            binding.ivVoiceAssistant.setRotation(-40f);
            binding.ivVoiceAssistant.setScaleX(1f);
        }

        guideHelper = new CallbackDispatcher(this);

        // 用户头像 控制显示
        binding.ivUserAvatar.setVisibility(state.isRecording ? View.VISIBLE : View.GONE);
        // DeepSeek 开关控制
        boolean switchForC = !state.isCloudMode() && state.isOffline;
        // Shown only when not in cloud mode and isOffline is set.
        binding.llAiDeepseek.setVisibility(switchForC ? View.VISIBLE : View.GONE);
        boolean switchForD = !state.isCloudMode() && state.showChinaMobileAi;
        // Same cloud-mode rule, combined with the flag read on the line above.
        binding.llAiChinaMobile.setVisibility(switchForD ? View.VISIBLE : View.GONE);
        // switchForD is reused for a different flag here; the record summary entry depends only on
        // isNetworkAvailable.
        switchForD = state.isNetworkAvailable;
        binding.llRecordSummary.setVisibility(switchForD ? View.VISIBLE : View.GONE);
        // The tip is shown only when both isTtsEnabled and voiceAssistantShow are set.
        boolean isShowVoiceAssistantTip = state.isTtsEnabled && state.voiceAssistantShow;
        binding.llVoiceAssistantTip.setVisibility(isShowVoiceAssistantTip ? View.VISIBLE : View.GONE);
		// Free talk follows isAutoSaveEnabled alone, and the discovery area follows isTranslating
		// alone.
		binding.btFreeTalk.setVisibility(state.isAutoSaveEnabled ? View.VISIBLE : View.GONE);
        binding.llDiscovery.setVisibility(state.isTranslating ? View.VISIBLE : View.GONE);

        // Video translation is hidden when cloud use is not allowed, or when the system name hash
        // equals this exact constant. In every other case it is shown.
        boolean noNeed = !state.isCloudAllowed || RomInfo.osNameHash == -182666708;
        binding.sllVideoTranslation.setVisibility(noNeed ? View.GONE : View.VISIBLE);

        // Oral training follows isCacheValid alone.
        binding.llOralTraining.setVisibility(state.isCacheValid ? View.VISIBLE : View.GONE);
    }


    // 显示 Voice Assistant Dialog
    public final void showVoiceAssistantDialog() {
        // Shows at most one voice assistant dialog: the fragment is made once, and a call while it
        // is already added returns without changing it.
        FileLogger.logInfo(TAG, "showVoiceAssistantDialog isPlayWelcome: true");
        if (voiceAssistantDialog == null) {
            voiceAssistantDialog = new VoiceAssistantDialogFragment();
        }
        VoiceAssistantDialogFragment dialog = voiceAssistantDialog;
        if (dialog.isAdded()) {
            return;
        }
        // Set anew on each show, after the isAdded guard, so the state of a dialog already on
        // screen is left alone.
        dialog.welcomePending = true;
        dialog.callback = new ActivityActionCallbackWrapper(17, this);
        // Uses the application context rather than this activity.
        AudioFocusHelper.playSilenceForFocus(AppUtils.appContext);
        // Any exception from show is logged and swallowed; the dialog then stays unshown, while
        // welcomePending and callback remain set on the cached instance for the next attempt.
        try {
            dialog.show(getSupportFragmentManager(), TAG);
        } catch (Exception e) {
            FileLogger.logError(TAG, "show error");
        }
    }

    /**
     * Passes the runnable to requestNotificationPermission with a null second argument, so whether
     * and when it runs is decided there; needs initViews to have run.
     */
    public final void postToMain(Runnable runnable) {
        voicePresenter.requestNotificationPermission(runnable, null);
    }
}
