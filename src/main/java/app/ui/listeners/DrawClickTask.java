/*
 * Handles clicks on the AI drawing screen through the onClicked hook of DebouncedClickListener,
 * with the kind given to the constructor choosing one of three actions. Kind 0 submits the typed
 * prompt. It needs the write-storage grant or an SDK newer than R, turns a blank prompt away with
 * a toast, stops the recorder, resets the UI, and sends the prompt through a device usage check
 * before hiding the keyboard. Kind 1 switches voice recording on or off from the record toggle.
 * Any other kind stops the recorder and resets the UI. Every action reads and changes state kept
 * on the shared AIDrawActivity.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calralix.audio.R;
import com.selviro.ai.ui.AIDrawActivity;

import ui.binding.AIDrawBinding;
import androidx.core.content.ContextCompat;
import app.voice2.VoiceCallbackHandler;
import app.util3.AppUtils;
import app.util3.DebouncedClickListener;
import app.util3.ToastUtil;
import app.config2.UsageManagerHolder2;

public final class DrawClickTask extends DebouncedClickListener {


    /**
     * Screen whose binding, view model, handler and timing fields each branch reads and writes.
     */
    public final AIDrawActivity activity;
    /**
     * Selects the branch in onClicked: 0 submits the prompt, 1 toggles recording, and any other
     * value stops and resets.
     */
    public final int kind;

    public DrawClickTask(AIDrawActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public final void onClicked() {
        switch (kind) {
            case 0: {
                AIDrawActivity activity = this.activity;
                // On any SDK newer than R the write grant is not required. Below that, a missing
                // grant shows a storage tip dialog instead of submitting.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    int i10 = AIDrawActivity.DEFAULT_MODE;
                    Editable text = ((AIDrawBinding) activity.binding).inputEdit.getText();
                    // A null or blank prompt stops here with a toast, and the recorder and UI are
                    // left as they were.
                    if (text == null || AppUtils.isBlank(text.toString())) {
                        ToastUtil.show(activity, activity.getString(R.string.ysai_please_input_draw));
                        return;
                    }
                    // The recorder is stopped and the UI reset before submission, the same pair of
                    // steps the default kind performs.
                    activity.viewModel.recorderA.finish();

                    activity.resetUi();
                    String content = text.toString();

                    // The prompt goes to the usage check as an AiActivityTask, after which the
                    // keyboard is hidden.
                    UsageManagerHolder2.manager.checkDeviceUsage(7, new AiActivityTask(activity, content, 1));

                    // Only a focused view supplies a window token for hiding the keyboard; with no
                    // focus the keyboard step is skipped.
                    View view = activity.getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        view.clearFocus();
                    }
                } else {
                    // The tip dialog's callback is a VoiceCallbackHandler built with kind 18 and
                    // this listener.
                    AIDrawActivity.showTipDialog(activity, activity.getString(R.string.ysai_storage_permission_write_prompt), new VoiceCallbackHandler(18, this));
                }
            }
            break;
            case 1: {
                int i10 = AIDrawActivity.DEFAULT_MODE;
                AIDrawActivity owner2 = this.activity;
                // A selected toggle means recording is on, so a click stops it. Otherwise the
                // toggle is selected, the listening panel shown, the start time stored and the recorder
                // started.
                boolean isSelected = ((AIDrawBinding) owner2.binding).recordToggle.isSelected();
                AIDrawActivity ownerAIDraw = this.activity;
                // Stopping resets the UI before finishing the recorder, which is the reverse of
                // the default branch's order.
                if (isSelected) {
                    ownerAIDraw.resetUi();
                    ownerAIDraw.viewModel.recorderA.finish();
                } else {
                    ((AIDrawBinding) ownerAIDraw.binding).recordToggle.setSelected(true);
                    ((AIDrawBinding) ownerAIDraw.binding).waveView.setVisibility(View.VISIBLE);
                    // Wall-clock milliseconds at which listening began.
                    ownerAIDraw.startTime = System.currentTimeMillis();
                    Handler handler = ownerAIDraw.handler;
                    ActivityTaskRunnable hideTipTask = ownerAIDraw.hideTipTask;
                    // Removing any pending copy before posting means only one hide task is queued,
                    // and it runs on the handler's next turn.
                    handler.removeCallbacks(hideTipTask);
                    handler.post(hideTipTask);
                    ownerAIDraw.viewModel.recorderA.reset();
                }

                // The keyboard is hidden whichever way the toggle went.
                View view = this.activity.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    view.clearFocus();
                }

            }
            break;
            default: {
                // Stops the recorder first and then resets the UI.
                AIDrawActivity ownerAIDraw = this.activity;
                ownerAIDraw.viewModel.recorderA.finish();
                ownerAIDraw.resetUi();
            }

        }
    }
}
