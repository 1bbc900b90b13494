/*
 * Handles SparkChain RAASR callbacks for the transcription of the file at audioPath and drives a
 * RaasrModelImpl through upload, polling and completion. onResult branches on the tag passed as
 * obj: after UPLOAD it schedules a TaskRunnable 10 seconds later, and after FETCH it keeps one
 * fixed-delay ModelFlushTask poll alive and, once the task status is 4, parses the result into
 * RAASRData for the model's callback. A negative code, an error callback or a finished fetch each
 * clear running, cancel the poll and notify the model's listener. The model's taskId is
 * overwritten on every result and error.
 */
package app.speech2;

import com.iflytek.sparkchain.core.raasr.RAASR;
import com.iflytek.sparkchain.core.raasr.RAASRCallbacks;
import com.selviro.ai.data.RAASRData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import app.task3.TaskRunnable;
import app.util3.FileLogger;

public final class RaasrCallbacks implements RAASRCallbacks {
    /**
     * Path of the transcribed audio file, copied onto the RAASRData built when the task finishes.
     */
    public final String audioPath;
    public final RaasrModelImpl model;

    public RaasrCallbacks(RaasrModelImpl raasrModelImpl, String str) {
        this.model = raasrModelImpl;
        this.audioPath = str;
    }

    @Override // com.iflytek.sparkchain.core.raasr.RAASRCallbacks
    public final void onResult(RAASR.RaAsrResult raAsrResult, Object obj) {
        int code = raAsrResult.getCode();
        String orderResult = raAsrResult.getOrderResult();
        String ostTaskStatus = raAsrResult.getOstTaskStatus();
        String ostTaskId = raAsrResult.getOstTaskId();
        String ostSid = raAsrResult.getOstSid();
        String ostTaskType = raAsrResult.getOstTaskType();
        // Tag naming which request produced this result; it is compared against UPLOAD and FETCH
        // below.
        String str = (String) obj;
        long originalDuration = raAsrResult.getOriginalDuration();
        long realDuration = raAsrResult.getRealDuration();
        int taskEstimateTime = raAsrResult.getTaskEstimateTime();
        FileLogger.logDebug("RAASRModelImplIf", "code:" + code);
        FileLogger.logDebug("RAASRModelImplIf", "OrderId:" + ostTaskId);
        FileLogger.logDebug("RAASRModelImplIf", "orderResult:" + orderResult);
        FileLogger.logDebug("RAASRModelImplIf", "status:" + ostTaskStatus);
        FileLogger.logDebug("RAASRModelImplIf", "sid:" + ostSid);
        FileLogger.logDebug("RAASRModelImplIf", "taskType:" + ostTaskType);
        FileLogger.logDebug("RAASRModelImplIf", "tag:" + str);
        FileLogger.logDebug("RAASRModelImplIf", "originalDuration:" + originalDuration);
        FileLogger.logDebug("RAASRModelImplIf", "realDuration:" + realDuration);
        FileLogger.logDebug("RAASRModelImplIf", "taskEstimateTime:" + taskEstimateTime);
        this.model.taskId = ostTaskId;
        // A status that isn't a number leaves i at 0, which never matches the finished status 4,
        // so polling just continues.
        int i = 0;
        try {
            i = Integer.parseInt(ostTaskStatus);
        } catch (NumberFormatException unused) {
        }
        // A negative code ends the job before any tag is checked: the listener gets the code as
        // text and any live poll is cancelled.
        if (code < 0) {
            this.model.running = false;
            if (this.model.listener != null) {
                int code2 = raAsrResult.getCode();
                this.model.listener.onResult(String.valueOf(code2));
            }
            RaasrModelImpl raasrModelImpl = this.model;
            Future future = raasrModelImpl.pollFuture;
            if (future != null) {
                future.cancel(true);
                raasrModelImpl.pollFuture = null;
                return;
            }
            return;
        }
        if (!str.equals("UPLOAD")) {
            if (str.equals("FETCH")) {
                // Keep polling the task until it reports status 4 (finished)
                Future future2 = this.model.pollFuture;
                // A new poll is scheduled only when none is live, so repeated FETCH results never
                // stack schedules; the first FETCH starts one even if it already reports status 4,
                // and that one is cancelled before this same call returns.
                if (future2 == null || future2.isCancelled() || this.model.pollFuture.isDone()) {
                    RaasrModelImpl raasrModelImpl2 = this.model;
                    raasrModelImpl2.pollFuture = raasrModelImpl2.executor.scheduleWithFixedDelay(new ModelFlushTask(this), 10000, 10000, TimeUnit.MILLISECONDS);
                }
                if (i == 4) {
                    RaasrModelImpl raasrModelImpl3 = this.model;
                    String str2 = raasrModelImpl3.taskId;
                    String str3 = this.audioPath;
                    String orderResult2 = raAsrResult.getOrderResult();
                    boolean parsed = false;
                    try {
                        // Each lattice item carries json_1best as a JSON string, so it is parsed a
                        // second time.
                        JSONArray jSONArray = new JSONObject(orderResult2).getJSONArray("lattice");
                        ArrayList arrayList = new ArrayList();
                        StringBuilder sb = new StringBuilder();
                        long j = 0;
                        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                            JSONObject jSONObject = new JSONObject(jSONArray.getJSONObject(i2).getString("json_1best"));
                            JSONObject jSONObject2 = jSONObject.getJSONObject("st");
                            JSONArray jSONArray2 = jSONObject2.getJSONArray("rt");
                            // bg and ed bound this segment; ed is kept in j, so the reported total
                            // duration is the last segment's end, or 0 for an empty lattice.
                            long j2 = jSONObject2.getLong("bg");
                            j = jSONObject2.getLong("ed");
                            ArrayList arrayList2 = new ArrayList();
                            // Words are collected from every cw entry of every ws entry of every
                            // rt entry, in order, and joined with no separator.
                            for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                                JSONArray jSONArray3 = jSONArray2.getJSONObject(i3).getJSONArray("ws");
                                for (int i4 = 0; i4 < jSONArray3.length(); i4++) {
                                    JSONArray jSONArray4 = jSONArray3.getJSONObject(i4).getJSONArray("cw");
                                    for (int i5 = 0; i5 < jSONArray4.length(); i5++) {
                                        arrayList2.add(jSONArray4.getJSONObject(i5).getString("w"));
                                    }
                                }
                            }
                            StringBuilder sb2 = new StringBuilder();
                            Iterator it = arrayList2.iterator();
                            while (it.hasNext()) {
                                sb2.append((String) it.next());
                            }
                            // Example: segments with words Hel, lo (bg 0, ed 800) and world (bg
                            // 900, ed 1500) give parts "Hello" 0–800 and "world" 900–1500, full
                            // text "Helloworld" and duration 1500.
                            sb.append(sb2.toString());
                            arrayList.add(new RAASRData.RAASRPartData(sb2.toString(), j2, j));
                        }
                        // taskId was set from this result at the start of the call, so the data
                        // carries this result's order id.
                        RAASRData rAASRData = new RAASRData(str2, j, sb.toString(), arrayList);
                        rAASRData.setAudioFilePath(str3);
                        if (raasrModelImpl3.callback != null) {
                            FileLogger.logDebug("RAASRModelImplIf", "notifyRAASRData:" + rAASRData);
                            raasrModelImpl3.callback.onData(rAASRData);
                        }
                        parsed = true;
                    } catch (Exception e) {
                        // A parse failure is logged. The task is still marked finished, and the
                        // listener gets the result code as text instead of a success.
                        FileLogger.logDebug("RAASRModelImplIf", "dealRAASRResult:" + e.getMessage());
                    }
                    // Status 4 ends the job whether or not parsing succeeded, so running is
                    // cleared and the poll cancelled in both cases.
                    this.model.running = false;
                    if (this.model.listener != null) {
                        if (parsed) {
                            this.model.listener.onSuccess();
                        } else {
                            this.model.listener.onResult(String.valueOf(code));
                        }
                    }
                    RaasrModelImpl raasrModelImpl4 = this.model;
                    Future future3 = raasrModelImpl4.pollFuture;
                    if (future3 != null) {
                        future3.cancel(true);
                        raasrModelImpl4.pollFuture = null;
                    }
                }
            }
        } else {
            // After an upload the next step runs on the model's executor 10 seconds later, with
            // this callbacks object passed along.
            this.model.executor.schedule(new TaskRunnable(21, this), 10000, TimeUnit.MILLISECONDS);
        }
    }

    @Override // com.iflytek.sparkchain.core.raasr.RAASRCallbacks
    public final void onError(RAASR.RaAsrError raAsrError, Object obj) {
        FileLogger.logDebug("RAASRModelImplIf", "errorcode:" + raAsrError.getCode());
        FileLogger.logDebug("RAASRModelImplIf", "orderId:" + raAsrError.getOrderId());
        FileLogger.logDebug("RAASRModelImplIf", "errortag:" + ((String) obj));
        // An error ends the job at any stage: the order id is kept, running is cleared, polling
        // stops and the listener gets the fail type as text.
        this.model.taskId = raAsrError.getOrderId();
        int failType = raAsrError.getFailType();
        this.model.running = false;
        if (this.model.pollFuture != null) {
            this.model.pollFuture.cancel(true);
            this.model.pollFuture = null;
        }
        if (this.model.listener != null) {
            this.model.listener.onResult(String.valueOf(failType));
        }
    }

    /**
     * Progress updates are ignored.
     */
    @Override // com.iflytek.sparkchain.core.raasr.RAASRCallbacks
    public final void onProcess(double d, double d2, double d3, double d4, Object obj) {
    }
}
