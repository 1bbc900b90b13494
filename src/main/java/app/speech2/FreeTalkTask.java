/*
 * Runs one step of a websocket transcription session on FreeTalkModelImpl2, chosen by taskType.
 * Type 0 opens the socket, a one-second poll schedule and the recording service. Type 1 stops
 * recording, sends the closing audio frame, and posts a finish task to the main thread 40 ms
 * later. Type 2 is the poll tick. Any other value finishes by clearing the session flags and
 * closing the socket. Type 0's error path undoes what it set up and reports an ErrorMsg to the
 * translate listener.
 */
package app.speech2;

import okhttp3.Request;

import android.content.Context;
import android.content.Intent;

import app.config2.AppStateHolder;
import app.core2.NetworkUtil;
import app.model.ModuleHolder;
import app.util3.AppUtils;
import app.util3.MainHandlerHolder;

import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.service.AudioRecordService;

import app.logging.LogUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;


// 四个子任务
public final class FreeTalkTask implements Runnable {
    /**
     * Types this class creates for itself; 0 (start) and 1 (stop) have no names.
     */
    private static final int TASK_POLL = 2;
    private static final int TASK_FINISH = 3;

    public final FreeTalkModelImpl2 owner;
    public final int taskType;
    public FreeTalkTask(FreeTalkModelImpl2 owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (taskType){
            case 0: {
                try {
                    String apiKey = Key.getIflyApiKey(AppStateHolder.state.isCloudMode());
                    String apiSecret = Key.getIflyApiSecret(AppStateHolder.state.isCloudMode());
                    // The signed URL comes from buildAuthUrl with the key pair chosen by cloud
                    // mode; the plain ws scheme targets the host from NetworkUtil.
                    String baseUrl = "ws://" + NetworkUtil.getHost() + "/v2/ist";
                    String authUrl = FreeTalkModelImpl2.buildAuthUrl(baseUrl, apiKey, apiSecret);

                    ModuleHolder m = new ModuleHolder(5);
                    m.setUrl(authUrl);
                    Request request = m.buildRequest();
                    owner.webSocket = owner.client.newWebSocket(request, new ModelSocketListener(3, owner));

                    System.currentTimeMillis();

                    // 每秒调度一次 pollTask
                    if (owner.scheduler != null && !owner.scheduler.isShutdown()) owner.scheduler.shutdown();
                    owner.scheduler = Executors.newScheduledThreadPool(1);
                    owner.scheduler.scheduleWithFixedDelay(new FreeTalkTask(owner, TASK_POLL),
                            0, 1, TimeUnit.SECONDS);

                    Intent intent = new Intent(owner.context, AudioRecordService.class);
                    owner.context.startService(intent);
                    owner.context.bindService(intent, owner.serviceConnection, Context.BIND_AUTO_CREATE);
                    // bindService connects asynchronously, so recording starts here only if a
                    // connection from an earlier bind is still marked bound.
                    if (owner.serviceBound && owner.audioService != null) {
                        owner.audioService.startRecording();
                    }
                } catch (Exception e) {
                    LogUtil.logException(e, new StringBuilder("startRTASR error: "), "FreeTalkModelImplIfApi");
                    // Undoes the start: marks the session not running, stops polling, closes and
                    // forgets the socket, then reports code 1 with the exception message.
                    owner.running = false;
                    if (owner.scheduler != null && !owner.scheduler.isShutdown()) owner.scheduler.shutdown();
                    if (owner.webSocket != null) {
                        owner.webSocket.close(1000, "finished");
                        owner.webSocket = null;
                    }

                    ErrorMsg errorMsg = new ErrorMsg("FreeTalkModelImplIfApi", 1, e.getMessage());
                    if (owner.translateListener != null){
                        owner.translateListener.handle(errorMsg);
                    }
                }
                break;
            }
            case 1:{
                if (owner.scheduler != null && !owner.scheduler.isShutdown()) owner.scheduler.shutdown();
                // Stopping and unbinding need both the bound flag and a service reference;
                // otherwise only the closing frame below is sent.
                if (owner.serviceBound && owner.audioService != null) {
                    owner.audioService.stopRecording();
                    AppUtils.unbindServiceSafely(owner.context, owner.serviceConnection);
                    owner.serviceBound = false;
                }
                // 发送最后一个 frame status=2
                byte[] last = new byte[0];
                owner.sendAudio(0, 2, last);
                // 延迟关闭 webSocket
                MainHandlerHolder.mainHandler.postDelayed(new FreeTalkTask(owner, TASK_FINISH), 40L);
                break;
            }
            case 2: {
                System.currentTimeMillis();
                break;
            }
            default:{
                // Clears running, started and pendingText before closing, so the next session
                // begins from cleared state.
                owner.running = false;
                owner.started = false;
                owner.pendingText = null;

                if (owner.webSocket != null) {
                    // 1000 = 正常关闭
                    owner.webSocket.close(1000, "finished");
                    owner.webSocket = null;
                }
            }
        }
    }
}
