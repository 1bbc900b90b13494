/*
 * Runs one timer or stop step for an RtasrRecordModel, writing straight into its fields. The tick
 * branch folds the time since startTime into recordedTime and reports the total to
 * translateListener. The stop branch shuts down the timer, reports zero, stops whichever audio
 * source the start path chose, stops the PCM buffer and the AST engine, and clears running.
 */
package app.speech2;

import android.content.Context;
import android.content.Intent;

import com.iflytek.sparkchain.core.ast.AST;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.service.DeviceRecordLiveService;

import java.util.concurrent.ExecutorService;

public final class RecordingTask implements Runnable {

    // 0: stop recording, other: update the elapsed time
    public final int kind;

    public final RtasrRecordModel model;

    public RecordingTask(RtasrRecordModel rtasrRecordModel, int i) {
        this.kind = i;
        this.model = rtasrRecordModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        RtasrRecordModel rtasrRecordModel = this.model;
        switch (i) {
            case 0:
                ExecutorService executorService = rtasrRecordModel.timer;
                if (executorService != null && !executorService.isShutdown()) {
                    rtasrRecordModel.timer.shutdown();
                }
                rtasrRecordModel.recordedTime = 0L;
                ResultCallback3 resultCallback32 = rtasrRecordModel.translateListener;
                if (resultCallback32 != null) {
                    resultCallback32.onResult(0L);
                }
                // Mirrors the start logic in RtasrStarter. Without the live service, or once it
                // has been stopped, the bound AudioRecordService stops recording if recording is
                // set; otherwise DeviceRecordLiveService is stopped.
                if (!rtasrRecordModel.useLiveService || rtasrRecordModel.liveStopped) {
                    if (rtasrRecordModel.recording) {
                        AudioRecordService audioRecordService = rtasrRecordModel.audioService;
                        if (audioRecordService != null) {
                            audioRecordService.stopRecording();
                        }
                    }
                } else {
                    Context context = rtasrRecordModel.context;
                    context.stopService(new Intent(context, DeviceRecordLiveService.class));
                }
                rtasrRecordModel.pcmBuffer.stop();
                rtasrRecordModel.running = false;
                // The AST engine is stopped last, after running is cleared; a model that never
                // created one skips this step.
                AST ast = rtasrRecordModel.ast;
                if (ast != null) {
                    ast.stop(false);
                }
                return;
            default:
                long currentTimeMillis = System.currentTimeMillis();
                long j = rtasrRecordModel.recordedTime;
                // For example startTime 10000, now 11500 and recordedTime 4000 give 5500;
                // startTime then moves to now, so the next tick counts only the new interval.
                long j2 = (currentTimeMillis - rtasrRecordModel.startTime) + j;
                rtasrRecordModel.recordedTime = j2;
                rtasrRecordModel.startTime = currentTimeMillis;
                ResultCallback3 resultCallback3 = rtasrRecordModel.translateListener;
                if (resultCallback3 != null) {
                    resultCallback3.onResult(Long.valueOf(j2));
                    return;
                }
                return;
        }
    }
}
