/*
 * Runnable run against FreeTalkModelImpl3, chosen by a type code. Type 0 tears a session down in
 * order: it shuts the scheduler if it is still live, stops recording and unbinds the record
 * service only while bound, stops the ASR engine, and then clears running.
 */
package app.speech2;

import com.iflytek.sparkchain.core.asr.ASR;
import com.selviro.ai.service.AudioRecordService;

import app.util3.AppUtils;

public final class AsrStopTask implements Runnable {
    public final FreeTalkModelImpl3 model;
    public final int type;

    public AsrStopTask(FreeTalkModelImpl3 freeTalkModelImpl3, int i) {
        this.type = i;
        this.model = freeTalkModelImpl3;
    }

    private void readClock() {
        long currentTimeMillis = System.currentTimeMillis();
    }

    private void stop() {
        FreeTalkModelImpl3 freeTalkModelImpl3 = this.model;
        if (freeTalkModelImpl3.scheduler != null && !freeTalkModelImpl3.scheduler.isShutdown()) {
            freeTalkModelImpl3.scheduler.shutdown();
        }
        AudioRecordService audioRecordService = freeTalkModelImpl3.recordService;
        // Both conditions are needed: if bound is true but recordService is null, recording is not
        // stopped and the service stays bound.
        if (freeTalkModelImpl3.bound && audioRecordService != null) {
            audioRecordService.stopRecording();
            AppUtils.unbindServiceSafely(freeTalkModelImpl3.context, freeTalkModelImpl3.connection);
            // Clearing bound stops a repeated stop from unbinding the same connection a second
            // time.
            freeTalkModelImpl3.bound = false;
        }
        ASR asr = freeTalkModelImpl3.asr;
        if (asr != null) {
            asr.stop(true);
        }
        // running is cleared only after every resource above has been released.
        freeTalkModelImpl3.running = false;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                stop();
                return;
            case 1:
            default:
                readClock();
                return;
        }
    }
}
