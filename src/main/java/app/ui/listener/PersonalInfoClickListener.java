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
                EditDialogFragment editDialog = activity.editDialog;
                if (!editDialog.isAdded()) {
                    editDialog.title = activity.getString(R.string.wk_edit_nickname);
                    editDialog.content = ((PersonalInfoBinding) activity.binding).nicknameText.getText().toString();
                    editDialog.setCancelable(true);
                    editDialog.listener = new PersonalInfoDialogCallback(activity);
                    editDialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                return;
            }
            case 5:
                if (activity.messageDialog == null) {
                    activity.messageDialog = new MessageDialogFragment();
                }
                if (!activity.messageDialog.isAdded()) {
                    activity.messageDialog.message = activity.getString(R.string.wk_dialog_close);
                    activity.messageDialog.setCancelable(true);
                    activity.messageDialog.positiveText = activity.getString(R.string.wk_yes);
                    activity.messageDialog.negativeText = activity.getString(R.string.wk_no);
                    activity.messageDialog.title = activity.getString(R.string.wk_dialog_hint);
                    MessageDialogFragment messageDialog = activity.messageDialog;
                    messageDialog.onConfirmListener = new CallbackDispatcher(20, activity);
                    messageDialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                return;
            default:
                if (activity.choosePhotoDialog == null) {
                    activity.choosePhotoDialog = new ChoosePhotoDialog();
                }
                if (!activity.choosePhotoDialog.isAdded()) {
                    ChoosePhotoDialog choosePhotoDialog = activity.choosePhotoDialog;
                    choosePhotoDialog.listener = new PersonalInfoDialogCallback(activity);
                    choosePhotoDialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                return;
        }
    }
}
