/*
 * Turns taps on the call-translation screen into work on CallTranslationActivity and its
 * CallTransViewModel, choosing the branch from the action fixed at construction. Starting never
 * runs directly: the language pair is checked first, and then the device usage check receives an
 * ActivityActions that carries the follow-up. The two talk toggles flip LiveData flags in the view
 * model. The float-window branch reads the static CallTransFloatWindowService.instance to choose
 * between starting and stopping that service, and sets the button icon to match.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.chat2.CallTransViewModel;
import app.config2.UsageManagerHolder2;
import app.util3.AppUtils;
import app.util3.DebouncedClickListener;
import app.util3.FileLogger;
import app.util3.ToastUtil;
import com.calralix.audio.R;
import com.selviro.ai.service.CallTransFloatWindowService;
import com.selviro.ai.ui.CallTransInfoListActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import ui.binding.CallTranslationBinding;

/**
 * Click handler for the call-translation screen, chosen by action. Action 0 starts translation, 1
 * stops it, 2 and 3 switch reading our side's and the other side's translations aloud, 4 opens the
 * info list, 5 and 6 open the language selectors, and any other value toggles the float window.
 */
public final class CallTranslationClick extends DebouncedClickListener {
    /**
     * Selects the branch in onClicked; every value above 6 falls through to the float-window
     * toggle.
     */
    public final int action;
    public final CallTranslationActivity activity;

    /**
     * The boolean is never read; it only selects this overload, which passes 300L to the
     * DebouncedClickListener constructor.
     */
    public CallTranslationClick(CallTranslationActivity callTranslationActivity, int i, boolean z) {
        super(300L);
        this.action = i;
        this.activity = callTranslationActivity;
    }

    /**
     * The byte is never read; it only selects this overload, which uses the superclass no-argument
     * constructor instead of passing a long.
     */
    public CallTranslationClick(CallTranslationActivity callTranslationActivity, int i, byte b) {
        this.action = i;
        this.activity = callTranslationActivity;
    }

    /**
     * Passes 1000L to the DebouncedClickListener constructor, so this overload differs from the
     * boolean one only in that value.
     */
    public CallTranslationClick(CallTranslationActivity callTranslationActivity, int i) {
        super(1000L);
        this.action = i;
        this.activity = callTranslationActivity;
    }

    @Override
    public final void onClicked() {
        int i = action;
        boolean z = true;
        CallTranslationActivity callTranslationActivity = activity;
        switch (i) {
            case 0:
                int i2 = CallTranslationActivity.DEFAULT_INDEX;
                // Equal languages stop here with a tip and no usage check. Because equalsNullable
                // is used, two null languages also count as equal.
                if (AppUtils.equalsNullable(callTranslationActivity.inputLanguage, callTranslationActivity.outputLanguage)) {
                    ToastUtil.show(callTranslationActivity, callTranslationActivity.getString(R.string.ysai_language_same_tip));
                    return;
                } else if (AppUtils.isNotMatching(callTranslationActivity.inputLanguage, callTranslationActivity.outputLanguage, "cn_tibetan") && AppUtils.isNotMatching(callTranslationActivity.inputLanguage, callTranslationActivity.outputLanguage, "cn_uyghur")) {
                    CallTransViewModel callTransViewModel = callTranslationActivity.viewModel;
                    ActivityActions activityActions = new ActivityActions(2, callTranslationActivity);
                    callTransViewModel.getClass();
                    // Starting is handed to the usage check under code 9 rather than run directly.
                    // ActivityActions with 2 carries the follow-up.
                    UsageManagerHolder2.manager.checkDeviceUsage(9, activityActions);
                    return;
                } else {
                    ToastUtil.show(callTranslationActivity, callTranslationActivity.getString(R.string.ysai_language_only_chinese_tip));
                    return;
                }
            case 1:
                int i3 = CallTranslationActivity.DEFAULT_INDEX;
                // The view model is stopped first and the recording view is hidden afterwards; no
                // usage check guards stopping.
                callTranslationActivity.viewModel.stop();
                callTranslationActivity.showRecording(false);
                return;
            case 2: {
                CallTransViewModel viewModel = callTranslationActivity.viewModel;
                // A null or false flag counts as off, so the first click on a flag that was never
                // set turns it on, and true becomes false.
                viewModel.setPrimaryEnabled(!Boolean.TRUE.equals(viewModel.getPrimaryEnabled().getValue()));
                return;
            }
            case 3: {
                CallTransViewModel viewModel = callTranslationActivity.viewModel;
                // Same toggle rule as action 2, applied to the secondary flag.
                viewModel.setSecondaryEnabled(!Boolean.TRUE.equals(viewModel.getSecondaryEnabled().getValue()));
                return;
            }
            case 4:
                AppUtils.startActivity(callTranslationActivity, CallTransInfoListActivity.class);
                return;
            case 5:
                CallTranslationActivity.showLanguageSelector(callTranslationActivity, 1);
                return;
            case 6:
                CallTranslationActivity.showLanguageSelector(callTranslationActivity, 2);
                return;
            default:
                // Without overlay permission, the system settings page for this package opens with
                // request code 1001, and nothing else happens on this click.
                if (!Settings.canDrawOverlays(callTranslationActivity)) {
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    intent.setData(Uri.parse("package:" + callTranslationActivity.getPackageName()));
                    callTranslationActivity.startActivityForResult(intent, 1001);
                    return;
                }
                // The float window counts as shown only while its view is attached
                CallTransFloatWindowService callTransFloatWindowService = CallTransFloatWindowService.instance;
                if (callTransFloatWindowService != null) {
                    View floatView = callTransFloatWindowService.floatView;
                    if (floatView == null || !floatView.isAttachedToWindow()) {
                        z = false;
                    }
                } else {
                    z = false;
                }
                int i8 = CallTranslationActivity.DEFAULT_INDEX;
                // When the window is shown, the icon switches to the show image and the service is
                // stopped. When it is not shown, the hide image is set and the service is started.
                if (z) {
                    ((CallTranslationBinding) callTranslationActivity.binding).floatWindowButton.setImageResource(R.drawable.ai_ic_window_show);
                    FileLogger.logDebug("CallTransFloatWindowService", "stopService");
                    callTranslationActivity.stopService(new Intent(callTranslationActivity, CallTransFloatWindowService.class));
                    return;
                }
                ((CallTranslationBinding) callTranslationActivity.binding).floatWindowButton.setImageResource(R.drawable.ai_ic_window_hide);
                FileLogger.logDebug("CallTransFloatWindowService", "startService");
                // The service starts only while overlay permission holds; if it is missing, a
                // warning is logged and the icon set above stays.
                if (!Settings.canDrawOverlays(callTranslationActivity)) {
                    FileLogger.logWarn("CallTransFloatWindowService", "Overlay permission is not granted; service not started");
                    return;
                } else {
                    callTranslationActivity.startService(new Intent(callTranslationActivity, CallTransFloatWindowService.class));
                    return;
                }
        }
    }
}
