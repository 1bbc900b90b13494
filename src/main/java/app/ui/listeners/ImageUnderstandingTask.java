/*
 * Runs one of three jobs for AIImageUnderstandingActivity, picked by the kind passed in. Kind 0
 * posts a kind-2 task to the UI thread, so when the setup is reached that way, it runs there. The
 * setup logs usage and builds the ImageChatViewModel. It then attaches observers to the view
 * model's chat list, status, result and error LiveData. When the screen was opened with "isByCmd",
 * it also starts a chat on the static pending image.
 */
package app.ui.listeners;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import analytics.Analytics;
import app.chat2.ImageChatViewModel;
import app.config2.AppStateHolder;
import app.config2.ResultKey;
import app.device.DeviceObserver;
import ai.feature.db.ViewModelFactory;
import app.wrapper.MultiTypeWrapper;
import com.bumptech.glide.manager.r_2;
import com.selviro.ai.ui.AIImageUnderstandingActivity;

import java.util.HashMap;

public final class ImageUnderstandingTask implements Runnable {
    public final int kind;
    public final AIImageUnderstandingActivity activity;

    public ImageUnderstandingTask(AIImageUnderstandingActivity aIImageUnderstandingActivity, int i) {
        this.kind = i;
        this.activity = aIImageUnderstandingActivity;
    }

    @Override
    public final void run() {
        int i = kind;
        AIImageUnderstandingActivity aIImageUnderstandingActivity = activity;
        switch (i) {
            case 0:
                byte[] bArr = AIImageUnderstandingActivity.pendingImage;
                aIImageUnderstandingActivity.runOnUiThread(new ImageUnderstandingTask(aIImageUnderstandingActivity, 2));
                return;
            case 1:
                // The index of the last adapter item goes to the d_2 task posted on the UI thread;
                // this index is -1 when the adapter is empty.
                int itemCount = aIImageUnderstandingActivity.messageAdapter.getItemCount() - 1;
                aIImageUnderstandingActivity.runOnUiThread(new com.jieli.bluetooth.impl.rcsp.task.d_2(itemCount, 7, aIImageUnderstandingActivity));
                return;
            default:
                byte[] bArr2 = AIImageUnderstandingActivity.pendingImage;
                r_2 preferenceStore = ResultKey.first;
                // The usage event is logged only when flag b of ResultKey.first is set. Speaking
                // mode selects the alternate event name, and count is always 1.
                if (preferenceStore.b) {
                    boolean microsoftServer = AppStateHolder.state.isSpeakingMode();
                    HashMap hashMap = new HashMap();
                    hashMap.put("count", 1);
                    String str = "image_recognition_use";
                    if (microsoftServer) {
                        str = "image_recognition_use_microsoft";
                    }
                    Analytics.logEvent((Context) preferenceStore.d, str, hashMap);
                }
                ViewModelFactory viewModelFactory = new ViewModelFactory(aIImageUnderstandingActivity);
                // A fresh ViewModelFactory is built on the activity each time, and the session
                // field is replaced by the view model it returns.
                aIImageUnderstandingActivity.session = (ImageChatViewModel) viewModelFactory.get(ImageChatViewModel.class);
                aIImageUnderstandingActivity.session.getChatList().observe(aIImageUnderstandingActivity, new DeviceObserver(2, aIImageUnderstandingActivity));
                ImageChatViewModel imageChatViewModel = aIImageUnderstandingActivity.session;
                // Each of the three LiveData fields is created only on first use, so a view model
                // that already has one keeps it and simply gains another observer.
                if (imageChatViewModel.statusLiveData == null) {
                    imageChatViewModel.statusLiveData = new MutableLiveData();
                }
                imageChatViewModel.statusLiveData.observe(aIImageUnderstandingActivity, new ImageUnderstandingObserver(aIImageUnderstandingActivity, 0));
                ImageChatViewModel imageChatViewModel2 = aIImageUnderstandingActivity.session;
                if (imageChatViewModel2.resultLiveData == null) {
                    imageChatViewModel2.resultLiveData = new MutableLiveData();
                }
                imageChatViewModel2.resultLiveData.observe(aIImageUnderstandingActivity, new ImageUnderstandingObserver(aIImageUnderstandingActivity, 1));
                ImageChatViewModel imageChatViewModel3 = aIImageUnderstandingActivity.session;
                if (imageChatViewModel3.errorLiveData == null) {
                    MutableLiveData errorLiveData = new MutableLiveData();
                    imageChatViewModel3.errorLiveData = errorLiveData;
                    // The task runner callback is set only when errorLiveData is first created, so
                    // it is installed once per view model.
                    imageChatViewModel3.taskRunner.setCallback(new MultiTypeWrapper(18, imageChatViewModel3));
                }
                imageChatViewModel3.errorLiveData.observe(aIImageUnderstandingActivity, new ImageUnderstandingObserver(aIImageUnderstandingActivity, 2));
                aIImageUnderstandingActivity.session.getClass();
                // Observers are attached before this start, so status, result and error updates
                // from the chat reach the screen. Without the "isByCmd" extra, or with a missing
                // or empty pending image, no chat starts.
                if (aIImageUnderstandingActivity.getIntent().getBooleanExtra("isByCmd", false)) {
                    byte[] bArr3 = AIImageUnderstandingActivity.pendingImage;
                    // The fixed Chinese question is sent with both flags true and the pending
                    // image bytes.
                    if (bArr3 != null && bArr3.length > 0) {
                        aIImageUnderstandingActivity.session.startChat("图片的内容是什么？", true, true, bArr3);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
