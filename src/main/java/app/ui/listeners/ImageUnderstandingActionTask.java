/*
 * Runs debounced actions on the image understanding screen, one instance per control chosen by
 * kind. The branches coordinate three pieces of activity state: the speech session, the record
 * button with the input box, and the more-options panel. Recognition is stopped when text is sent
 * or the panel opens, and the panel is hidden when recording starts. The file picker and camera
 * return to the activity under request codes 1024 and 1025.
 */
package app.ui.listeners;

import app.chat2.DelayedTaskRunnable;
import android.content.Intent;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import app.util3.AppUtils;
import app.util3.DebouncedClickListener;
import app.util3.FileLogger;
import app.util3.ToastUtil;
import com.calralix.audio.R;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import ui.binding.AIImageUnderstandingBinding;

/**
 * Click actions of {@link AIImageUnderstandingActivity}; {@code kind} selects the action.
 */
public final class ImageUnderstandingActionTask extends DebouncedClickListener {

    static final int KIND_0 = 0;
    static final int KIND_1 = 1;
    static final int KIND_2 = 2;
    static final int KIND_3 = 3;
    static final int KIND_4 = 4;
    static final int KIND_5 = 5;

    public final int kind;
    public final AIImageUnderstandingActivity activity;

    public ImageUnderstandingActionTask(AIImageUnderstandingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClicked() {
        // Kind 0 sends the typed question, 1 toggles recording, 2 stops recording, 3 toggles the
        // more-options panel, 4 opens the file picker, 5 the camera, and any other kind closes the
        // panel.
        switch (kind) {
            case KIND_0:
                // 检查输入是否有效
                Editable text = ((AIImageUnderstandingBinding) activity.binding).questionInput.getText();
                // Blank or null text stops here with a toast, leaving any running recognition
                // untouched.
                if (text == null || AppUtils.isBlank(text.toString())) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_please_enter_question_tip));
                    return;
                }
                // 先停止asr会话
                activity.session.cancelTasks();
                activity.stopAsrUI();
                // 然后发送图文消息
                activity.sendText(text.toString());
                break;
            // The record button's selected state serves as the recording flag: when it is selected
            // a tap stops recording, otherwise the tap starts it.
            case KIND_1:
                // 检查录音按钮是否处于录音状态
                if (((AIImageUnderstandingBinding) activity.binding).recordButton.isSelected()) {
                    // 停止录音
                    activity.stopAsrUI();
                    // 停止asr会话
                    activity.session.cancelTasks();
                } else {
                    // 开始录音前，先禁用输入框并显示录音提示
                    ((AIImageUnderstandingBinding) activity.binding).questionInput.setEnabled(false);
                    ((AIImageUnderstandingBinding) activity.binding).recordButton.setSelected(true);
                    // 显示录音提示
                    ((AIImageUnderstandingBinding) activity.binding).recordTipView.setVisibility(View.VISIBLE);

                    // 重置最后一次操作时间
                    activity.lastActionTime = System.currentTimeMillis();
                    // Any queued stopAsrRunnable is removed before it is posted again, so at most
                    // one copy is queued and it runs against the freshly reset lastActionTime.
                    Handler mainHandler = activity.mainHandler;
                    DelayedTaskRunnable stopAsrRunnable = activity.stopAsrRunnable;
                    mainHandler.removeCallbacks(stopAsrRunnable);
                    mainHandler.post(stopAsrRunnable);

                    // 开始录音前，隐藏更多操作界面
                    AIImageUnderstandingActivity.hideMoreOptions(activity);
                    // 开始录音
                    activity.session.taskRunner.reset();
                }
                break;
            case KIND_2:
                activity.session.cancelTasks();
                activity.stopAsrUI();
                break;
            case KIND_3:
                // The more button's selected state tracks whether the panel is open; opening the
                // panel also ends recording, just as starting recording hides the panel.
                if (((AIImageUnderstandingBinding) activity.binding).moreButton.isSelected()) {
                    AIImageUnderstandingActivity.hideMoreOptions(activity);
                } else {
                    FileLogger.logDebug(activity.tag, "startMoreOptUI--->显示更多操作UI");
                    ((AIImageUnderstandingBinding) activity.binding).moreButton.setSelected(true);
                    ((AIImageUnderstandingBinding) activity.binding).moreOptionsLayout.setVisibility(View.VISIBLE);
                    // 结束当前录音
                    activity.stopAsrUI();
                    // 停止asr会话
                    activity.session.cancelTasks();
                }
                break;
            case KIND_4:
                AIImageUnderstandingActivity.hideMoreOptions(activity);
                Log.d(activity.tag, "showFileChooser");
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                activity.startActivityForResult(i, 1024);
                break;
            case KIND_5:
                AIImageUnderstandingActivity.hideMoreOptions(activity);
                // The camera writes the photo into photoFile, shared through the app's file
                // provider (as the AI profile's camera does); onActivityResult reads it under
                // request code 1025.
                activity.photoFile = new File(activity.getCacheDir(), "photo.jpg");
                // The Uri authority is the package name plus ".provider", which must match a
                // FileProvider declared for the app, or getUriForFile throws.
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", activity.photoFile));
                activity.startActivityForResult(capture, 1025);
                break;
            default:
                AIImageUnderstandingActivity.hideMoreOptions(activity);
                break;
        }
    }
}
