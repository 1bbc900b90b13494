/*
 * Runs an AI chat session as a foreground service that owns one chat model from onCreate until
 * release. Screens follow the session through static LiveData that outlives any single service
 * object. onCreate picks the model from AppStateHolder.state and wires four callbacks back to the
 * service. Intents then start, stop or close the call. updateState keeps the state field,
 * stateLiveData and the notification in step, and releaseModel saves the chat history before
 * releasing the model.
 */
package com.selviro.ai.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.lifecycle.MutableLiveData;

import app.util3.FileLogger;

import com.calralix.audio.R;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.StateInfo;

import notification.NotificationBuilderCompat;

import java.util.ArrayList;

import app.ai.tasks.ServiceResultCallback;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.speech2.AiChatCallModel;
import app.speech2.AiChatCallModelImpl;
import app.speech2.AiChatCallModelSpark;
import app.speech2.AiChatSession;
import app.speech2.ModelController;

import app.state.AiSessionState;

/**
 * AI聊天前台服务
 */
public class AIChatBgService extends Service {
    /**
     * The same id is used by startForeground and by every later notify, so each update replaces
     * the foreground notification rather than adding one.
     */
    private static final int    NOTIFY_ID = 6;
    private static final String channelID = "AIChatBgServiceChannel";

    public static final String ACTION_START_AI_CHAT         = "com.selviro.ai.service.ACTION_START_AI_CHAT";
    public static final String ACTION_STOP_AI_CHAT          = "com.selviro.ai.service.ACTION_STOP_AI_CHAT";
    public static final String ACTION_CLOSE_AI_CHAT_SERVICE = "com.selviro.ai.service.ACTION_CLOSE_AI_CHAT_SERVICE";

    /**
     * Set in onCreate and cleared in onDestroy; null whenever no service is alive.
     */
    public static volatile AIChatBgService instance;

    /**
     * Checked under the lock by the start action, so a start intent arriving after onDestroy does
     * nothing.
     */
    public volatile boolean        destroyed;
    public volatile AiSessionState state = AiSessionState.IDLE;

    /**
     * Static, so values survive the service; onDestroy posts IDLE and false so the next session
     * starts clean.
     */
    public static final MutableLiveData<ArrayList<Object>> chatListLiveData  = new MutableLiveData<>(new ArrayList<>());
    public static final MutableLiveData<ErrorMsg>          errorLiveData     = new MutableLiveData<>();
    public static final MutableLiveData<StateInfo>         stateLiveData     = new MutableLiveData<>(new StateInfo(AiSessionState.IDLE));
    public static final MutableLiveData<Boolean>           listeningLiveData = new MutableLiveData<>(false);
    public ModelController chatModel;

    @Override
    public final void onCreate () {
        super.onCreate();
        instance = this;
        destroyed = false;

        NotificationChannel channel = new NotificationChannel(channelID,
                getString(R.string.ysai_ai_chat_call), NotificationManager.IMPORTANCE_LOW);
        channel.setSound(null, null);
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }

        try {
            // From Q on, the microphone and data-sync types are declared. A refused start is only
            // logged: the model below is still created and the service runs on without foreground
            // status.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFY_ID, buildNotification(),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE | ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(NOTIFY_ID, buildNotification());
            }
        } catch (RuntimeException e) {
            FileLogger.logWarn("AIChatBgService", "Unable to start foreground service: " + e.getMessage());
        }

        // Speaking mode takes priority over cloud mode. In cloud mode canUseLocal picks
        // AiChatSession over AiChatCallModel, and every other case uses AiChatCallModelSpark.
        AppConfig state = AppStateHolder.state;
        if (state.isSpeakingMode()) {
            chatModel = new AiChatCallModelImpl();
        } else if (state.isCloudMode()) {
            chatModel = state.canUseLocal() ? new AiChatSession() : new AiChatCallModel();
        } else {
            chatModel = new AiChatCallModelSpark();
        }
        // Each callback holds this service and a distinct index (0 error, 1 state, 2 result, 3
        // status), which tells it which event it carries.
        chatModel.setErrorCallback(new ServiceResultCallback(this, 0));
        chatModel.setStateCallback(new ServiceResultCallback(this, 1));
        chatModel.setResultCallback(new ServiceResultCallback(this, 2));
        chatModel.setStatusCallback(new ServiceResultCallback(this, 3));
        // Posts IDLE and shows the first notification text.
        updateState(new StateInfo(AiSessionState.IDLE));
        FileLogger.logDebug("AIChatBgService", "created");
    }

    @Override
    public final void onDestroy () {
        // The flag is raised before the model is released.
        destroyed = true;
        releaseModel();
        stopForeground(true);
        state = AiSessionState.IDLE;
        // postValue delivers later on the main thread, so observers may see IDLE after this object
        // is already gone.
        stateLiveData.postValue(new StateInfo(state));
        listeningLiveData.postValue(false);
        instance = null;
        super.onDestroy();
    }

    /**
     * Keeps the model's chat in the history, then releases the model; the call screen does this as
     * it finishes, before the screen under it resumes, and onDestroy finds no model left.
     */
    public final void releaseModel() {
        // Saving and releasing sit in separate try blocks, so a failed save still releases the
        // model. Nulling it makes a second call, from onDestroy after the call screen, do nothing.
        if (chatModel != null) {
            try {
                chatModel.saveHistory();
            } catch (RuntimeException e) {
                FileLogger.logWarn("AIChatBgService", "Unable to save AI chat list: " + e.getMessage());
            }
            try {
                chatModel.release();
            } catch (RuntimeException e) {
                FileLogger.logWarn("AIChatBgService", "Unable to clean AI chat model: " + e.getMessage());
            }
            chatModel = null;
        }
    }

    @Override
    public final int onStartCommand (Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent; it matches no action and just keeps the service
        // sticky.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_START_AI_CHAT.equals(action)) {
            synchronized (this) {
                // The model is null once releaseModel has run, so a late start is ignored instead
                // of failing.
                if (destroyed || chatModel == null) {
                    return START_STICKY;
                }
                // STARTING is posted before startCall. If startCall throws, handleError replaces
                // it with START_FAILED.
                updateState(new StateInfo(AiSessionState.STARTING));
                try {
                    chatModel.startCall();
                } catch (RuntimeException e) {
                    handleError(e);
                }
            }
        } else if (ACTION_STOP_AI_CHAT.equals(action)) {
            synchronized (this) {
                // This path runs even without a model and always ends in STOPPED. If stopCall
                // throws, START_FAILED is posted and then overwritten by STOPPED, while
                // errorLiveData still carries the message.
                updateState(new StateInfo(AiSessionState.STOPPING));
                try {
                    if (chatModel != null) {
                        chatModel.stopCall();
                    }
                } catch (RuntimeException e) {
                    handleError(e);
                }
                updateState(new StateInfo(AiSessionState.STOPPED));
                listeningLiveData.postValue(false);
                NotificationManager manager = getSystemService(NotificationManager.class);
                if (manager != null) {
                    manager.notify(NOTIFY_ID, buildNotification());
                }
            }
        } else if (ACTION_CLOSE_AI_CHAT_SERVICE.equals(action)) {
            // NOT_STICKY, so the system does not recreate the service after it stops itself. Every
            // other path stays sticky. Closed with its call still held (the notification's Finish, not
            // the call screen's end, which releases the model first), the call screen closes on STOPPED.
            if (chatModel != null) {
                // setValue, unlike postValue elsewhere, delivers at once on the main thread where
                // onStartCommand runs, so observers see STOPPED before onDestroy posts IDLE.
                stateLiveData.setValue(new StateInfo(AiSessionState.STOPPED));
            }
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    public final void updateState (StateInfo stateInfo) {
        // A null info or a null state is ignored and leaves the current state and notification
        // unchanged.
        if (stateInfo == null || stateInfo.getState() == null) {
            return;
        }
        // The field is set before buildNotification runs, because the notification text is chosen
        // from it.
        state = stateInfo.getState();
        stateLiveData.postValue(stateInfo);
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.notify(NOTIFY_ID, buildNotification());
        }
    }

    public final void handleError (RuntimeException e) {
        String message = e.getMessage();
        // An exception without a message, such as new RuntimeException(), is reported as "Unknown
        // AI chat error".
        if (message == null || message.length() == 0) {
            message = "Unknown AI chat error";
        }
        errorLiveData.postValue(new ErrorMsg("AIChatBgService", -1, message));
        // The error feed and the state both use code -1, and the failure is shown as START_FAILED.
        updateState(new StateInfo(AiSessionState.START_FAILED, -1, message));
    }

    @Override
    public final void onTaskRemoved (Intent rootIntent) {
        // Reads the static instance rather than this. A failing saveHistory is not caught here,
        // unlike in releaseModel.
        AIChatBgService current = instance;
        if (current != null && current.chatModel != null) {
            current.chatModel.saveHistory();
        }
        super.onTaskRemoved(rootIntent);
    }

    public final Notification buildNotification () {
        // The Finish action sends the close action back to this service; FLAG_UPDATE_CURRENT keeps
        // a single reused PendingIntent.
        PendingIntent cancel = PendingIntent.getService(this, 0,
                new Intent(this, AIChatBgService.class).setAction(ACTION_CLOSE_AI_CHAT_SERVICE),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationBuilderCompat builder = new NotificationBuilderCompat(this, channelID);
        builder.contentTitle = NotificationBuilderCompat.limitText(getString(R.string.ysai_ai_chat));
        // Only RUNNING shows the listening text; every other state shows the paused text.
        String text = state == AiSessionState.RUNNING ? getString(R.string.ysai_listening) : getString(R.string.ysai_multimodal_paused);
        builder.contentText = NotificationBuilderCompat.limitText(text);
        builder.notification.icon = R.drawable.ai_ic_record;
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.color = -1;
        builder.applyDefaults();
        builder.onlyAlertOnce = false;
        builder.addAction(R.drawable.ai_ic_record, this.getString(R.string.ysai_finish), cancel);
        return builder.build();
    }

    @Override
    public final IBinder onBind (Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }
}
