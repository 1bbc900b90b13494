package app.chat2;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.RepositoryHolder;
import app.core.CallbackAdapter;
import app.speech2.RTASRModelImpl;
import app.speech2.RtasrController;
import app.speech2.RtasrModelImpl;
import app.speech2.RtasrRecordModel;
import app.speech2.TranslationAsrModel;
import app.task3.ActivityResultCallback;
import app.util3.GsonHolder;

/**
 * The recording screen's model: the real-time recognizer of the current mode, the transcript
 * segments by paragraph id, and the record kept in the database while recording (saved again as
 * results come, under the id the first save returned; -1 until then).
 */
public class RecordViewModel extends androidx.lifecycle.ViewModel {
    public final RtasrController recorder;

    public long recordId = -1L;
    public long startTime;
    public long pauseTime;
    public String recordName;
    public String recordTitle;
    public String audioPath;
    public boolean saving;
    public boolean saveAgain;

    /** Transcript rows (RecordPartListItem) and their recognition results (RTASRData), by pid. */
    public final LinkedHashMap finalSegments = new LinkedHashMap();
    public final LinkedHashMap partialSegments = new LinkedHashMap();

    public MutableLiveData stateData;
    public MutableLiveData summaryData;
    public MutableLiveData recordListData;
    public MutableLiveData saveStateData;
    public MutableLiveData activeData;

    /** The recognizers by mode, as the video translation model chooses them. */
    public RecordViewModel() {
        AppConfig state = AppStateHolder.state;
        if (state.isSpeakingMode()) {
            recorder = new TranslationAsrModel();
        } else if (state.isCloudMode()) {
            recorder = state.canUseLocal() ? new RtasrModelImpl() : new RtasrRecordModel();
        } else {
            recorder = new RTASRModelImpl();
        }
        // Recognised sentences are merged into the segments (CallbackAdapter.onResult).
        recorder.setStopListener(new CallbackAdapter(0, (Object) this)::onResult);
    }

    public final MutableLiveData getStateData() {
        if (stateData == null) {
            stateData = new MutableLiveData();
        }
        return stateData;
    }

    /**
     * Saves the transcript so far. A save asked for while one runs is made once that one has
     * returned the record id (RecordViewModelCallback kind 3).
     */
    public final synchronized void saveRecord() {
        if (saving) {
            saveAgain = true;
            return;
        }
        saving = true;
        saveAgain = false;
        RecordInfoEntity record = new RecordInfoEntity();
        if (recordId != -1L) {
            record.id = recordId;
        }
        record.title = recordName;
        record.addTime = startTime > 0L ? startTime : System.currentTimeMillis();
        record.duration = recorder.getElapsedMillis();
        record.filePath = audioPath;
        record.listData = GsonHolder.gson.i(new ArrayList(finalSegments.values()), new RecordPartListTypeTokenB().getType());
        StringBuilder text = new StringBuilder();
        for (Object data : partialSegments.values()) {
            text.append(((RTASRData) data).getData());
        }
        record.textData = text.toString();
        record.lang = recordTitle;
        RepositoryHolder.repository.insertRecord(record, new RecordViewModelCallback(this, 3));
    }

    /**
     * The last save under the given title: the audio is converted and the record written on a
     * worker thread (SaveRecordTask kind 0), then callback (may be null) opens the summary.
     */
    public final void startRecording(String title, ActivityResultCallback callback) {
        String aacPath = audioPath == null ? null : audioPath.replace(".pcm", ".aac");
        new Thread(new SaveRecordTask(this, audioPath, aacPath, title, callback, 0)).start();
    }

    public final void stopRecording() {
        recorder.stop();
        if (activeData != null) {
            activeData.postValue(Boolean.FALSE);
        }
    }
}
