/*
 * Runnable that performs one step of an RtasrModelImpl session, chosen by a type code. Type 2
 * opens the websocket, stamps startTime, schedules the timer, starts audio and, in live mode,
 * opens the PCM output stream. Type 0 ends the session. It resets elapsed time, stops the timer
 * and audio, sends an empty frame, and then posts a type 1 task that clears running and closes the
 * socket. Other types add the time since startTime to the total and report it.
 */
package app.speech2;

import app.model.ModuleHolder;

import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;

import app.core2.NetworkUtil;
import app.util3.MainHandlerHolder;
import app.logging.LogUtil;

public final class RtasrTask implements Runnable {
    public final RtasrModelImpl model;
    public final int type;

    public RtasrTask(RtasrModelImpl rtasrModelImpl, int i) {
        this.type = i;
        this.model = rtasrModelImpl;
    }

    private void updateDuration() {
        RtasrModelImpl rtasrModelImpl = this.model;
        long currentTimeMillis = System.currentTimeMillis();
        long j = rtasrModelImpl.startTime;
        // Elapsed time accumulates. The gap since the last tick is added and startTime moves to
        // now. For example, with a start at 0 and ticks at 1000 and 2000, the reported values are
        // 1000 and then 2000.
        rtasrModelImpl.pausedTime += currentTimeMillis - j;
        rtasrModelImpl.duration = rtasrModelImpl.pausedTime;
        rtasrModelImpl.startTime = currentTimeMillis;
        if (rtasrModelImpl.errorCallback != null) {
            // errorCallback receives the duration here as a Long.
            rtasrModelImpl.errorCallback.onResult(Long.valueOf(rtasrModelImpl.duration));
        }
    }

    private void handleRtasr() {
        RtasrModelImpl rtasrModelImpl = this.model;
        try {
            String iflyApiKey = Key.getIflyApiKey(true);
            String iflyApiSecret = Key.getIflyApiSecret(true);
            ModuleHolder builder = new ModuleHolder(5);
            builder.setUrl(RtasrModelImpl.buildAuthUrl("ws://" + NetworkUtil.getServerHost() + "/v2/ist", iflyApiKey, iflyApiSecret));
            rtasrModelImpl.webSocket = rtasrModelImpl.httpClient.newWebSocket(builder.buildRequest(), new ModelSocketListener(4, rtasrModelImpl));
            // startTime is stamped only after the socket request is made, so the first timer tick
            // measures from the connect rather than from construction.
            rtasrModelImpl.startTime = System.currentTimeMillis();
            rtasrModelImpl.scheduleTimer();
            rtasrModelImpl.startAudioService();
            if (rtasrModelImpl.liveMode) {
                rtasrModelImpl.initPcmOutputStream();
            }
        } catch (Exception e) {
            LogUtil.logException(e, new StringBuilder("startRTASR error: "), "RTASRModelImplIfApi");
            rtasrModelImpl.running = false;
            ErrorMsg errorMsg = new ErrorMsg("RTASRModelImplIfApi", 1, e.getMessage());
            if (rtasrModelImpl.completeCallback != null) {
                rtasrModelImpl.completeCallback.onResult(errorMsg);
            }
        }
    }

    private void stopSession() {
        RtasrModelImpl rtasrModelImpl = this.model;
        // pausedTime is reset first, so the value reported below is always 0 and the next session
        // starts counting from zero.
        rtasrModelImpl.pausedTime = 0;
        if (rtasrModelImpl.timerExecutor != null && !rtasrModelImpl.timerExecutor.isShutdown()) {
            rtasrModelImpl.timerExecutor.shutdown();
        }
        if (rtasrModelImpl.errorCallback != null) {
            rtasrModelImpl.errorCallback.onResult(Long.valueOf(rtasrModelImpl.pausedTime));
        }
        rtasrModelImpl.stopAudioService();
        rtasrModelImpl.sendAudioBuffered(0, 2, new byte[0]);
        // closeSocket runs 40 ms later on the main handler, after the empty frame has been handed
        // to sendAudioBuffered.
        MainHandlerHolder.mainHandler.postDelayed(new RtasrTask(rtasrModelImpl, 1), 40L);
    }

    private void closeSocket() {
        RtasrModelImpl rtasrModelImpl = this.model;
        rtasrModelImpl.running = false;
        if (rtasrModelImpl.webSocket != null) {
            // 1000 is the WebSocket normal-closure code, and webSocket is nulled so that it is not
            // closed twice.
            rtasrModelImpl.webSocket.close(1000, "finished");
            rtasrModelImpl.webSocket = null;
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                stopSession();
                return;
            case 1:
                closeSocket();
                return;
            case 2:
                handleRtasr();
                return;
            default:
                updateDuration();
                return;
        }
    }
}
