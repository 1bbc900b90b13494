/*
 * Saves a finished transcription as a record in the repository. The recognizer is chosen once from
 * the app config: speaking mode uses RaasrTranscriptionModel, cloud mode uses RaasrModelImpl, and
 * any other mode uses RaasrFileModel. onCleared releases it. saveRecord needs asrData to be set
 * beforehand. It turns each part into a RecordPartListItem, fills a RecordInfoEntity with title,
 * time, duration, parts, text and audio path, and hands it to insertRecord with the caller's
 * listener.
 */
package app.chat2;

import com.selviro.ai.data.RAASRData;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.callback.SaveListener;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.RepositoryHolder;
import app.speech2.ChatInputSink;
import app.speech2.RaasrFileModel;
import app.speech2.RaasrModelImpl;
import app.speech2.RaasrTranscriptionModel;
import app.util3.AppUtils;
import app.util3.GsonHolder;

public class RecordSaveViewModel extends ViewModel {

  public MutableLiveData status;
  public final ChatInputSink recognizer;
  public RAASRData asrData;
  public String recordId;

  public RecordSaveViewModel() {
    AppConfig config = AppStateHolder.state;
    if (config.isSpeakingMode()) {
      recognizer = new RaasrTranscriptionModel(false);
    } else if (config.isCloudMode()) {
      recognizer = new RaasrModelImpl();
    } else {
      recognizer = new RaasrFileModel();
    }
  }

  @Override
  public final void onCleared() {
    recognizer.release();
  }

  public final void saveRecord(String title, SaveListener callback) {

    // A blank title is replaced with the formatted current time.
    if (AppUtils.isBlank(title)) {
      title = AppUtils.formatDateTime(System.currentTimeMillis());
    }
    // Without transcription data the method returns before the repository call, so the callback is
    // never reached.
    if (asrData == null) {
      return;
    }

    List<RAASRData.RAASRPartData> list = asrData.getPartDataList();

    List<RecordPartListItem> newList = new ArrayList<>();
    for (RAASRData.RAASRPartData raasrPartData : list) {
      // Every part gets the order id of the whole transcription, plus its own text and end time.
      newList.add(new RecordPartListItem(asrData.getOrderId(), raasrPartData.getData(), raasrPartData.getEndTime()));
    }

    // 构造 RecordInfoEntity
    RecordInfoEntity recordInfoEntity = new RecordInfoEntity();
    recordInfoEntity.title = title;
    recordInfoEntity.addTime = System.currentTimeMillis();
    recordInfoEntity.duration = asrData.getDuration();
    Type type = new RecordPartListTypeToken().getType();
    recordInfoEntity.listData = GsonHolder.gson.i(newList, type);
    recordInfoEntity.textData = asrData.getTextData();
    recordInfoEntity.filePath = asrData.getAudioFilePath();
    // The entity's lang field receives recordId, not a language code.
    recordInfoEntity.lang = this.recordId;

    // 保存到仓库
    RepositoryHolder.repository.insertRecord(recordInfoEntity, new ResultDispatcher(2, callback));
  }
}
