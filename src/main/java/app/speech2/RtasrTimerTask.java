/*
 * Timer work for RealtimeRecordModel, chosen by the action code. Action 0 ends a session: it stops
 * the timer, reports a zero duration and stops the recording service and the RTASR engine. It
 * clears running last. Every other action is a tick that adds the wall time since lastStartTime to
 * duration and reports the new total to stateListener.
 */
package app.speech2;

import com.iflytek.sparkchain.core.rtasr.RTASR;

public final class RtasrTimerTask implements Runnable {

    public final int action;
    public final RealtimeRecordModel owner;

    public RtasrTimerTask(RealtimeRecordModel owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                RealtimeRecordModel owner = this.owner;
                if (owner.timerExecutor != null && !owner.timerExecutor.isShutdown()) {
                    owner.timerExecutor.shutdown();
                }
                owner.duration = 0L;
                ResultCallback3 callback = owner.stateListener;
                if (callback != null) {
                    callback.onResult(0L);
                }
                owner.stopService();
                RTASR rtasr = owner.rtasr;
                if (rtasr != null) {
                    rtasr.stop();
                }
                owner.running = false;
                break;
            }
            default: {
                RealtimeRecordModel owner = this.owner;
                long now = System.currentTimeMillis();
                long oldDuration = owner.duration;
                // For example, with duration 5000 and lastStartTime 1000 ms ago, duration becomes
                // 6000. lastStartTime moves to now so the next tick counts only new time.
                owner.duration = oldDuration + (now - owner.lastStartTime);
                owner.lastStartTime = now;
                ResultCallback3 callback = owner.stateListener;
                if (callback != null) {
                    callback.onResult(owner.duration);
                }
                break;
            }
        }
    }
}
