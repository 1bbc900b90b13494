/*
 * Handles clicks on the chat screen's buttons, with the action code fixed at construction choosing
 * the branch: 0 closes the activity and any other code starts a confirmed delete of the chat
 * records. The delete branch reads the view model's recording list. On first use it creates that
 * LiveData and connects the chat store's recording listener to it. It then either toasts that
 * there is nothing to delete or fills the activity's shared tip dialog and shows it.
 */
package app.ui.listeners;

import android.view.View;

import app.chat2.AIChatViewModel;
import app.chat2.LiveDataForwarder2;
import app.task.CommonDialog;
import app.util3.ToastUtil;
import app.voice2.ActivityActionCallbackWrapper;

import com.calralix.audio.R;
import com.selviro.ai.ui.AIChatActivity;

import java.util.List;

/**
 * 聊天界面按钮点击统一监听器。
 * action=0 返回键；其他值为删除按钮
 */
public final class AIChatClickListener implements View.OnClickListener {

    public final int action;
    public final AIChatActivity activity;

    public AIChatClickListener(AIChatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                // 点击删除图标：提示二次确认
                CommonDialog d = activity.tipDialog;
                AIChatViewModel vm = activity.viewModel;

                if (vm.recordingLive == null) {
                    vm.recordingLive = new androidx.lifecycle.MutableLiveData();

                    // 首次使用时创建记录列表，并开始转发数据
                    vm.chatStore.setRecordingListener(new LiveDataForwarder2(vm, 0));
                }
                // A LiveData created just above holds null until something sets it, so null and an
                // empty list both end in the toast and leave the dialog untouched.
                List<?> recordingList = (List<?>) vm.recordingLive.getValue();
                if (recordingList == null || recordingList.isEmpty()) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_no_record));
                    break;
                }

                AIChatActivity root = activity;
                // Title, message and confirm callback are set and the dialog shown only when d.isAdded()
                // returns false; otherwise the click does nothing.
                if (!d.isAdded()) {
                    d.title = activity.getString(R.string.ysai_tip);
                    d.message = activity.getString(R.string.ysai_delete_confirm_tip);
                    // The confirm button runs the wrapper built from code 16 and this activity, so
                    // the deletion itself happens outside this listener.
                    d.confirmListener = new ActivityActionCallbackWrapper(16, root);
                    d.show(root.getSupportFragmentManager(), root.tag);
                }
                break;
        }
    }
}
