/*
 * Handles taps on the QR scan screen: kind 0 closes it, and kind 1 picks an image through
 * ACTION_PICK, returned under request code 2. Any other kind opens a dialog for typing an
 * activation code by hand. That dialog is the activity's own EditTextDialogFragment, reused across
 * taps, and its callback is a CallbackDispatcher built with the activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.task.EditTextDialogFragment;
import com.calralix.audio.R;
import com.selviro.ai.ui.QRCodeScanActivity;

/**
 * Click listeners of {@link QRCodeScanActivity}; {@code kind} selects the action.
 */
public final class QRCodeScanClickListener implements View.OnClickListener {

    static final int KIND_0 = 0;
    static final int KIND_1 = 1;

    public final int kind;
    public final QRCodeScanActivity activity;

    public QRCodeScanClickListener(QRCodeScanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case KIND_0:
                activity.finish();
                break;
            case KIND_1:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 2);
                break;
            default:
                // 显示手动输入激活码的对话框
                if (!activity.imageDecodeTask.isAdded()) {
                    // The isAdded check keeps a second tap from showing the dialog again while it
                    // is open; title, hint and callback are set before show so the dialog displays
                    // them.
                    activity.imageDecodeTask.title = activity.getString(R.string.ysai_manual_input);
                    activity.imageDecodeTask.hint = activity.getString(R.string.ysai_please_input_active_code);
                    EditTextDialogFragment dialog = activity.imageDecodeTask;
                    dialog.callback = new CallbackDispatcher(0, activity);
                    dialog.show(activity.getSupportFragmentManager(), "QRCodeScanActivity");
                    // Scanning is paused once the manual-entry dialog is shown.
                    activity.cameraScan.paused = true;
                }
                break;
        }
    }
}
