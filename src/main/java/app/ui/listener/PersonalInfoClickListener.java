/*
 * Dispatches the personal info screen's clicks by action value: closing, opening the mail, phone
 * or password screens, editing the nickname, showing a yes/no hint dialog, or choosing a photo.
 * The three dialogs are activity fields reused across clicks. Each is shown only when it is not
 * already added, so repeated taps never stack copies.
 */
package app.ui.listener;

import android.view.View;

import com.calralix.audio.R;
import com.calralix.audio.ui.ModifyMailActivity;
import com.calralix.audio.ui.ModifyPasswordActivity;
import com.calralix.audio.ui.ModifyPhoneActivity;
import com.calralix.audio.ui.PersonalInfoActivity;

import app.devicelist.binding.PersonalInfoBinding;
import app.ui.listeners.CallbackDispatcher;
import app.dialog.ChoosePhotoDialog;
import app.dialog.EditDialogFragment;
import app.dialog.MessageDialogFragment;
import app.core2.ActivityNavigator;

public final class PersonalInfoClickListener implements View.OnClickListener {
    // Selects which item of the personal info screen was clicked
    public final int action;
    public final PersonalInfoActivity activity;

    public PersonalInfoClickListener(PersonalInfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PersonalInfoActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            case 1:
                ActivityNavigator.start(activity, ModifyMailActivity.class);
                return;
            case 2:
                ActivityNavigator.start(activity, ModifyPhoneActivity.class);
                return;
            case 3:
                ActivityNavigator.start(activity, ModifyPasswordActivity.class);
                return;
            case 4: {
                // Unlike the other two dialogs, imagePicker is not created here, so it must
                // already exist on the activity before this case runs.
                EditDialogFragment editDialog = activity.imagePicker;
                if (!editDialog.isAdded()) {
                    editDialog.titleText = activity.getString(R.string.wk_edit_nickname);
                    // The dialog opens prefilled with the nickname currently displayed.
                    editDialog.initialText = ((PersonalInfoBinding) activity.binding).tvNickname.getText().toString();
                    editDialog.setCancelable(true);
                    // A fresh EditRequest is attached each time the dialog is shown.
                    editDialog.callback = new EditRequest(activity);
                    editDialog.show(activity.getSupportFragmentManager(), activity.className);
                }
                return;
            }
            case 5:
                // The tip dialog is created on first use and then kept, so its text fields are set
                // again on each showing.
                if (activity.tipDialog == null) {
                    activity.tipDialog = new MessageDialogFragment();
                }
                if (!activity.tipDialog.isAdded()) {
                    activity.tipDialog.message = activity.getString(R.string.wk_dialog_close);
                    activity.tipDialog.setCancelable(true);
                    activity.tipDialog.positiveText = activity.getString(R.string.wk_yes);
                    activity.tipDialog.negativeText = activity.getString(R.string.wk_no);
                    activity.tipDialog.title = activity.getString(R.string.wk_dialog_hint);
                    MessageDialogFragment messageDialog = activity.tipDialog;
                    messageDialog.listener = new CallbackDispatcher(20, activity);
                    messageDialog.show(activity.getSupportFragmentManager(), activity.className);
                }
                return;
            default:
                // The photo selector is likewise created lazily and reused; it receives the same
                // kind of EditRequest callback that the nickname dialog gets.
                if (activity.selectorDialog == null) {
                    activity.selectorDialog = new ChoosePhotoDialog();
                }
                if (!activity.selectorDialog.isAdded()) {
                    ChoosePhotoDialog choosePhotoDialog = activity.selectorDialog;
                    choosePhotoDialog.callback = new EditRequest(activity);
                    choosePhotoDialog.show(activity.getSupportFragmentManager(), activity.className);
                }
                return;
        }
    }
}
