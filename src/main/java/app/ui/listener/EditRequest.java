package app.ui.listener;

import com.calralix.audio.ui.PersonalInfoActivity;

/**
 * What the profile screen hands its edit and choose-photo dialogs: the screen their results go
 * back to (PersonalInfoClickListener's PersonalInfoDialogCallback under the name the dialogs read).
 */
public final class EditRequest {
    public final PersonalInfoActivity activity;

    public EditRequest(PersonalInfoActivity activity) {
        this.activity = activity;
    }
}
