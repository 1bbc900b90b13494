/*
 * Runs for an RTASRModelImpl either to stop a recording session (mode 0) or, in any other mode, as
 * the periodic tick that adds up elapsed time and reports it to finalListener.
 */
package app.speech2;

import android.content.Intent;

import com.selviro.ai.service.DeviceRecordLiveService;

public final class RecordTimerTask implements Runnable {

    public final int mode;
    public final RTASRModelImpl owner;

    public RecordTimerTask(RTASRModelImpl owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Cleared first, so the time reported below comes from a stopped model.
                owner.running = false;
                owner.pausedTime = 0L;
                if (owner.scheduler != null && !owner.scheduler.isShutdown()) {
                    owner.scheduler.shutdown();
                }
                if (owner.finalListener != null) {
                    owner.finalListener.onResult(Long.valueOf(owner.pausedTime));
                }
                // Audio is closed one way only: the live record service is stopped when recording
                // to the device and not finishing; otherwise the record service or the PCM output
                // stream is closed.
                if (owner.recordMode && !owner.finishing) {
                    Intent intent = new Intent(owner.context, DeviceRecordLiveService.class);
                    owner.context.stopService(intent);
                } else if (owner.cacheFlag) {
                    if (owner.recordService != null) {
                        owner.recordService.stopRecording();
                    } else {
                        owner.closePcmOutputStream();
                    }
                } else {
                    owner.closePcmOutputStream();
                }
                if (owner.rtasr != null) {
                    owner.rtasr.stop();
                }
                break;
            }
            default: {
                long l = System.currentTimeMillis();
                // Adds only the time since the last tick: startTime 1000, now 1500 and pausedTime
                // 2000 give 2500, and startTime moves to 1500.
                owner.pausedTime += (l - owner.startTime);
                owner.elapsedTime = owner.pausedTime;
                owner.startTime = l;
                if (owner.finalListener != null) {
                    owner.finalListener.onResult(Long.valueOf(owner.elapsedTime));
                }
                break;
            }
        }
    }
}
