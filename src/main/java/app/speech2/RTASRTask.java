/*
 * Runs one step of an RTASRModelImplIfAll session. Type 0 stops the session; any other type is a
 * timer tick that reports the accumulated elapsed milliseconds to the stop listener.
 */
package app.speech2;

import app.util3.FileLogger;

public final class RTASRTask implements Runnable {
    public final RTASRModelImplIfAll owner;
    public final int taskType;

    public RTASRTask(RTASRModelImplIfAll owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                FileLogger.logDebug("RTASRModelImplIfAll", "stopRTASR");
                // The final result is closed with data state 3 once its translation is in: now,
                // or when the translation arrives (AsrCallbackTask). The RTASR path (asrStarted)
                // translates on its own results and closes now.
                if (owner.lastData != null && (owner.asrStarted || owner.lastData.getTranState() == 2)) {
                    owner.lastData.setDataState(3);
                    owner.lastData.setTranState(0);
                    owner.notifyResult(owner.lastData);
                } else {
                    // With a last result but no translation yet, this flag leaves closing it to
                    // the arriving translation; with no last result it is false.
                    owner.awaitingTranslation = owner.lastData != null;
                }
                if (owner.scheduler != null && !owner.scheduler.isShutdown()) {
                    owner.scheduler.shutdown();
                }
                // The elapsed total is zeroed and 0 is reported, so the listener sees the counter
                // reset.
                owner.lastTime = 0;
                ResultCallback3 callback = owner.stopListener;
                if (callback != null) {
                    callback.onResult(0L);
                }
                owner.stopAudio();
                if (owner.asr != null) {
                    owner.asr.stop(false);
                }
                if (owner.rtasr != null) {
                    owner.rtasr.stop();
                }
                // running is cleared only after audio, ASR and RTASR are stopped.
                owner.running = false;
                break;
            }
            default: {
                long currentTimeMillis = System.currentTimeMillis();
                // lastTime holds the running total. With lastTime 3000, startTime 10000 and now
                // 11000, elapsed is 4000, and startTime moves to 11000 for the next tick.
                long elapsed = (owner.lastTime + currentTimeMillis) - owner.startTime;
                owner.lastTime = elapsed;
                owner.startTime = currentTimeMillis;
                ResultCallback3 callback = owner.stopListener;
                if (callback != null) {
                    callback.onResult(elapsed);
                }
                break;
            }
        }
    }
}
