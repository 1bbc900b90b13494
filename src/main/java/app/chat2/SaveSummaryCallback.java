/*
 * Receives the stored record loaded by id after a transcription arrives, replaces its part list,
 * transcript text and language, and saves it again through insertRecord.
 */
package app.chat2;

import com.selviro.ai.data.RAASRData;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import callbacks.FailureListener;

import app.config2.FeatureRepository;
import app.config2.ResultCallback;
import app.config2.RepositoryHolder;
import app.util3.GsonHolder;

/**
 * 转写结果返回后更新录音记录
 */
public final class SaveSummaryCallback implements ResultCallback {
    public final RecordViewModel2 viewModel;
    public final ArrayList parts;
    public final RAASRData dataL;

    public SaveSummaryCallback(RecordViewModel2 viewModel, ArrayList parts, RAASRData data) {
        this.viewModel = viewModel;
        this.parts = parts;
        this.dataL = data;
    }

    @Override
    public final void onResult(Object result) {
        RecordInfoEntity recordInfo = (RecordInfoEntity) result;
        // 更新分段列表与转写文本
        Type type = new RecordPartListTypeToken().getType();
        // The parts are the same list onData just posted, written as JSON through gson.i with the
        // RecordPartListTypeToken type.
        recordInfo.listData =  GsonHolder.gson.i(parts, type);
        recordInfo.textData = this.dataL.getTextData();
        // The locale is read when the query returns, so a change made after onData is still saved.
        recordInfo.lang = this.viewModel.locale;
        ExecutorService executor = FeatureRepository.executor;
        RepositoryHolder.repository.insertRecord(recordInfo,new FailureListener(25));
    }
}
