/*
 * Runs one of several jobs on a SparkVoiceAssistant, chosen by the action code. Codes 0 and 1 end
 * the websocket session by sending an empty frame and closing the socket. Code 1 also swallows
 * errors and, if the assistant is started and its chat executor is still open, posts job 2 to the
 * main thread 300 ms later. Code 2 and any code other than 0 to 4 call connect, 3 releases audio,
 * and 4 dispatches the chat list to its listener.
 */
package app.speech2;

import app.chat2.ChatResultHandler;
import app.util3.MainHandlerHolder;

public final class TtsTask implements Runnable {
    public final int action;
    public final SparkVoiceAssistant tts;

    public void runAction() {
        int i = this.action;
        SparkVoiceAssistant sparkVoiceAssistant = this.tts;
        switch (i) {
            case 0:
                if (sparkVoiceAssistant.webSocket != null) {
                    // The empty frame is sent before close, while the socket is still open. An
                    // exception here escapes the job, unlike in case 1.
                    sparkVoiceAssistant.sendAudioFrame(0, 2, new byte[0]);
                    sparkVoiceAssistant.webSocket.close(1000, "stop");
                    sparkVoiceAssistant.webSocket = null;
                }
                sparkVoiceAssistant.recording = false;
                return;
            case 1:
                if (sparkVoiceAssistant.webSocket != null) {
                    try {
                        sparkVoiceAssistant.sendAudioFrame(0, 2, new byte[0]);
                    } catch (Exception e) {
                    }
                    // Each step is wrapped separately, so a failed frame send still lets the close
                    // run.
                    try {
                        sparkVoiceAssistant.webSocket.close(1000, "user stopped TTS");
                    } catch (Exception e2) {
                    }
                    // Nulled even if close threw, so no later job uses the closed socket.
                    sparkVoiceAssistant.webSocket = null;
                }
                sparkVoiceAssistant.recording = false;
                // The reconnect waits 300 ms and is skipped once the assistant is no longer
                // started or its chat executor has been shut down.
                if (sparkVoiceAssistant.started && !sparkVoiceAssistant.chatExecutor.isShutdown()) {
                    MainHandlerHolder.mainHandler.postDelayed(new TtsTask(sparkVoiceAssistant, 2), 300L);
                    return;
                }
                return;
            case 2:
                sparkVoiceAssistant.connect();
                return;
            case 3:
                sparkVoiceAssistant.releaseAudio();
                return;
            case 4:
                // Clears the scheduled flag and stamps the time before the current chat items are
                // dispatched.
                sparkVoiceAssistant.updateScheduled = false;
                sparkVoiceAssistant.lastUpdateTime = System.currentTimeMillis();
                ChatResultHandler chatResultHandler = sparkVoiceAssistant.chatListListener;
                if (chatResultHandler != null) {
                    chatResultHandler.dispatchResult(sparkVoiceAssistant.chatItems);
                    return;
                }
                return;
            default:
                String appId = SparkVoiceAssistant.APP_ID;
                sparkVoiceAssistant.connect();
                return;
        }
    }

    public TtsTask(SparkVoiceAssistant sparkVoiceAssistant, int i) {
        this.action = i;
        this.tts = sparkVoiceAssistant;
    }

    @Override
    public final void run() {
        runAction();
    }
}
