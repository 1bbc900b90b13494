package listeners;

import android.view.View;

import app.chat2.ImageChatViewModel;
import app.task.CommonDialog;
import app.task.DialogCallback;
import app.util3.ToastUtil;

import com.calralix.audio.R;
import com.selviro.ai.ui.AIImageUnderstandingActivity;

/**
 * Image understanding's title bar: kind 0 closes the screen; kind 1 clears the conversation after
 * the user confirms it (with nothing to clear only a toast shows). The confirmation clears the
 * session's items and publishes the empty list.
 */
public final class ImageUnderstandingClickListener implements View.OnClickListener, DialogCallback {

    public final AIImageUnderstandingActivity activity;
    public final int kind;

    public ImageUnderstandingClickListener(AIImageUnderstandingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        if (activity.session.itemMap.isEmpty()) {
            ToastUtil.show(activity, activity.getString(R.string.ysai_no_record));
            return;
        }
        CommonDialog dialog = activity.helper;
        if (!dialog.isAdded()) {
            dialog.title = activity.getString(R.string.ysai_tip);
            dialog.message = activity.getString(R.string.ysai_delete_confirm_tip);
            dialog.confirmListener = this;
            dialog.show(activity.getSupportFragmentManager(), activity.tag);
        }
    }

    @Override
    public void onConfirm() {
        ImageChatViewModel session = activity.session;
        session.itemMap.clear();
        session.publishItems();
    }

    @Override
    public void onCancel() {
    }
}
