/*
 * Serves two items of a popup menu on the conversation translation screen, chosen by a type code,
 * and each item first dismisses the popup. Type 0 opens a wheel picker for the playback route. The
 * picker is preloaded with the activity's option names and with the row of the stored preference
 * selected. Any other type shows a delete confirmation dialog when chat records exist, or a toast
 * when there are none.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import com.calralix.audio.R;
import com.selviro.ai.ui.ConvTranslationActivity;

import java.util.List;

import app.ai.callback.AiMultiplexHandler;
import constants.AppConstants;
import app.task.CommonDialog;
import app.task.WheelPickerDialog;
import app.util3.ToastUtil;
import app.voice2.ActivityActionCallbackWrapper;

public final class ConvMenuClickListener implements View.OnClickListener {
    public final ConvTranslationActivity activity;
    public final PopupWindow popup;
    public final int type;

    public ConvMenuClickListener(ConvTranslationActivity activity, PopupWindow popup, int type) {
        this.type = type;
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                popup.dismiss();
                final WheelPickerDialog optionsPickerDialog = activity.loadingDialog;
                // Skipped when the picker is already added, since showing the same dialog fragment
                // twice throws, or when the activity is not resumed.
                if (!optionsPickerDialog.isAdded() && activity.resumed) {
                    optionsPickerDialog.title = activity.getString(R.string.ysai_play_type_setting);
                    // A null name list keeps whatever options the picker already holds.
                    if (activity.playTypeNames != null) {
                        optionsPickerDialog.options = activity.playTypeNames;
                    }
                    optionsPickerDialog.listener = new AiMultiplexHandler(24, activity);
                    // With no saved value the stored play type defaults to the earphone constant.
                    int mainSpeakerPlayType = ((SharedPreferences) com.bumptech.glide.manager.r_2.o().c).getInt("ct_play_type", AppConstants.PLAY_TYPE_EARPHONE);
                    // picker row of the stored play type
                    int defaultPosition;
                    if (mainSpeakerPlayType == AppConstants.PLAY_TYPE_SPEAKER) {
                        defaultPosition = 0;
                    } else if (mainSpeakerPlayType == AppConstants.PLAY_TYPE_EARPHONE) {
                        defaultPosition = 1;
                    } else {
                        // Speaker maps to row 0, earphone to 1 and both to 2, and any other stored
                        // value falls back to row 0. For example, a saved earphone value
                        // preselects the second row.
                        defaultPosition = mainSpeakerPlayType == AppConstants.PLAY_TYPE_BOTH ? 2 : 0;
                    }
                    optionsPickerDialog.defaultPosition = defaultPosition;
                    optionsPickerDialog.show(activity.getSupportFragmentManager(), activity.className);
                }
                break;
            default:
                popup.dismiss();
                CommonDialog tipDialog = activity.tipDialog;
                List list = (List) activity.viewModel.getChatListLiveData().getValue();
                // A null or empty record list leaves nothing to delete, so only a toast is shown
                // and no dialog opens.
                if (list == null || list.isEmpty()) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_no_record));
                    return;
                } else {
                    // The isAdded check keeps repeated taps from stacking a second confirmation
                    // dialog.
                    if (!tipDialog.isAdded()) {
                        tipDialog.title = activity.getString(R.string.ysai_tip);
                        tipDialog.message = activity.getString(R.string.ysai_delete_confirm_tip);
                        tipDialog.confirmListener = new ActivityActionCallbackWrapper(22, activity);
                        tipDialog.show(activity.getSupportFragmentManager(), activity.className);
                    }
                    return;
                }
        }

    }
}
