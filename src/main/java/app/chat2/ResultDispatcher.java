package app.chat2;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import java.util.Arrays;

import app.callback.SaveListener;
import app.chat2.PlaceholderViewModel;
import app.config2.ResultCallback;
import app.speech2.ResultCallback3;
import app.util3.GsonHolder;
import viewmodel.TranslateSession;

/**
 * Hands a result to the owner that kind names: 0 the interpretation record shown, as its sentences
 * (TranslateSession), 1 a machine translation (TaskBoundViewModel), 2 the id of a saved recording
 * (SaveListener, may be null), 3 the interpretation records listed, as list items
 * (PlaceholderViewModel), 4 a
 * video-translation recognition or translation (TranslateViewModel). Kind 5 is the system audio
 * service's capture listener, whose target (a RecordServiceConnection) the reader thread reads.
 */
public final class ResultDispatcher implements ResultCallback, ResultCallback3 {
    public final int kind;
    public final Object target;

    public ResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object result) {
        switch (kind) {
            case 0:
                // The record page lists the record's sentences.
                ((TranslateSession) target).liveData.postValue(GsonHolder.gson.fromJson(
                        ((SimulInterpInfoEntity) result).data, new SimulInterpListType().getType()));
                return;
            case 1:
                ((TaskBoundViewModel) target).resultLiveData.postValue(result);
                return;
            case 2:
                if (target != null) {
                    ((SaveListener) target).onResult(result);
                }
                return;
            case 3:
                // The list shows each record as a list item (its id and end time).
                ((PlaceholderViewModel) target).liveData.postValue(Arrays.asList(GsonHolder.gson.fromJson(
                        GsonHolder.gson.toJson(result), SimulInterpInfoListItem[].class)));
                return;
            case 4:
                // One result carries the recognition and the translation state of a sentence.
                TranslateViewModel viewModel = (TranslateViewModel) target;
                viewModel.onRecognizeData((RTASRData) result);
                viewModel.onTranslateData((RTASRData) result);
                return;
            default:
                return;
        }
    }
}
