/*
 * Drives the card-record home screen. inflateBinding checks twenty-four views and builds the
 * binding, initView writes two flags into the shared AppStateHolder.state and then sets visibility
 * from it, and initListeners wires sixteen click handlers. initData requests authorization and
 * registers both listeners. talkHelper is created in initView and used by initData and
 * runAfterCheck, so initView has to come first. onResume refreshes the avatar,
 * ServiceHolder.defaultClient and CardRecordServiceController unless it finishes the activity
 * early.
 */
package com.selviro.ai.ui;

import app.assistant.AiAuthHelper;
import app.config2.AppStateHolder;
import app.config2.AuthManager;
import app.config2.IvwManagerHolder;
import app.config2.LicenseManagerHolder;
import app.config2.ResultKey;
import app.config2.ServiceHolder;
import app.task.CommonDialog;
import app.task.DeviceSelectDialog;
import app.ui.listeners.ActivityHolder;
import app.ui.listeners.ActivityIntHolder;
import app.ui.listeners.CardRecordRunnable;
import app.ui.listeners.HomeCardRunnable;
import app.ui.listeners.HomeRecordClickListener;
import ai.core.CardRecordServiceController;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.core2.ViewFinder;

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

import java.util.HashSet;

import ui.binding.ActivityRecordCardBinding;

/**
 * Card-record home screen bound to activity_home_ai_card_record. initData registers two listeners
 * and onDestroy removes both. callRecordListener goes in ServiceHolder.defaultClient.listeners and
 * userInfoListener in LicenseManagerHolder.manager.listeners.
 */
public class AIHomeRecordCardActivity extends BaseActivity<ActivityRecordCardBinding> {
    public static final int defaultMode = 0;

    public final CommonDialog listeners = new CommonDialog();
    public final DeviceSelectDialog statusListener = new DeviceSelectDialog();
    /**
     * Final and set at construction, so the instance that initData adds to defaultClient.listeners
     * is the same one onDestroy removes.
     */
    public final ActivityIntHolder callRecordListener = new ActivityIntHolder(this, 1);
    /**
     * Added to LicenseManagerHolder.manager.listeners in initData and removed in onDestroy. The
     * final field guarantees that remove gets the stored object.
     */
    public final ActivityHolder userInfoListener = new ActivityHolder(this, 3);
    /**
     * Null until initView assigns it. initData and runAfterCheck both call it.
     */
    public AiAuthHelper talkHelper;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes the add made in initData. For a HashSet, removing an object that is not present
        // does nothing.
        if (callRecordListener != null) {
            ((HashSet) ServiceHolder.defaultClient.listeners).remove(callRecordListener);
        }
        LicenseManagerHolder.manager.listeners.remove(userInfoListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs immediately, since onResume is on the main thread, so HomeCardRunnable index 0
        // completes before the avatar update.
        runOnUiThread(new HomeCardRunnable(this, 0));
        AudioFocusHelper.pauseMediaPlayback(this);
        // Same avatar rules as the mode-three screen. With isRecording set, loggedIn false
        // together with enableAutoPlay closes the screen and returns before the defaultClient
        // refresh and the controller resume.
        if (AppStateHolder.state.isRecording) {
            r_2 userStore = ResultKey.second;
            boolean loggedIn = userStore.b;
            if (!loggedIn && AppStateHolder.state.enableAutoPlay) {
                finish();
                return;
            }
            if (loggedIn) {
                UserInfo userInfo = userStore.q();
                if (userInfo != null) {
                    // A blank URL uses the bundled avatar. A null userInfo leaves the current
                    // image in place.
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
        // Runs on each resume that does not finish early. The controller is reached through
        // CardRecordServiceController.getInstance().
        ServiceHolder.defaultClient.refresh();
        CardRecordServiceController.getInstance().resume();
    }


    @Override
    public final void onStop() {
        super.onStop();
        // Stops IvwManagerHolder.manager each time the screen stops. The listeners stay registered
        // until onDestroy.
        IvwManagerHolder.manager.stop();
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated without a parent. The root is cast to ConstraintLayout for the binding, so the
        // layout root must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_home_ai_card_record, null, false);
        // missingId is updated just before each lookup, so on failure it names the first view not
        // found. For example, if bt_ct through bt_vt are found but cl_title_bar is not, the
        // message names cl_title_bar. cl_title_bar, sv_content, tv_ai_model_warn, tv_click_tip and
        // tv_tran are required but not passed to the binding.
        int missingId = R.id.bt_ct;
        ShapeLinearLayout btCt = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.bt_ct);
        if (btCt != null) {
            missingId = R.id.bt_free_talk;
            ShapeLinearLayout btFreeTalk = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.bt_free_talk);
            if (btFreeTalk != null) {
                missingId = R.id.bt_mt;
                ShapeLinearLayout btMt = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.bt_mt);
                if (btMt != null) {
                    missingId = R.id.bt_si;
                    ShapeLinearLayout btSi = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.bt_si);
                    if (btSi != null) {
                        missingId = R.id.bt_vt;
                        ShapeLinearLayout btVt = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.bt_vt);
                        if (btVt != null) {
                            missingId = R.id.cl_title_bar;
                            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
                                missingId = R.id.iv_back;
                                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                                if (ivBack != null) {
                                    missingId = R.id.iv_settings;
                                    ImageView ivSettings = (ImageView) ViewFinder.findChildViewById(view,
                                            R.id.iv_settings);
                                    if (ivSettings != null) {
                                        missingId = R.id.iv_user_avatar;
                                        ShapeableImageView ivUserAvatar = (ShapeableImageView) ViewFinder
                                                .findChildViewById(view, R.id.iv_user_avatar);
                                        if (ivUserAvatar != null) {
                                            missingId = R.id.ll_ai_chat;
                                            ShapeLinearLayout llAiChat = (ShapeLinearLayout) ViewFinder
                                                    .findChildViewById(view, R.id.ll_ai_chat);
                                            if (llAiChat != null) {
                                                missingId = R.id.ll_ai_deepseek;
                                                ShapeLinearLayout llAiDeepseek = (ShapeLinearLayout) ViewFinder
                                                        .findChildViewById(view, R.id.ll_ai_deepseek);
                                                if (llAiDeepseek != null) {
                                                    missingId = R.id.ll_ai_draw;
                                                    ShapeLinearLayout llAiDraw = (ShapeLinearLayout) ViewFinder
                                                            .findChildViewById(view, R.id.ll_ai_draw);
                                                    if (llAiDraw != null) {
                                                        missingId = R.id.ll_call_record;
                                                        ShapeLinearLayout llCallRecord = (ShapeLinearLayout) ViewFinder
                                                                .findChildViewById(view, R.id.ll_call_record);
                                                        if (llCallRecord != null) {
                                                            missingId = R.id.ll_call_translation;
                                                            ShapeLinearLayout llCallTranslation = (ShapeLinearLayout) ViewFinder
                                                                    .findChildViewById(view, R.id.ll_call_translation);
                                                            if (llCallTranslation != null) {
                                                                missingId = R.id.ll_device;
                                                                LinearLayout llDevice = (LinearLayout) ViewFinder
                                                                        .findChildViewById(view, R.id.ll_device);
                                                                if (llDevice != null) {
                                                                    missingId = R.id.ll_oral_training;
                                                                    ShapeLinearLayout llOralTraining = (ShapeLinearLayout) ViewFinder
                                                                            .findChildViewById(view, R.id.ll_oral_training);
                                                                    if (llOralTraining != null) {
                                                                        missingId = R.id.ll_record_summary;
                                                                        ShapeLinearLayout llRecordSummary = (ShapeLinearLayout) ViewFinder
                                                                                .findChildViewById(view, R.id.ll_record_summary);
                                                                        if (llRecordSummary != null) {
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
                                                                                        missingId = R.id.tv_click_tip;
                                                                                        if ((TextView) ViewFinder.findChildViewById(view,
                                                                                                R.id.tv_click_tip) != null) {
                                                                                            missingId = R.id.tv_device_name;
                                                                                            TextView tvDeviceName = (TextView) ViewFinder
                                                                                                    .findChildViewById(view, R.id.tv_device_name);
                                                                                            if (tvDeviceName != null) {
                                                                                                missingId = R.id.tv_title;
                                                                                                TextView tvTitle = (TextView) ViewFinder
                                                                                                        .findChildViewById(view, R.id.tv_title);
                                                                                                if (tvTitle != null) {
                                                                                                    missingId = R.id.tv_tran;
                                                                                                    if ((TextView) ViewFinder.findChildViewById(view,
                                                                                                            R.id.tv_tran) != null) {
                                                                                                        // The root and nineteen views are passed by
                                                                                                        // position, and many share the ShapeLinearLayout
                                                                                                        // type. A swapped argument would still compile, so
                                                                                                        // the order must match ActivityRecordCardBinding's
                                                                                                        // constructor.
                                                                                                        return new ActivityRecordCardBinding(
                                                                                                                (ConstraintLayout) view, btCt,
                                                                                                                btFreeTalk, btMt, btSi, btVt,
                                                                                                                ivBack, ivSettings, ivUserAvatar,
                                                                                                                llAiChat, llAiDeepseek, llAiDraw,
                                                                                                                llCallRecord, llCallTranslation,
                                                                                                                llDevice, llOralTraining,
                                                                                                                llRecordSummary, llVoiceAssistantTip,
                                                                                                                tvDeviceName, tvTitle);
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
        // Reached only when a lookup returned null. getResourceName converts the int ID into its
        // name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        ResultKey.first.refresh();

        AuthManager authManager = LicenseManagerHolder.manager;
        // Authorization is requested when the cached licence check passes, or otherwise when
        // deviceId is a valid MAC address. With neither, no request is made.
        if (authManager.checkCachedLicense()) {
            talkHelper.requestAuth(null);
        } else if (AppUtils.isValidMacAddress(LicenseManagerHolder.manager.deviceId)) {
            talkHelper.requestAuth(null);
        }
        // listeners is cast to HashSet, so a second initData adding the same instance leaves one
        // entry. A collection of any other type would throw ClassCastException here.
        if (callRecordListener != null) {
            ((HashSet) ServiceHolder.defaultClient.listeners).add(callRecordListener);
        }
        // Paired with the remove in onDestroy.
        authManager.listeners.add(userInfoListener);
    }

    @Override
    public final void initListeners() {
        // Each HomeRecordClickListener gets its own index, 0 through 15, that selects its action.
        // The indices do not follow layout order (ivBack is 7, llDevice is 15), so trace a click
        // by its index.
        binding.ivBack.setOnClickListener(new HomeRecordClickListener(this, 7));
        binding.ivUserAvatar.setOnClickListener(new HomeRecordClickListener(this, 14));
        binding.llDevice.setOnClickListener(new HomeRecordClickListener(this, 15));
        binding.btMt.setOnClickListener(new HomeRecordClickListener(this, 0));
        binding.btCt.setOnClickListener(new HomeRecordClickListener(this, 1));
        binding.btVt.setOnClickListener(new HomeRecordClickListener(this, 2));
        binding.btSi.setOnClickListener(new HomeRecordClickListener(this, 3));
        binding.llAiChat.setOnClickListener(new HomeRecordClickListener(this, 4));
        binding.llAiDraw.setOnClickListener(new HomeRecordClickListener(this, 5));
        binding.btFreeTalk.setOnClickListener(new HomeRecordClickListener(this, 6));
        binding.ivSettings.setOnClickListener(new HomeRecordClickListener(this, 8));
        binding.llAiDeepseek.setOnClickListener(new HomeRecordClickListener(this, 9));
        binding.llRecordSummary.setOnClickListener(new HomeRecordClickListener(this, 10));
        binding.llOralTraining.setOnClickListener(new HomeRecordClickListener(this, 11));
        binding.llCallTranslation.setOnClickListener(new HomeRecordClickListener(this, 12));
        binding.llCallRecord.setOnClickListener(new HomeRecordClickListener(this, 13));
    }

    @Override
    public final void initView() {
        // FLAG_KEEP_SCREEN_ON keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        talkHelper = new AiAuthHelper(this, this);
        // These writes go to the shared AppStateHolder.state, so other screens that read
        // isTtsEnabled or voiceWakeUp afterwards also see false. Because isTtsEnabled is cleared
        // here first, the llVoiceAssistantTip check below evaluates to GONE.
        AppStateHolder.state.isTtsEnabled = false;
        AppStateHolder.state.voiceWakeUp = false;
        binding.ivBack.setVisibility(AppStateHolder.state.enableVad ? View.VISIBLE : View.GONE);
        binding.tvTitle.setVisibility(AppStateHolder.state.enableVad ? View.VISIBLE : View.GONE);
        binding.ivUserAvatar.setVisibility(AppStateHolder.state.isRecording ? View.VISIBLE : View.GONE);
        // Needs isCloudMode() false and isOffline true. For example, with cloud mode on the entry
        // is hidden whatever isOffline is.
        binding.llAiDeepseek.setVisibility((!AppStateHolder.state.isCloudMode() && AppStateHolder.state.isOffline) ? View.VISIBLE : View.GONE);
        // The record summary entry follows isNetworkAvailable alone.
        binding.llRecordSummary.setVisibility(AppStateHolder.state.isNetworkAvailable ? View.VISIBLE : View.GONE);
        binding.llVoiceAssistantTip.setVisibility((AppStateHolder.state.isTtsEnabled && AppStateHolder.state.voiceAssistantShow) ? View.VISIBLE : View.GONE);
        binding.btFreeTalk.setVisibility(AppStateHolder.state.isAutoSaveEnabled ? View.VISIBLE : View.GONE);
        binding.llOralTraining.setVisibility(AppStateHolder.state.isCacheValid ? View.VISIBLE : View.GONE);
    }

    /**
     * block is not run here. It travels with init inside a CardRecordRunnable passed to
     * requestNotificationPermission, with null as the second argument, so whether and when it runs
     * depends on that call. talkHelper must already be set by initView.
     */
    public final void runAfterCheck(Runnable block, boolean init) {
        talkHelper.requestNotificationPermission(
                new CardRecordRunnable(this, init, block),
                null
        );
    }

}
