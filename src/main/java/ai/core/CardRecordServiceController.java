/*
 * Starts and stops CardRecordBgService through the application context, and posts an AiConfig
 * built from the shared AppConfig state on a static LiveData. Starting runs only when
 * AppStateHolder.state.errorCount equals AppConstants.RECORD_CARD_MODE, stopping has no such
 * check, and the singleton's resume, stop and restart delegate to these static methods.
 */
package ai.core;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.service.CardRecordBgService;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.constant.AppConstants;
import app.util3.AppUtils;
import app.util3.FileLogger;

public final class CardRecordServiceController {

    /**
     * LiveData：发布 AiConfig
     */
    public static final MutableLiveData configLiveData = new MutableLiveData();

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile CardRecordServiceController instance;

    public static CardRecordServiceController getInstance() {
        if (instance == null) {
            synchronized (CardRecordServiceController.class) {
                if (instance == null) {
                    instance = new CardRecordServiceController();
                    return instance;
                }
            }
        }
        return instance;
    }


    /**
     * 判断并启动后台服务
     */
    public static void startCardRecordService() {
        Context context = AppUtils.appContext;
        if (context == null) return;

        if (AppStateHolder.state.errorCount != AppConstants.RECORD_CARD_MODE) {
            return;
        }

        FileLogger.logDebug("AiService", "Starting CardRecordService");
        context.startForegroundService(new Intent(context, CardRecordBgService.class));
    }

    /**
     * 停止服务
     */
    public static void stopCardRecordService() {
        Context context = AppUtils.appContext;
        if (context != null) {
            FileLogger.logDebug("AiService", "Stopping CardRecordService");
            context.stopService(new Intent(context, CardRecordBgService.class));
        }
    }

    /** Starts the card-record service again when the screen comes back (record-card devices only). */
    public void resume() {
        startCardRecordService();
    }

    public void stop() {
        stopCardRecordService();
    }

    /** Stops the service and starts it again, so it picks up a changed server node. */
    public void restart() {
        stopCardRecordService();
        // Stop comes first so the service is torn down before it is started again; if the mode
        // check fails, it stays stopped.
        startCardRecordService();
    }

    /**
     * 更新 AiConfig 并发布 LiveData
     */
    public static void publishAiConfig() {
        AiConfig config = new AiConfig();
        AppConfig appConfig = AppStateHolder.state;
        boolean isCloud = appConfig.isCloudMode();
        boolean isSpeaking = appConfig.isSpeakingMode();

        // 计算配置
        boolean supportDeepSeek = !isCloud && appConfig.isOffline && !appConfig.isSpeakingMode();
        boolean supportAiDraw = !isSpeaking && !isCloud;

        config.supportAiDraw = supportAiDraw;
        config.supportDeepSeek = supportDeepSeek;

        // postValue may be called from any thread; if several configs are posted before the main
        // thread dispatches, observers see only the last.
        configLiveData.postValue(config);
    }
}
