/*
 * Builds a numbered list of recognized sentences and their translations for video translation, and
 * keeps it across sessions. onRecognizeData fills or advances rows, and onTranslateData attaches
 * translated text to a row chosen by pid or by the current row. Each change posts snapshot copies
 * to two LiveData and reschedules a debounced save under "videot_cache", which loadCache restores.
 * The callbacks and copy steps lock on the view model. onCleared saves, releases the recognizer,
 * and unbinds and stops the SystemAudioRecordService bound through a type 0
 * RecordServiceConnection.
 */
package app.chat2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.manager.r_2;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.VideoTranslationListItem;
import com.selviro.ai.service.SystemAudioRecordService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.UsageManagerHolder;
import app.config2.UsageStatisticsManager;
import app.speech2.RTASRModelImpl;
import app.speech2.RtasrController;
import app.speech2.RtasrModelImpl;
import app.speech2.RtasrRecordModel;
import app.speech2.TranslationAsrModel;
import app.util3.AppUtils;
import app.util3.GsonHolder;
import app.logging.LogUtil;

public class TranslateViewModel extends ViewModel {
    /**
     * Chosen once in the constructor from AppConfig and never replaced afterwards.
     */
    public final RtasrController recognizer;
    /**
     * Rows are only ever appended. A row is addressed by its 1-based position (nextIndex,
     * currentIndex and the pidIndexMap values), so position i is items.get(i - 1).
     */
    public final ArrayList<VideoTranslationListItem> items = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The 1-based row the next recognition writes to. items.size() equals nextIndex - 1 before
     * that row exists, and nextIndex once its partial text is shown.
     */
    public int nextIndex = 1;
    // pid -> 序号，翻译完成后移除
    public final HashMap<String, Integer> pidIndexMap = new HashMap<>();
    public boolean serviceBound = false;
    public boolean dirty;
    public volatile long lastUpdate = 0L;
    public MutableLiveData resultLiveData;
    public MutableLiveData partialLiveData;
    public Intent serviceIntent;
    /**
     * Row of the latest recognition, used for translations without a pid. It is set to null once
     * that row's translation is final.
     */
    public Integer currentIndex;
    /**
     * A single runnable shared for debouncing: publishItems reschedules it and saveCache cancels
     * it.
     */
    public final RefreshTask saveRunnable = new RefreshTask(this);
    /**
     * Type 0 sets serviceBound on connect and clears it on disconnect; stopService unbinds through
     * this same object.
     */
    public final RecordServiceConnection serviceConnection = new RecordServiceConnection(0, this);
    public MutableLiveData itemsLiveData;
    /** The recognizer's errors (ErrorMsg), created and registered by the video translation screen. */
    public MutableLiveData historyLiveData;
    public int resumeIndex;
    /** The screen-capture consent the playback capture service starts with (0 and null until given). */
    public int resultCode;
    public android.content.Intent resultData;

    public TranslateViewModel() {
        AppConfig state = AppStateHolder.state;
        boolean isMulti = state.isSpeakingMode();
        boolean isCloud = state.isCloudMode();
        boolean isOffline = state.canUseLocal();
        // Example: with speaking mode on, TranslationAsrModel is used whatever the other flags
        // are, and the method returns early. Otherwise cloud with local gives RtasrModelImpl,
        // cloud alone gives RtasrRecordModel, and no cloud gives RTASRModelImpl.
        if (isMulti) {
            TranslationAsrModel model = new TranslationAsrModel();
            this.recognizer = model;
            model.liveServiceMode = true;
            model.liveServiceBound = true;
            return;
        }
        if (isCloud) {
            if (isOffline) {
                this.recognizer = new RtasrModelImpl();
            } else {
                this.recognizer = new RtasrRecordModel();
            }
        } else {
            this.recognizer = new RTASRModelImpl();
        }
        // Audio comes from the playback capture service: the recognizer is put in live mode
        // (reset) and does not own that service (release), as the multi branch sets directly.
        this.recognizer.reset();
        this.recognizer.release();
    }

    /**
     * Builds a new item for each element, so later setSrc or setTran calls on the live rows do not
     * change lists already posted to observers.
     */
    public static ArrayList copyItems(List src) {
        ArrayList copy = new ArrayList(src.size());

        for(VideoTranslationListItem item : (List<VideoTranslationListItem>)src) {
            copy.add(new VideoTranslationListItem(item.getId(), item.getSid(), item.getSrc(), item.getTran(), item.getSrcLang(), item.getTranLang(), item.getTime(), item.getDuration()));
        }

        return copy;
    }

    @Override
    public final void onCleared() {
        // Saves before releasing the recognizer so the last rows are persisted, then unbinds and
        // stops the capture service.
        saveCache();
        recognizer.release();
        stopService();
        ExecutorService executor = UsageStatisticsManager.executor;
        UsageManagerHolder.usageManager.endFeature(12);
    }

    public final synchronized void onRecognizeData(RTASRData data) {
        String sid = data.getSid();
        String src = data.getData();
        String lang = data.getSrcLang();
        String pid = data.getPid();
        int type = data.getDataState();
        // Updates without a sid, with state 0, or with empty text are dropped and change no state.
        if (!TextUtils.isEmpty(sid) && (type != 0) && !TextUtils.isEmpty(src)) {
            int n = items.size();

            // 1: 中间结果，更新当前条目
            if (type == 1) {
                VideoTranslationListItem item = null;
                // Example: with 2 rows and nextIndex 3, a partial result appends row 3. The next
                // partial only replaces row 3's text, and a final result writes row 3 and moves
                // nextIndex to 4.
                if (nextIndex > 0 && n >= nextIndex) {
                    item = items.get(nextIndex - 1);
                }

                if (item == null) {
                    item = new VideoTranslationListItem(nextIndex, sid, src, "", lang, "", System.currentTimeMillis(), 0L);
                    items.add(item);
                } else {
                    item.setSrc(src);
                }

                if (pid != null) {
                    pidIndexMap.put(pid, nextIndex);
                }
                currentIndex = nextIndex;
                publishResults();
                publishItems();
            }

            // 2: 最终结果，写入后前进到下一条
            if (type == 2) {
                VideoTranslationListItem item = null;
                String finalSrc = AppUtils.trimLeadingPunct(src);
                // A final text that is blank after trimming leading punctuation returns without
                // advancing, so any partial row stays and the next partial overwrites it.
                if (AppUtils.isBlank(finalSrc)) {
                    return;
                } else {
                    if (nextIndex > 0 && n >= nextIndex) {
                        item = items.get(nextIndex - 1);
                        item.setSrc(finalSrc);
                    }
                }
                if (item == null) {
                    item = new VideoTranslationListItem(nextIndex, sid, finalSrc, "", lang, "", System.currentTimeMillis(), 0L);
                    items.add(item);
                }
                if (pid != null) pidIndexMap.put(pid, nextIndex);
                currentIndex = nextIndex;
                nextIndex++;
                publishResults();
                publishItems();
            }
        }
    }

    public final synchronized void onTranslateData(RTASRData data) {
        String sid = data.getSid();
        String tran = data.getTransData();
        String tranLang = data.getTransLang();
        String pid = data.getPid();
        int tranState = data.getTranState();
        if (!TextUtils.isEmpty(sid) && tranState != 0 && !TextUtils.isEmpty(tran)) {
            if (tranState >= 1) {
                String finalTran = AppUtils.trimLeadingPunct(tran);
                if (AppUtils.isBlank(finalTran)) {
                    // 过滤空翻译
                    return;
                }

                // 有 pid 时按 pid 匹配，否则用 currentIndex
                Integer target;
                if (pid == null) {
                    target = currentIndex;
                } else {
                    target = pidIndexMap.get(pid);
                }

                // A missing mapping, a cleared currentIndex, or a row out of 1..size drops the
                // translation.
                if (target == null || target <= 0 || target > items.size()) {
                    return;
                }

                VideoTranslationListItem item = items.get(target - 1);
                item.setTranLang(tranLang);
                item.setTran(finalTran);
                // Example: pid "p7" mapped to row 3. State 1 writes the text, and state 2 writes
                // it again, removes "p7", and clears currentIndex if it is 3.
                if (tranState == 2) {
                    if (pid != null) {
                        pidIndexMap.remove(pid);
                    }
                    if (target.equals(currentIndex)) {
                        currentIndex = null;
                    }
                }
                publishResults();
                publishItems();
            }
            // Only reached after a row was updated, because a blank or unmatched translation has
            // already returned.
            if (tranState == 2) {
                recognizer.onTranslationComplete();
            }
        }
    }

    public final synchronized void loadCache() {
        String json = ((SharedPreferences) r_2.o().c).getString("videot_cache", "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Type type = new VideoTranslationListTypeToken().getType();
        List list = (List) GsonHolder.INSTANCE.fromJson(json, type);
        items.addAll(list);
        // Continues numbering after the restored rows, so new recognitions append after them.
        nextIndex = items.size() + 1;
        getItemsLiveData().postValue(copyItems(list));
    }

    public final MutableLiveData getItemsLiveData() {
        if (itemsLiveData == null) {
            itemsLiveData = new MutableLiveData();
        }
        return itemsLiveData;
    }

    public final MutableLiveData getResultLiveData() {
        if (resultLiveData == null) {
            resultLiveData = new MutableLiveData();
            // Created lazily, so the recognizer's stop listener is registered only once, on the
            // first call. publishResults triggers that call.
            ResultDispatcher dispatcher = new ResultDispatcher(4, this);
            recognizer.setStopListener(dispatcher);
        }
        return resultLiveData;
    }

    public final void publishResults() {
        ArrayList list;
        synchronized (this) {
            list = copyItems(items);
        }
        // Copies under the lock and posts outside it. postValue hands the value to the main
        // thread, and a newer post replaces one not yet delivered.
        getResultLiveData().postValue(list);
    }

    // 发布列表并延迟 800ms 保存缓存
    public final void publishItems() {
        ArrayList list;
        synchronized (this) {
            list = copyItems(items);
        }
        getItemsLiveData().postValue(list);
        // Example: updates at 0 ms and 500 ms leave one save, run on the main handler at 1300 ms.
        handler.removeCallbacks(saveRunnable);
        handler.postDelayed(saveRunnable, 800L);
    }

    public final void saveCache() {
        handler.removeCallbacks(saveRunnable);
        ArrayList list;
        synchronized (this) {
            list = copyItems(items);
        }
        // An empty list stores "", which loadCache treats as nothing to restore.
        if (list.isEmpty()) {
            r_2.o().A("videot_cache", "");
            return;
        }
        r_2 store = r_2.o();
        Type type = new VideoTranslationListTypeToken2().getType();
        store.A("videot_cache", GsonHolder.INSTANCE.toJson(list, type));
    }

    public final void stopService() {
        Context context = AppUtils.appContext;
        // Without an app context nothing is unbound or stopped.
        if (context == null) {
            return;
        }
        if (serviceBound) {
            AppUtils.unbindService(context, serviceConnection);
            serviceBound = false;
        }
        LogUtil.stopServiceSafely(context, SystemAudioRecordService.class);
    }
}
