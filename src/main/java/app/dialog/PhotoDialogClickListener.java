/*
 * Handles ChoosePhotoDialog's actions by case number: 0 dismisses, 1 takes a photo with the
 * camera, and any other value picks an image from the gallery. Each case dismisses first. Case 1
 * and the default then act only when the dialog's callback is set, using its PersonalInfoActivity.
 * The camera path checks the camera permission, then either shows the activity's tip dialog or
 * starts a PictureSelector camera request. The gallery path launches the activity's picker,
 * limited to images.
 */
package app.dialog;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.calralix.audio.R;
import com.calralix.audio.ui.PersonalInfoActivity;

import app.device2.DeviceModel;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly;

import app.wrapper.MultiTypeWrapper;
import com.luck.picture.lib.config.SelectorConfig;

import app.ui.listener.EditRequest;
import app.ui.listener.PersonalInfoPhotoCallback;

import app.ui.listeners.MultiCallback;
import app.ui.listeners.MultiCallback2;

public final class PhotoDialogClickListener implements View.OnClickListener {
    /**
     * Set by ChoosePhotoDialog.onCreateDialog to 0, 1 or 2.
     */
    public final int id;
    public final ChoosePhotoDialog dialog;

    public PhotoDialogClickListener(ChoosePhotoDialog choosePhotoDialog, int i) {
        this.id = i;
        this.dialog = choosePhotoDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        ChoosePhotoDialog choosePhotoDialog = this.dialog;
        switch (i) {
            case 0:
                choosePhotoDialog.dismiss();
                return;
            case 1:
                // Dismissed before the callback check, so the dialog closes even when no callback
                // is set.
                choosePhotoDialog.dismiss();
                EditRequest editRequest = choosePhotoDialog.callback;
                if (editRequest != null) {
                    PersonalInfoActivity personalInfoActivity = editRequest.activity;
                    // Only the camera permission is checked, since the array holds that single
                    // entry.
                    if (!DeviceModel.hasAllPermissions(personalInfoActivity, new String[]{"android.permission.CAMERA"})) {
                        // Camera permission missing: explain it in the tip dialog
                        String string = personalInfoActivity.getString(R.string.wk_camera_permission_prompt);
                        // Becomes the tip dialog's listener, built on the activity.
                        MultiCallback multiCallback = new MultiCallback(20, personalInfoActivity);
                        // The tip dialog is configured and shown only when it is not already added.
                        // Every field is set before show so the shown dialog carries this title,
                        // message and listener.
                        if (!personalInfoActivity.tipDialog.isAdded()) {
                            MessageDialogFragment messageDialogFragment = personalInfoActivity.tipDialog;
                            messageDialogFragment.iconResId = 0;
                            messageDialogFragment.showNegativeButton = true;
                            messageDialogFragment.title = personalInfoActivity.getString(R.string.wk_tips);
                            messageDialogFragment.message = string;
                            messageDialogFragment.listener = multiCallback;
                            messageDialogFragment.show(personalInfoActivity.getSupportFragmentManager(), personalInfoActivity.className);
                        }
                    } else {
                        // Permission granted: open the picker in camera mode
                        com.luck.picture.lib.basic.PictureSelector photoPicker = com.luck.picture.lib.basic.PictureSelector.create(personalInfoActivity);
                        com.luck.picture.lib.basic.PictureSelectionCameraModel pickerBuilder = photoPicker.openCamera(com.luck.picture.lib.config.SelectMimeType.ofImage());
                        // Serves as the camera request's compress engine.
                        PersonalInfoPhotoCallback photoCallback = new PersonalInfoPhotoCallback(personalInfoActivity);
                        // The compress engine is set on the camera request before it starts.
                        pickerBuilder.setCompressEngine(photoCallback);
                        // forResult starts the camera request; the result goes to a MultiCallback2
                        // built on the activity.
                        pickerBuilder.forResult(new MultiCallback2(17, personalInfoActivity));
                    }
                }
                return;
            default:
                // Dismissed before the callback check, as in the camera case.
                choosePhotoDialog.dismiss();
                EditRequest editRequest2 = choosePhotoDialog.callback;
                if (editRequest2 != null) {
                    // The picker request is limited to images by ImageOnly; its result goes to
                    // whatever callback the activity registered with this launcher.
                    ActivityResultLauncher pickImageLauncher = editRequest2.activity.pickImageLauncher;
                    PickVisualMediaRequest.Builder request = new PickVisualMediaRequest.Builder();
                    request.setMediaType(ImageOnly.INSTANCE);
                    pickImageLauncher.launch(request.build());
                    return;
                }
                return;
        }
    }
}
