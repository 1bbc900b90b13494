/*
 * Receives RAASR upload and fetch callbacks for RaasrFileModel and drives the polling that ends a
 * file transcription. The user tag of each result selects the step. After "UPLOAD", one fetch is
 * scheduled 10 seconds later. Each "FETCH" either parses a finished result (status 4) or makes
 * sure a 10-second periodic poll is running. A negative status or an SDK error ends the task the
 * same way: busy is cleared, the poll is cancelled and a code goes to the model's callback. Parsed
 * text reaches the model's data listener as one RAASRData holding the full text and per-sentence
 * time spans.
 */
package app.speech2;

import com.iflytek.sparkchain.core.raasr.RAASR;
import com.iflytek.sparkchain.core.raasr.RAASRCallbacks;
import com.selviro.ai.data.RAASRData;

import app.task3.TaskRunnable;
import app.util3.FileLogger;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * RaasrFileModel 的 RAASR 回调：上传完成后安排查询，查询完成后解析转写结果。
 */
public final class RaasrResultListener implements RAASRCallbacks {

    public final RaasrFileModel model;
    /**
     * Path of the uploaded file, attached to the parsed result.
     */
    public final String audioFilePath;

    public RaasrResultListener(RaasrFileModel model, String audioFilePath) {
        this.model = model;
        this.audioFilePath = audioFilePath;
    }

    @Override
    public void onError(RAASR.RaAsrError err, Object usrTag) {
        FileLogger.logDebug("RAASRModelImplIf","errorcode:" + err.getCode());
        FileLogger.logDebug("RAASRModelImplIf","orderId:" + err.getOrderId());
        FileLogger.logDebug("RAASRModelImplIf","errortag:" + (String) usrTag);
        //错误信息
        model.orderId = err.getOrderId();
        // The failure type, not getCode, is what the callback receives here.
        int errorCode = err.getFailType();
        model.busy = false;
        if (model.pollTask != null) {
            model.pollTask.cancel(true);
            model.pollTask = null;
        }
        if (model.callback != null) {
            model.callback.onResult(String.valueOf(errorCode));
        }
    }

    @Override
    public void onResult(RAASR.RaAsrResult result, Object usrTag) {
        //转写结果
        int status = result.getStatus();
        String orderId = result.getOrderId();
        long duration = result.getOriginalDuration();
        long realDuration = result.getRealDuration();
        int estimateTime = result.getTaskEstimateTime();
        FileLogger.logDebug("RAASRModelImplIf","OrderId:" + orderId);
        FileLogger.logDebug("RAASRModelImplIf","orderResult:" + result.getOrderResult());
        FileLogger.logDebug("RAASRModelImplIf","status:" + status);
        FileLogger.logDebug("RAASRModelImplIf","tag:" + usrTag);
        FileLogger.logDebug("RAASRModelImplIf","originalDuration:" + duration);
        FileLogger.logDebug("RAASRModelImplIf","realDuration:" + realDuration);
        FileLogger.logDebug("RAASRModelImplIf","taskEstimateTime:" + estimateTime);
        model.orderId = orderId;
        String tag = (String) usrTag;
        // A negative status ends the task whatever the tag, so no fetch or parse follows.
        if (status < 0) {
            model.busy = false;
            if (model.callback != null) {
                int errorCode = result.getCode();
                model.callback.onResult(String.valueOf(errorCode));
            }
            if (model.pollTask != null) {
                model.pollTask.cancel(true);
                model.pollTask = null;
            }
            return;
        }
        // A tag other than the two cases is ignored; a null tag makes the String switch throw
        // NullPointerException.
        switch (tag) {
            case "UPLOAD":
                // fetch the task result after 10 seconds
                model.scheduler.schedule(new TaskRunnable(20, this), 10000, TimeUnit.MILLISECONDS);
                break;
            case "FETCH":
                // Runs on every fetch, including the final one, passing the service's estimated
                // task time.
                if (model.callback != null) {
                    model.callback.onError(estimateTime);
                }
                if (status == 4) {
                    String transResult = result.getOrderResult();
                    // Stays false if any JSON step throws, so a malformed result is reported as a
                    // code instead of success.
                    boolean parsed = false;
                    try {
                        // Expected shape: lattice[i].json_1best is itself a JSON string whose st
                        // object holds bg, ed and rt[].ws[].cw[].w word pieces.
                        JSONArray jsonList = new JSONObject(transResult).getJSONArray("lattice");
                        ArrayList<RAASRData.RAASRPartData> rAASRPartDataList1 = new ArrayList<>();
                        StringBuilder textsb = new StringBuilder();
                        long endTime = 0;
                        for (int i = 0; i < jsonList.length(); i++) {
                            JSONObject latticeItem = jsonList.getJSONObject(i);
                            String json1best = latticeItem.getString("json_1best");
                            JSONObject stJson = new JSONObject(json1best).getJSONObject("st");
                            JSONArray rtArr = stJson.getJSONArray("rt");
                            long startTime = stJson.getLong("bg");
                            // Overwritten per sentence, so the total end time is the last
                            // sentence's ed, or 0 for an empty lattice.
                            endTime = stJson.getLong("ed");
                            ArrayList<String> wsList = new ArrayList<>();
                            for (int k = 0; k < rtArr.length(); k++) {
                                JSONArray wsArr = rtArr.getJSONObject(k).getJSONArray("ws");
                                for (int t = 0; t < wsArr.length(); t++) {
                                    JSONArray cwArr = wsArr.getJSONObject(t).getJSONArray("cw");
                                    for (int m = 0; m < cwArr.length(); m++) {
                                        JSONObject cwObj = cwArr.getJSONObject(m);
                                        String wStr = cwObj.getString("w");
                                        wsList.add(wStr);
                                    }
                                }
                            }
                            // Word pieces are joined with no separator: cw words "Hel" and "lo"
                            // make the sentence "Hello", which is also appended to the full text.
                            StringBuilder wssb = new StringBuilder();
                            for (String s : wsList) {
                                wssb.append(s);
                            }
                            textsb.append(wssb);
                            // 存储每句话和对应的时间轴
                            RAASRData.RAASRPartData rAASRPartData = new RAASRData.RAASRPartData(wssb.toString(), startTime, endTime);
                            rAASRPartDataList1.add(rAASRPartData);
                        }
                        RAASRData rAASRData = new RAASRData(orderId, endTime, textsb.toString(), rAASRPartDataList1);
                        rAASRData.setAudioFilePath(audioFilePath);
                        if (model.listener != null) {
                            FileLogger.logDebug("RAASRModelImplIf","notifyRAASRData:" + rAASRData);
                            model.listener.onData(rAASRData);
                        }
                        parsed = true;
                    } catch (Exception e) {
                        FileLogger.logDebug("RAASRModelImplIf","dealRAASRResult:" + e.getMessage());
                    }
                    // busy is cleared whether parsing succeeded or not, and the poll is stopped
                    // either way.
                    model.busy = false;
                    if (model.callback != null) {
                        if (parsed) {
                            model.callback.onSuccess();
                        } else {
                            model.callback.onResult(String.valueOf(result.getCode()));
                        }
                    }
                    if (model.pollTask != null) {
                        model.pollTask.cancel(true);
                        model.pollTask = null;
                    }
                } else {
                    // Schedules a new poll only when none is live, so repeated unfinished fetches
                    // do not stack periodic tasks.
                    if (model.pollTask == null || model.pollTask.isCancelled() || model.pollTask.isDone()) {
                        FileLogger.logDebug("RAASRModelImplIf","scheduledTask");
                        model.pollTask = model.scheduler.scheduleWithFixedDelay(new DelayedFlushTask(this), 10000, 10000, TimeUnit.MILLISECONDS);
                    }
                }
                break;
        }
    }

    /**
     * Upload progress is not used.
     */
    @Override
    public void onProcess(double percent, double fileduration, double sendDataDou, double remainTimeDou, Object o) {
    }
}
