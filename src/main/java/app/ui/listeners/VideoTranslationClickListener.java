/*
 * Handles clicks on the video translation screen, chosen by mode. Mode 0 leaves the screen, 1
 * toggles the floating window, 2 asks before deleting records, and any other value swaps the input
 * and output languages. While the view model's dirty flag is set, leaving needs confirmation, and
 * deleting or swapping is refused with a toast.
 */
package app.ui.listeners;

import android.view.View;

import app.util3.FileLogger;
import app.media.LanguageConstant;
import app.util3.ToastUtil;
import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.service.FloatingWindowService;
import com.selviro.ai.ui.VideoTranslationActivity;

import java.util.List;

public final class VideoTranslationClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoTranslationActivity activity;

    public VideoTranslationClickListener(VideoTranslationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        var activity = this.activity;
        switch (mode) {
            case 0:
                // With dirty set, the activity asks for confirmation instead of finishing at once.
                if (activity.viewModel.dirty) {
                    activity.confirmExit();
                } else {
                    activity.finish();
                }
                break;
            case 1:
                // Window state 2 shows the window, and any other value hides it. Showing stops
                // early, with a debug log, when overlay permission is not granted.
                if (FloatingWindowService.sWindowState == 2) {
                    if (!activity.checkOverlayPermission()) {
                        FileLogger.logDebug(activity.tag, "binding.ivShowFwindow.onClick()->checkOverlayPermission()=false");
                        return;
                    }
                    activity.showFloatingWindow();
                } else {
                    activity.hideFloatingWindow();
                }
                break;
            case 2:
                var dialog = activity.commonDialog;
                // An already-added dialog means a confirmation is still pending, so further clicks
                // are ignored.
                if (dialog.isAdded())
                    return;

                var viewModel = activity.viewModel;
                if (viewModel.dirty)
                    ToastUtil.show(activity, activity.getString(R.string.ysai_please_stop_record));
                else {
                    // Null and empty item lists both produce the no-record toast, and no dialog
                    // opens.
                    List list = (List) viewModel.getItemsLiveData().getValue();
                    if (list == null || list.isEmpty())
                        ToastUtil.show(activity, activity.getString(R.string.ysai_no_record));
                    else {
                        // A window in state 1 is hidden while the dialog is open, and
                        // floatingWasShown records that it had been visible.
                        if (FloatingWindowService.sWindowState == 1) {
                            activity.floatingWasShown = true;
                            activity.hideFloatingWindow();
                        }
                        dialog.title = (activity.getString(R.string.ysai_tip));
                        dialog.message = (activity.getString(R.string.ysai_delete_confirm_tip));
                        var m = activity.getSupportFragmentManager();
                        // The dialog cannot be dismissed by back or an outside touch. Confirming
                        // runs MultiCallback2 with code 3.
                        dialog.setCancelable(false);
                        dialog.confirmListener = (new MultiCallback2(3, activity));
                        dialog.show(m, activity.tag);
                    }
                }

                break;
            default:
                if (activity.viewModel.dirty) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_please_stop_record));
                } else {
                    // The languages are swapped through a temporary variable: input A and output B
                    // become input B and output A. Both codes are then passed to r_2.o().A under
                    // "video_lang_in" and "video_lang_out", and both labels show their new names.
                    String tmp = activity.inLanguage;
                    activity.inLanguage = activity.outLanguage;
                    activity.outLanguage = tmp;
                    r_2.o().A("video_lang_in", activity.inLanguage);
                    r_2.o().A("video_lang_out", activity.outLanguage);
                    ((ui.binding.VideoTranslationBinding) activity.binding).languageInText.setText(LanguageConstant.getLanguageName(activity, activity.inLanguage));
                    ((ui.binding.VideoTranslationBinding) activity.binding).languageOutText.setText(LanguageConstant.getLanguageName(activity, activity.outLanguage));
                }
                break;
        }
    }
}
