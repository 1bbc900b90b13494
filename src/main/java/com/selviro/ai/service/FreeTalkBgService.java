/*
 * Runs the free talk session as a foreground service and shares its state with the UI through
 * static LiveData. onCreate registers the static instance, posts a low-importance notification,
 * loads cached chat items and picks a speech engine. Start and stop intents then call
 * startFreeTalk and stopFreeTalk, which change the startRequested and talking flags and mirror
 * them to LiveData. updateEngine chooses a ModelCallback from AppStateHolder modes and attaches
 * FreeTalkEventHandler listeners to it. The static cache helpers work on the live instance's
 * chatItems map or, when no instance exists, directly on chatListState, so they can be called
 * whether or not the service is running.
 */
package com.selviro.ai.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.assistant.TransUtil;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.TtsManagerHolder;
import app.config2.UsageManagerHolder;
import app.config2.UsageStatisticsManager;
import device.RecordCardConfig;
import app.livedata.VersionedLiveData;
import app.media.LanguageConstant;
import app.speech2.FreeTalkModelImpl;
import app.speech2.FreeTalkModelImpl2;
import app.speech2.FreeTalkModelImpl3;
import app.speech2.ModelCallback;
import model.FreeTalkModel;
import app.task3.ActivityResultCallback;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import app.voice.LanguageItem;
import app.ai.tasks.FreeTalkEventHandler;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.data.ChatListItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class FreeTalkBgService extends Service {

    /**
     * Static so observers can subscribe while the service is not running; onDestroy posts false to
     * both flags.
     */
    public static final MutableLiveData<Boolean> talkingState = new MutableLiveData<>(false);
    public static final MutableLiveData<Boolean> startRequestedState = new MutableLiveData<>(false);
    public static final MutableLiveData<List<ChatListItem>> chatListState = new MutableLiveData<>(new ArrayList<>());

    /**
     * Raw-typed holder passed to the engine's progress listener in updateEngine.
     */
    public static final MutableLiveData pendingState = new MutableLiveData();
    public static final VersionedLiveData lockHelper = new VersionedLiveData();

    /**
     * Set in onCreate and cleared in onDestroy. The static helpers copy it once into a local, so a
     * concurrent clear cannot null it partway through a call.
     */
    public static volatile FreeTalkBgService instance;

    /**
     * Keyed by item id with insertion order kept, so published lists follow the order items were
     * first added. Copies of values() are made while holding the map's lock, as synchronizedMap
     * requires for iteration.
     */
    public final Map<String, ChatListItem> chatItems = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * Volatile because onStartCommand reads these flags outside the synchronized start and stop
     * methods.
     */
    public volatile boolean startRequested;
    public volatile boolean talking;
    public volatile boolean isDestroying;

    public ModelCallback engine;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        instance = this;

        FileLogger.logDebug("FreeTalkBgService", "onCreate");

        NotificationChannel channel = new NotificationChannel(
                "FreeTalkBgServiceChannel",
                getString(R.string.ysai_ai_free_talk),
                NotificationManager.IMPORTANCE_LOW
        );
        // A null sound makes the channel silent, in line with IMPORTANCE_LOW.
        channel.setSound(null, null);

        NotificationManager manager = getSystemService(NotificationManager.class);

        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
        // In the foreground, with its notification, so free talk goes on in the background.
        startForeground(4, new Notification.Builder(this, "FreeTalkBgServiceChannel")
                .setContentTitle(getString(R.string.ysai_ai_free_talk)).setSmallIcon(R.drawable.ai_ic_record)
                .setOngoing(true).build());

        // loadCache runs after instance is set, so it fills this service's chatItems instead of
        // only posting to chatListState.
        loadCache();
        updateEngine();

        RecordCardConfig.instance.getClass();
        int deviceType = AppStateHolder.state.errorCount;

        if (engine != null) {
            engine.prepare();
        }

        FileLogger.logError("FreeTalkBgService", "IRecordCardDevice is not configured");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system may pass when restarting a START_STICKY service, gives a
        // null action and falls through to START_STICKY.
        String action = intent == null ? null : intent.getAction();

        FileLogger.logDebug("FreeTalkBgService", "onStartCommand action=" + action);

        if ("com.selviro.ai.service.ACTION_START_FREE_TALK".equals(action)) {
            String srcLanguage = intent.getStringExtra("com.selviro.ai.service.EXTRA_FREE_TALK_SRC_LANGUAGE");
            String transLanguage = intent.getStringExtra("com.selviro.ai.service.EXTRA_FREE_TALK_TRANS_LANGUAGE");

            startFreeTalk(srcLanguage, transLanguage);

            return Service.START_STICKY;
        }

        if ("com.selviro.ai.service.ACTION_STOP_FREE_TALK".equals(action)) {
            FileLogger.logDebug("FreeTalkBgService", "startRequested = " + startRequested + " talking = " + talking);

            // Read before stopFreeTalk clears the flags. If nothing was running the service stops
            // now; otherwise it stays and returns START_STICKY.
            boolean stopRequired = startRequested || talking;

            stopFreeTalk();

            if (!stopRequired) {
                FileLogger.logDebug("FreeTalkBgService", "stopSelf");
                stopSelf();
                return START_NOT_STICKY;
            }
        } else if ("com.selviro.ai.service.ACTION_CLOSE_FREE_TALK_SERVICE".equals(action)) {
            FileLogger.logDebug("FreeTalkBgService", "stopSelf");
            stopSelf();
            return START_NOT_STICKY;
        }

        return Service.START_STICKY;
    }

    @Override
    public final void onDestroy() {
        FileLogger.logDebug("FreeTalkBgService", "onDestroy");

        // Set first so a startFreeTalk call that arrives during teardown returns without starting
        // the engine again.
        isDestroying = true;

        stopFreeTalk();

        if (engine != null) {
            engine.release();
            engine = null;
        }

        // true removes the notification along with foreground status.
        stopForeground(true);

        startRequested = false;
        talking = false;

        startRequestedState.postValue(false);
        talkingState.postValue(false);

        // Cleared near the end, so from here on the static helpers fall back to chatListState.
        instance = null;

        super.onDestroy();
    }

    public final void updateEngine() {
        AppConfig state = AppStateHolder.state;
        // Speaking mode picks FreeTalkModel. Otherwise cloud mode picks FreeTalkModelImpl2 when
        // local use is allowed and FreeTalkModelImpl3 when not. With neither mode,
        // FreeTalkModelImpl is used. Speaking mode wins when both modes are true.
        boolean isSpeakingMode = state.isSpeakingMode();
        boolean isCloudMode = state.isCloudMode();
        boolean isLocalMode = state.canUseLocal();

        ModelCallback oldEngine = engine;

        // An engine that already has the chosen type is kept with its listeners; only a mismatch
        // is released and replaced. For example, switching from cloud to speaking mode releases a
        // FreeTalkModelImpl2 and builds a FreeTalkModel.
        if (oldEngine != null) {
            if (isSpeakingMode && oldEngine instanceof FreeTalkModel) {
                return;
            }

            if (isCloudMode && !isSpeakingMode) {
                if (isLocalMode && oldEngine instanceof FreeTalkModelImpl2) {
                    return;
                }
                if (!isLocalMode && oldEngine instanceof FreeTalkModelImpl3) {
                    return;
                }
            }

            if (!isSpeakingMode && !isCloudMode && oldEngine instanceof FreeTalkModelImpl) {
                return;
            }

            oldEngine.release();
        }

        if (isSpeakingMode) {
            engine = new FreeTalkModel();
        } else if (isCloudMode) {
            if (isLocalMode) {
                engine = new FreeTalkModelImpl2();
            } else {
                engine = new FreeTalkModelImpl3();
            }
        } else {
            engine = new FreeTalkModelImpl();
        }

        // Each new engine is prepared and then given new listeners built with this service. The
        // FreeTalkEventHandler codes 0, 1 and 2 separate the state, error and result callbacks.
        engine.prepare();
        engine.setStateListener(new FreeTalkEventHandler(this, 0));
        engine.setErrorListener(new FreeTalkEventHandler(this, 1));
        engine.setProgressListener(new ActivityResultCallback(16, pendingState));
        engine.setResultListener(new FreeTalkEventHandler(this, 2));
    }

    public final void publishChatItems() {
        // The copy is taken under the map's lock, so observers never get the live map. postValue
        // lets any thread call this.
        synchronized (chatItems) {
            chatListState.postValue(new ArrayList<>(chatItems.values()));
        }
    }

    public final void persistChatItems() {
        List<ChatListItem> items;

        // Copying under the lock and serializing outside it keeps the lock held briefly. An empty
        // map writes nothing, so an earlier cache is left in place.
        synchronized (chatItems) {
            items = new ArrayList<>(chatItems.values());
        }

        if (items.isEmpty()) {
            return;
        }

        // Serialized with the list type token and handed to r_2.o().A under the key
        // free_talk_cache, the same key loadCache reads.
        r_2.o().A(
                "free_talk_cache",
                GsonHolder.gson.toJson(items, new ChatListItemListTypeD().getType())
        );
    }

    public static void loadCache() {
        FreeTalkBgService service = instance;

        if (service != null) {
            Map<String, ChatListItem> map = service.chatItems;

            String json = ((SharedPreferences) r_2.o().c).getString("free_talk_cache", "");

            // A missing or empty cache, or JSON that parses to null, leaves the map unchanged and
            // only republishes it.
            if (TextUtils.isEmpty(json)) {
                service.publishChatItems();
                return;
            }

            Type type = new ChatListItemListTypeB().getType();
            List<ChatListItem> items = GsonHolder.gson.fromJson(json, type);

            if (items == null) {
                service.publishChatItems();
                return;
            }

            // Cleared only after a successful parse, so the previous items survive a null result.
            // Duplicate ids in the JSON collapse to the last item, kept at the position of the
            // first.
            map.clear();

            for (ChatListItem item : items) {
                map.put(item.getId(), item);
            }

            service.publishChatItems();
        } else {
            // With no instance, the parsed list goes straight to chatListState, or an empty list
            // when the cache is missing or parses to null.
            MutableLiveData<List<ChatListItem>> items = chatListState;

            String json = ((SharedPreferences) r_2.o().c).getString("free_talk_cache", "");

            if (TextUtils.isEmpty(json)) {
                items.postValue(new ArrayList<>());
                return;
            }

            Type type = new ChatListItemListTypeC().getType();
            List<ChatListItem> loads = GsonHolder.gson.fromJson(json, type);

            items.postValue(loads == null ? new ArrayList<>() : new ArrayList<>(loads));
        }
    }

    public static void saveCache() {
        FreeTalkBgService service = instance;

        if (service != null) {
            service.persistChatItems();
            return;
        }

        // With no instance, the UI's current list is saved. A null or empty value leaves the
        // stored cache as it was.
        MutableLiveData<List<ChatListItem>> items = chatListState;
        List<ChatListItem> loads = items.getValue();

        if (loads == null || loads.isEmpty()) {
            return;
        }

        r_2.o().A(
                "free_talk_cache",
                GsonHolder.gson.toJson(loads, new ChatListItemListTypeA().getType())
        );
    }

    public static void setItemPlaying(String id, boolean playing) {
        FreeTalkBgService service = instance;

        if (service != null) {
            // Locks the service object, the same monitor that startFreeTalk and stopFreeTalk hold;
            // the map lookup also takes the map's own lock.
            synchronized (service) {
                if (TextUtils.isEmpty(id)) {
                    return;
                }

                // An id not in the map is ignored and nothing is published.
                ChatListItem target = service.chatItems.get(id);

                if (target == null) {
                    return;
                }

                target.setPlaying(playing);
                service.publishChatItems();
            }

            return;
        }

        MutableLiveData<List<ChatListItem>> items = chatListState;
        List<ChatListItem> list = items.getValue();

        if (list == null || TextUtils.isEmpty(id)) {
            return;
        }

        // Only the first item with a matching id is changed. The list is reposted as a new
        // ArrayList, so observers get a new object, though the items in it are the same objects
        // changed in place.
        for (ChatListItem v : list) {
            if (AppUtils.equalsNullable(v.getId(), id)) {
                v.setPlaying(playing);

                items.postValue(new ArrayList<>(list));

                break;
            }
        }
    }

    /**
     * Synchronized with stopFreeTalk so a start and a stop never interleave. A second start while
     * one is already requested is ignored.
     */
    public final synchronized void startFreeTalk(String srcLanguage, String transLanguage) {
        if (isDestroying || startRequested) {
            return;
        }

        // The engine is refreshed from the current modes before every start, so a mode change
        // between sessions takes effect here.
        updateEngine();

        if (engine == null) {
            return;
        }

        // Blank arguments fall back to the saved ft_lang_in and ft_lang_out values, and then to
        // the tags from getChineseLanguageTag and getEnglishLanguageTag; with both blank on a
        // first run, the second pair is used.
        if (AppUtils.isBlank(srcLanguage)) {
            srcLanguage = ((SharedPreferences) r_2.o().c).getString("ft_lang_in", LanguageConstant.getChineseLanguageTag());
        }

        if (AppUtils.isBlank(transLanguage)) {
            transLanguage = ((SharedPreferences) r_2.o().c).getString("ft_lang_out", LanguageConstant.getEnglishLanguageTag());
        }

        // Equal languages are rejected before anything is saved, so the stored pair stays as it
        // was.
        if (AppUtils.equalsNullable(srcLanguage, transLanguage)) {
            FileLogger.logError("FreeTalkBgService", "The source and target languages must be different");
            return;
        }

        if (!isLanguageSupported(srcLanguage) || !isLanguageSupported(transLanguage)) {
            FileLogger.logError("FreeTalkBgService", "Unsupported free talk language: " + srcLanguage + ", " + transLanguage);

            // The language cache is cleared before returning; nothing is saved and startRequested
            // stays false.
            LanguageConstant.clearLanguageCache();

            return;
        }

        // Saved only after both checks pass, so this method stores only a checked pair.
        r_2.o().A("ft_lang_in", srcLanguage);
        r_2.o().A("ft_lang_out", transLanguage);

        // Only startRequested is raised here; this method never sets talking.
        startRequested = true;
        startRequestedState.postValue(true);

        TtsManagerHolder.ttsManager.setListener(null);
        engine.start("FreeTalkBgService", srcLanguage, transLanguage);
    }

    public final synchronized void stopFreeTalk() {
        // When nothing is running, false is still posted for the requested flag, so observers get
        // a value even if the flag was never raised.
        if (!startRequested && !talking) {
            startRequestedState.postValue(false);
            return;
        }

        // talking is saved before it is cleared because the TTS and usage steps below apply only
        // to a session that had reached talking, not one that was only requested.
        boolean activeTalking = talking;

        startRequested = false;
        talking = false;

        startRequestedState.postValue(false);
        talkingState.postValue(false);

        if (engine != null) {
            engine.stop();
        }

        TtsManagerHolder.ttsManager.setListener(null);

        if (activeTalking) {
            TransUtil.warmUpTts();

            ExecutorService executor = UsageStatisticsManager.executor;
            UsageManagerHolder.usageManager.endFeature(1);
        }
    }

    /**
     * Linear search of the filtered languages by code using null-tolerant equality, so a null
     * language matches only an item whose code is null.
     */
    public static boolean isLanguageSupported(String language) {
        ArrayList<LanguageItem> filtered = LanguageConstant.getFilteredLanguages();

        for (LanguageItem v : filtered) {
            if (AppUtils.equalsNullable(language, v.code)) {
                return true;
            }
        }

        return false;
    }

}
