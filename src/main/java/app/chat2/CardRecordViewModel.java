/*
 * Starts the card recording background service each time a view model is created, and reads that
 * service's static record state to tell whether recording has ended.
 */
package app.chat2;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.service.CardRecordBgService;

import ai.core.CardRecordServiceController;
import app.ai.tasks.RecordState;

/**
 * 卡片记录视图模型
 */
public class CardRecordViewModel extends androidx.lifecycle.ViewModel {
    public final MutableLiveData busyLive = new MutableLiveData(Boolean.FALSE);

    public static boolean isBgServiceBound() {
        return false;
    }

    public static boolean isRecordingEnded() {
        // False while the state holds any other value or none yet.
        return CardRecordBgService.recordState.getValue() == RecordState.END;
    }

    public CardRecordViewModel() {
        // 启动卡片录音后台服务
        CardRecordServiceController.getInstance().startCardRecordService();
    }
}
