/*
 * Debounced click handler for the feedback screen, with kind choosing among submit, attach-or-view
 * image, and showImage with null. Submit reads the description and contact fields and shows a
 * non-cancelable loading dialog if it isn't already visible. It then sends the description for
 * review, handing both strings to a FeedbackHolder callback of kind 12.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;

import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.ImageBrowseActivity;

import java.io.File;

import app.dispatch.FeedbackHolder;
import app.network.ApiClient;
import app.task.LoadingDialogFragment;
import app.util3.DebouncedClickListener;
import ui.binding.FeedbackBinding;

public final class FeedbackTask extends DebouncedClickListener {
    public final int kind;
    public final FeedbackActivity activity;

    public FeedbackTask(FeedbackActivity feedbackActivity, int i) {
        this.kind = i;
        this.activity = feedbackActivity;
    }

    @Override // app.util3.DebouncedClickListener
    public final void onClicked() {
        Intent intent;
        int i = this.kind;
        FeedbackActivity feedbackActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = FeedbackActivity.DEFAULT_INT;
                String obj = ((FeedbackBinding) feedbackActivity.binding).editDescription.getText().toString();
                String obj2 = ((FeedbackBinding) feedbackActivity.binding).editContact.getText().toString();
                LoadingDialogFragment loadingDialogFragment = feedbackActivity.imagePicker;
                // The dialog is made non-cancelable and shown only when not already showing; the
                // review request is enqueued in both cases.
                if (!loadingDialogFragment.isShowing()) {
                    loadingDialogFragment.setCancelable(false);
                    feedbackActivity.runOnUiThread(new FeedbackActionRunnable(feedbackActivity, 0));
                }
                ApiClient.getInstance().reviewText(obj).enqueue(new FeedbackHolder(feedbackActivity, obj, obj2, 12));
                return;
            case 1:
                File file = feedbackActivity.imageFile;
                // With no image yet, the picker is launched for any image type. With one,
                // ImageBrowseActivity is prepared with its file Uri under the extra "uri", and the
                // switch breaks so startActivity below runs.
                if (file == null) {
                    feedbackActivity.imagePickerLauncher.launch("image/*");
                    return;
                } else {
                    Uri fromFile = Uri.fromFile(file);
                    intent = new Intent(feedbackActivity, (Class<?>) ImageBrowseActivity.class);
                    intent.putExtra("uri", fromFile);
                    break;
                }
            default:
                FeedbackActivity.showImage(feedbackActivity, null);
                return;
        }
        feedbackActivity.startActivity(intent);
    }
}
