/*
 * OkHttp WebSocket listener that carries one TTSRequest for TtsModelImpl. On open it sends a
 * single JSON request with the app id, voice, audio format and Base64 text. Each incoming message
 * is checked for a zero code, and its Base64 audio is decoded and passed to every registered
 * TtsModelCallback. A data status of 2 closes the socket. A final frame, a non-zero code or a
 * connection failure each clear playing, report the end for the request's tag and move on to the
 * next queued request.
 */
package app.speech2;

import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.TTSRequest;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArraySet;

import app.config2.TtsModelCallback;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import app.logging.LogUtil;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class TtsSocketListener extends WebSocketListener {
    public final TtsModelImpl owner;
    public final TTSRequest request;

    public TtsSocketListener(TtsModelImpl owner, TTSRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onClosed(WebSocket session, int code, String reason) {
        FileLogger.logDebug("TTSModelImplIfApi", "WebSocket onClosed: ".concat(reason));
    }

    @Override
    public final void onClosing(WebSocket session, int code, String reason) {
        FileLogger.logDebug("TTSModelImplIfApi", "WebSocket onClosing: ".concat(reason));
        // Answers the server's close with normal code 1000 so the close handshake completes.
        session.close(1000, null);
    }

    /**
     * A failed connection ends this request like a finished one, so the queue keeps advancing.
     */
    @Override
    public final void onFailure(WebSocket webSocketConnection, Throwable exc, Response response) {
        LogUtil.logFailure(exc, new StringBuilder("WebSocket failure: "), "TTSModelImplIfApi");
        TtsModelImpl ttsModelImpl = this.owner;
        ttsModelImpl.playing = false;
        ttsModelImpl.notifyPlayEnd(this.request.getTag());
        ttsModelImpl.playNextFromQueue();
    }

    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        TtsModelImpl ttsModelImpl = this.owner;
        String tag = this.request.getTag();
        try {
            // A missing code, data status or message field throws inside the try and is only
            // logged; in that case playing is not cleared and the queue does not advance.
            JsonObject jsonObject = (JsonObject) GsonHolder.gson.b(text, JsonObject.class);
            int code = jsonObject.get("code").getAsInt();
            if (code == 0) {
                JsonObject data = jsonObject.getAsJsonObject("data");
                if (data != null) {
                    if (data.has("audio")) {
                        JsonElement audio = data.get("audio");
                        if (!(audio instanceof JsonNull)) {
                            // Flag 0 is Base64.DEFAULT; a JSON null audio is skipped, but the
                            // status check below still runs.
                            byte[] decode = Base64.decode(audio.getAsString(), 0);
                            // Listeners are read under the owner's lock, and each decoded chunk is
                            // passed along with the request tag.
                            synchronized (ttsModelImpl) {
                                if (!((CopyOnWriteArraySet) ttsModelImpl.listeners).isEmpty() && decode != null) {
                                    for (TtsModelCallback callback : (CopyOnWriteArraySet<TtsModelCallback>) ttsModelImpl.listeners) {
                                        callback.feedAudioData(tag, decode);
                                    }
                                }
                            }
                        }
                    }
                    // Status 2 marks the last frame: the socket is closed with reason finished and
                    // the next queued request starts.
                    if (data.get("status").getAsInt() == 2) {
                        WebSocket webSocketConnection = (WebSocket) ttsModelImpl.handle;
                        if (webSocketConnection != null) {
                            webSocketConnection.close(1000, "finished");
                        }
                        ttsModelImpl.playing = false;
                        ttsModelImpl.notifyPlayEnd(tag);
                        ttsModelImpl.playNextFromQueue();
                    }
                }
            } else {
                // Any non-zero code ends the request the same way as a last frame, after the
                // server message is logged.
                FileLogger.logError("TTSModelImplIfApi", "TTS Error code: " + code + ", message: " + jsonObject.get("message").getAsString());
                WebSocket webSocketConnection2 = (WebSocket) ttsModelImpl.handle;
                if (webSocketConnection2 != null) {
                    webSocketConnection2.close(1000, "error");
                }
                ttsModelImpl.playing = false;
                ttsModelImpl.notifyPlayEnd(tag);
                ttsModelImpl.playNextFromQueue();
            }
        } catch (Exception e) {
            LogUtil.logFailure(e, new StringBuilder("handleJsonMsg error: "), "TTSModelImplIfApi");
        }
    }

    /**
     * Sends the whole request in one message with data status 2, so the text goes out as a single
     * final frame.
     */
    @Override
    public final void onOpen(WebSocket session, Response response) {
        FileLogger.logDebug("TTSModelImplIfApi", "WebSocket onOpen");
        TTSRequest request = this.request;
        FileLogger.logDebug("TTSModelImplIfApi", "sendTtsRequest request = " + request);
        int speed = request.getSpeed();
        Integer num = 50;
        // z is computed before num is remapped, so only a requested speed other than 50 adds a
        // speed field. A speed of 30 sends 50, 70 sends 60, and any other non-50 value such as 40
        // sends 53.
        boolean z = num.intValue() != speed;
        if (speed == 30) {
            num = 50;
        } else if (speed != 70) {
            num = 53;
        } else {
            num = 60;
        }
        JsonObject root = new JsonObject();
        JsonObject common = new JsonObject();
        common.addProperty("app_id", Key.getIflyAppId(true));
        root.add("common", common);
        JsonObject business = new JsonObject();
        business.addProperty("aue", "raw");
        // Raw 16 kHz 16-bit linear PCM is requested, with pitch and volume fixed at 50.
        business.addProperty("auf", "audio/L16;rate=16000");
        business.addProperty("vcn", request.getSpokenMan());
        if (z) {
            business.addProperty("speed", num.intValue());
        }
        business.addProperty("pitch", 50);
        business.addProperty("volume", 50);
        business.addProperty("tte", "UTF8");
        root.add("business", business);
        JsonObject data = new JsonObject();
        data.addProperty("status", 2);
        // Flag 2 is Base64.NO_WRAP, so the encoded UTF-8 text contains no line breaks.
        data.addProperty("text", android.util.Base64.encodeToString(request.getText().getBytes(StandardCharsets.UTF_8), 2));
        root.add("data", data);
        // The root object is serialized and sent over the session that just opened.
        String json = GsonHolder.gson.h(root);
        ((WebSocket) session).send(json);
    }
}
