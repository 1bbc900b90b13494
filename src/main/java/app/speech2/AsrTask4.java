/*
 * Runs one step of a streaming speech-recognition session held by an AsrStreamClient, chosen by
 * action. Action 0 stops the session. It appends an empty final audio chunk, clears the running
 * and recording flags, and posts action 1 to the main handler 40 ms later. Action 1 closes the
 * WebSocket with code 1000 and clears started. Any other action starts the session. It opens a
 * WebSocket to an authenticated URL on the configured host, attaches a callback to the client's
 * recorder and starts recording.
 */
package app.speech2;

import okhttp3.Request;
import okhttp3.WebSocket;

import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;

import app.core2.NetworkUtil;
import app.logging.LogUtil;
import app.model.ModuleHolder;
import app.util3.AudioRecorder;
import app.util3.FileLogger;
import app.util3.MainHandlerHolder;
import app.voice2.VoiceCallbackHandler;

public final class AsrTask4 implements Runnable {
    public final int action;
    public final AsrStreamClient owner;

    public AsrTask4(AsrStreamClient client, int type) {
        this.action = type;
        this.owner = client;
    }

    @Override
    public final void run() {
        AsrStreamClient client;
        // Action 0 begins a stop, 1 completes it, and every other value, such as 2, starts a
        // session.
        switch (action) {
            case 0:
                client = owner;
                // The empty chunk, flagged 2, is appended while the socket is still open and
                // before the flags drop.
                client.appendAudio(0, 2, new byte[0]);
                client.running = false;
                client.sendQueue.recording = false;
                // The socket is not closed here; the close runs as action 1 on the main handler 40
                // ms after the final chunk was appended.
                MainHandlerHolder.mainHandler.postDelayed(new AsrTask4(client, 1), 40L);
                FileLogger.logDebug("ASRModelImplIfApi", "ASR stopped");
                break;
            case 1:
                client = owner;
                WebSocket currentSocket = client.webSocket;
                // A null socket is skipped, and the field is nulled after closing, so a second
                // close request does nothing.
                if (currentSocket != null) {
                    currentSocket.close(1000, "finished");
                    client.webSocket = null;
                }

                client.started = false;
                break;
            default:
                client = owner;
                try {
                    String appId = Key.getIflyApiKey(true);
                    String apiSecret = Key.getIflyApiSecret(true);
                    String escapedPath = "ws://" + NetworkUtil.getHost() + "/v2/ist";
                    // The URL is signed with the key and secret read just before; a failure
                    // anywhere from here to recorder.start lands in the catch below.
                    String authUrl = AsrStreamClient.buildAuthUrl(escapedPath, appId, apiSecret);

                    ModuleHolder requestDef = new ModuleHolder(5);
                    requestDef.setUrl(authUrl);
                    Request request = requestDef.buildRequest();
                    client.webSocket = client.eventBus.newWebSocket(request, new ModelSocketListener(2, client));
                    AudioRecorder recorder = client.sendQueue;
                    // The listener is set before start so the recorder has its callback from the
                    // first captured audio.
                    recorder.listener = new VoiceCallbackHandler(7, client);
                    recorder.start();
                } catch (Exception e) {
                    LogUtil.logException(e, new StringBuilder("Error starting ASR: "), "ASRModelImplIfApi");
                    // On failure running is cleared, so the session counts as not running, and the
                    // error is logged with the exception.
                    client.running = false;
                    new ErrorMsg("ASRModelImplIfApi", 1, "Failed to start ASR: " + e.getMessage());
                }
                break;
        }
    }
}
