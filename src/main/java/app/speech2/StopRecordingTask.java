/*
 * Runnable for FreeTalkModelImpl whose work is chosen by kind. Kind 0 ends a session in order: it
 * shuts the scheduler down, stops recording and unbinds the service if bound, stops the ASR
 * instance with true and finally clears running. Any other kind only reads the clock and discards
 * the value.
 */
package app.speech2;

import com.iflytek.sparkchain.core.asr.ASR;
import com.selviro.ai.service.AudioRecordService;

import java.util.concurrent.ExecutorService;

import app.util3.AppUtils;

public final class StopRecordingTask implements Runnable {
    public final int kind;
    public final FreeTalkModelImpl owner;

    public StopRecordingTask(FreeTalkModelImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FreeTalkModelImpl freeTalkModelImpl = this.owner;
                ExecutorService executorService = freeTalkModelImpl.scheduler;
                if (executorService != null && !executorService.isShutdown()) {
                    freeTalkModelImpl.scheduler.shutdown();
                }
                // serviceBound is cleared only when recordService is non-null, so the flag stays
                // set if the service reference is missing.
                if (freeTalkModelImpl.serviceBound) {
                    AudioRecordService audioRecordService = freeTalkModelImpl.recordService;
                    if (audioRecordService != null) {
                        audioRecordService.stopRecording();
                        AppUtils.unbindServiceSafely(freeTalkModelImpl.context, freeTalkModelImpl.serviceConnection);
                        freeTalkModelImpl.serviceBound = false;
                    }
                }
                ASR asr = freeTalkModelImpl.asr;
                if (asr != null) {
                    asr.stop(true);
                }
                freeTalkModelImpl.running = false;
                return;
            default:
                System.currentTimeMillis();
                return;
        }
    }
}
