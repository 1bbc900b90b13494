/*
 * Streams microphone audio to a speech recognizer over a WebSocket and runs the call lifecycle
 * around it. startCall() starts and binds a background recording service. Audio chunks then reach
 * sendAudio(), which buffers them, cuts them into fixed-size frames and sends them as JSON
 * messages: the first carries the app and business parameters, later ones only a status and Base64
 * audio. stopCall() and release() tear this down in order, and saveHistory() appends the collected
 * chatHistory items to a JSON list kept in preferences. Sending needs socketSender, connected and
 * audioActive to be set elsewhere, while firstFrameSent and pendingAudio carry state from one call
 * to the next.
 */
package app.speech2;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import okhttp3.HttpUrl;

import app.util3.AudioFocusHelper;
import app.chat2.RecordServiceConnection;
import app.config2.TtsManagerHolder;
import app.media.LanguageConstant;
import app.network.SdkInitListener;
import app.state.AiSessionState;
import app.logging.LogUtil;
import app.task3.ActivityResultCallback;
import app.util3.AppUtils;
import app.util3.GsonHolder;

import com.bumptech.glide.manager.r_2;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.service.AiCallRecordService;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 【智能对话会话模型实现】
 * - 负责录音服务绑定、WebSocket 音频帧发送与识别结果文本解析
 */
public final class AiChatSession implements ModelController {
    /**
     * Bytes per audio frame. While a stream is open, sendAudio() sends only whole 1280-byte frames
     * and keeps any shorter tail in pendingAudio for the next call.
     */
    private static final int FRAME_SIZE = 1280;
    /**
     * Minimum gap between two sendFrame() messages. A frame asked for 15 ms after the last one
     * first sleeps the remaining 25 ms.
     */
    private static final int SEND_INTERVAL_MS = 40;

    public final Context context;
    public final ExecutorService executor;

    /**
     * This guards startCall() against running twice. Only stopCall() clears it.
     */
    public volatile boolean running = false;

    /**
     * sendAudio() does nothing unless this is true and socketSender is non-null; otherwise the
     * chunk is dropped, not buffered.
     */
    public volatile boolean connected = false;
    /**
     * Items collected during the session; saveHistory() appends all of them to the stored list.
     */
    public final ArrayList<AIChatListItem> chatHistory = new ArrayList<>();
    public final OkHttpClient client = new OkHttpClient();

    public WebSocket socketSender;
    /**
     * False until sendFirstFrame() has sent the status-0 message that carries the parameters;
     * sendAudio() reads it to decide whether the next frame must be that first message.
     */
    public volatile boolean firstFrameSent = false;
    /**
     * While false, sendAudio() only gathers audio in pendingAudio and sendFrame() refuses to send,
     * so audio captured before activation is kept and sent later as one batch.
     */
    public volatile boolean audioActive = false;
    /**
     * Wall-clock time of the last sendFrame() message, used for its 40 ms pacing; sendFirstFrame()
     * does not update it.
     */
    public long lastSendTime = 0;
    /**
     * Audio received but not yet sent: either a tail shorter than a frame, or everything received
     * while audioActive was false. It is put in front of the next chunk.
     */
    public byte[] pendingAudio;


    public ResultCallback resultCallback;
    public ResultCallback stateCallback;
    public ResultCallback errorCallback;
    /**
     * Filled by setStatusCallback().
     */
    public ResultCallback completeCallback;
    public final IflyLlmModel sessionManager;
    public AiCallRecordService recordService;
    public boolean serviceBound = false;
    public final RecordServiceConnection serviceConnection = new RecordServiceConnection(1, this);

    /**
     * Takes the application context from AppUtils and creates three things: the single-thread
     * executor that stopCall() posts its task to, the session manager, and that manager's result
     * and error listeners.
     */
    public AiChatSession() {
        context = AppUtils.appContext;
        executor = Executors.newSingleThreadExecutor();
        sessionManager = new IflyLlmModel();
        sessionManager.resultListener = new ActivityResultCallback(10, this);
        sessionManager.errorListener = new SdkInitListener(29);
    }

    /**
     * 生成带 HMAC-SHA256 签名的鉴权 URL
     */
    public static String buildAuthUrl(String requestUrl, String apiKey, String apiSecret)
            throws MalformedURLException, InvalidKeyException, NoSuchAlgorithmException {
        URL url = new URL(requestUrl.replace("ws://", "https://"));
        // The date uses the US locale and the GMT zone, so the device locale cannot change it and
        // the signed value matches the date query parameter exactly.
        DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(Calendar.getInstance().getTime());
        // The signed text is three newline-separated lines: the host header, the date header and
        // the request line with the URL path. The headers value in the authorization string names
        // exactly these three, in this order.
        String signatureOrigin = "host: " + url.getHost() + "\ndate: " + date + "\nGET " + url.getPath() + " HTTP/1.1";
        Mac mac = Mac.getInstance("HmacSHA256");
        Charset charset = StandardCharsets.UTF_8;
        mac.init(new SecretKeySpec(apiSecret.getBytes(charset), "HmacSHA256"));
        // Base64 of the raw HMAC-SHA256 digest, keyed with apiSecret; NO_WRAP keeps it on one line
        // so it can sit inside a query parameter.
        String signature = Base64.encodeToString(mac.doFinal(signatureOrigin.getBytes(charset)), Base64.NO_WRAP);
        // The authorization value is itself Base64 of a comma-separated string holding the API
        // key, the algorithm, the signed header list and the signature.
        String authorization = Base64.encodeToString(("api_key=\"" + apiKey
                + "\", algorithm=\"hmac-sha256\", headers=\"host date request-line\", signature=\""
                + signature + "\"").getBytes(charset), Base64.NO_WRAP);
        HttpUrl.Builder builder = HttpUrl.parse(requestUrl.replace("ws://", "https://")).newBuilder();
        builder.addQueryParameter("authorization", authorization);
        builder.addQueryParameter("date", date);
        builder.addQueryParameter("host", url.getHost());
        return builder.build().toString().replace("https://", "ws://");
    }

    /**
     * 拼接识别结果 ws → cw → w 中的文字
     */
    public static String extractText(com.google.gson.JsonObject result) {
        // Walks ws → cw → w and joins every w string in order, skipping entries that lack a key.
        // For ws=[{cw:[{w:"he"}]},{cw:[{w:"llo"}]}] it returns "hello"; an object with no ws gives
        // an empty string.
        StringBuilder sb = new StringBuilder();
        if (result.has("ws")) {
            for (Object wsItem : result.getAsJsonArray("ws").asList()) {
                com.google.gson.JsonObject ws = ((com.google.gson.JsonElement) wsItem).getAsJsonObject();
                if (ws.has("cw")) {
                    for (Object cwItem : ws.getAsJsonArray("cw").asList()) {
                        com.google.gson.JsonObject cw = ((com.google.gson.JsonElement) cwItem).getAsJsonObject();
                        if (cw.has("w")) {
                            sb.append(cw.get("w").getAsString());
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void startCall() {
        if (running) return;
        running = true;
        // 预播放静音触发音频焦点
        AudioFocusHelper.playSilenceForFocus(context);

        // The service is both started and bound: it keeps running on its own, the binding gives
        // access to recordService, and release() unbinds and stops it.
        Intent serviceIntent = new Intent(context, AiCallRecordService.class);
        context.startService(serviceIntent);
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void stopCall() {
        running = false;
        // After release() has shut the executor down, stopCall() queues nothing.
        if (executor != null && !executor.isShutdown()) {
            // The queued AiCallAsrTask runs on the single executor thread, after any work already
            // queued there.
            executor.execute(new AiCallAsrTask(this, 0));
        }

        // 停止会话管理器
        sessionManager.stop();
        // Clears the shared TTS manager's listener so it no longer reports to this session.
        TtsManagerHolder.ttsManager.setListener(null);
        // 停止后台录音
        if (serviceBound) {
            if ((recordService != null)) {
                // Only the foreground notification is stopped here; the service itself stays bound
                // until release().
                recordService.stopForegroundNotification();
            }
        }
        // 通知状态回调
        StateInfo stateInfo = new StateInfo(AiSessionState.STOPPED);
        // STOPPED is reported on every stopCall(), including the one that release() makes.
        if ((stateCallback != null)) {
            stateCallback.onResult(stateInfo);
        }
    }

    @Override
    public void release() {
        // stopCall() runs before shutdown so its queued task is still accepted. shutdown() lets that
        // task finish.
        stopCall();
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
        if (serviceBound) {
            AppUtils.unbindServiceSafely(context, serviceConnection);
            // Reset so that a second release() does not unbind again.
            serviceBound = false;
        }
        LogUtil.stopServiceSafely(context, AiCallRecordService.class);
    }

    @Override
    public void setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    @Override
    public void setStateCallback(ResultCallback callback) {
        this.stateCallback = callback;
    }

    @Override
    public void setErrorCallback(ResultCallback callback) {
        this.errorCallback = callback;
    }

    @Override
    public void setStatusCallback(ResultCallback callback) {
        this.completeCallback = callback;
    }

    @Override
    public void saveHistory() {
        // 读取已有缓存（历史数据存储在本地）
        SharedPreferences prefs = (SharedPreferences) r_2.o().c;
        // An empty string or a missing key means no history has been saved yet, and a new list is
        // started.
        String json = prefs.getString("ai_chat_cache", "");
        List<AIChatListItem> history;
        if (TextUtils.isEmpty(json)) {
            history = new ArrayList<>();
        } else {
            Type listType = new ChatListTypeToken2().getType();
            history = GsonHolder.gson.fromJson(json, listType);
        }
        // 将新会话记录添加到历史列表
        history.addAll(chatHistory);
        // 保存回缓存
        String newJson = GsonHolder.gson.toJson(history);
        // Each call appends the whole of chatHistory, so calling it again without clearing
        // chatHistory writes the same items a second time.
        r_2.o().A("ai_chat_cache", newJson);
    }

    @Override
    public void resumeCall() {
        // recordService is null until the service binding sets it, so pause and resume do nothing
        // before then.
        if (recordService != null) {
            recordService.unmuteRecording();
        }
    }

    @Override
    public void pauseCall() {
        if (recordService != null) {
            recordService.muteRecording();
        }
    }

    /**
     * Called with the bytes just read and a status: 2 marks the last chunk, any other value a
     * middle chunk. It is synchronized so buffering and frame order stay intact; the pacing sleep
     * in sendFrame() happens while this lock is held.
     */
    public final synchronized void sendAudio(int readBytes, int status, byte[] audioData) {
        final WebSocket sender = socketSender;
        if (sender == null || !connected) return;

        byte[] data;
        // Leftover audio goes in front of the new bytes, so 300 pending plus readBytes 2000 gives
        // a 2300-byte buffer. Only the first readBytes bytes of audioData are used, and they are
        // copied so the buffer kept in pendingAudio does not share the caller's array.
        if (pendingAudio != null && pendingAudio.length > 0) {
            byte[] combined = new byte[pendingAudio.length + readBytes];
            System.arraycopy(pendingAudio, 0, combined, 0, pendingAudio.length);
            System.arraycopy(audioData, 0, combined, pendingAudio.length, readBytes);
            data = combined;
            pendingAudio = null;
        } else {
            byte[] copy = new byte[readBytes];
            System.arraycopy(audioData, 0, copy, 0, readBytes);
            data = copy;
        }

        if (!audioActive) {
            // While inactive, each chunk is folded into pendingAudio, which keeps growing until
            // audio is activated; the last-chunk status is not acted on here.
            pendingAudio = data;
            return;
        }

        if (status == 2) {
            // If the last chunk comes before anything was sent, up to its first 1280 bytes go in
            // the status-0 first message and the rest in one status-2 message. So 3000 bytes are
            // sent as 1280 then 1720, and 800 bytes as 800 then an empty status-2 frame that
            // closes the stream.
            if (!firstFrameSent) {
                int len = Math.min(data.length, FRAME_SIZE);
                sendFirstFrame(sender, data, len);
                if (data.length > len) {
                    byte[] remaining = new byte[data.length - len];
                    System.arraycopy(data, len, remaining, 0, remaining.length);
                    sendFrame(remaining.length, 2, remaining);
                } else {
                    sendFrame(0, 2, new byte[0]);
                }
            } else {
                // The final message carries all remaining bytes as one frame, which may be longer
                // or shorter than FRAME_SIZE.
                sendFrame(data.length, 2, data);
            }
            // Cleared so no audio from this stream is carried into the next one.
            pendingAudio = null;
        } else {
            int offset = 0;
            // Only whole frames are sent: 2300 bytes give one 1280-byte frame and leave 1020 in
            // pendingAudio.
            while (offset + FRAME_SIZE <= data.length) {
                byte[] frame = new byte[FRAME_SIZE];
                System.arraycopy(data, offset, frame, 0, frame.length);
                // The first whole frame of a stream goes out as the parameter message; later
                // frames are sent with status 1.
                if (!firstFrameSent) {
                    sendFirstFrame(sender, frame, frame.length);
                } else {
                    sendFrame(frame.length, 1, frame);
                }
                offset += FRAME_SIZE;
            }
            if (offset < data.length) {
                pendingAudio = new byte[data.length - offset];
                System.arraycopy(data, offset, pendingAudio, 0, pendingAudio.length);
            }
        }
    }

    /**
     * Builds the opening message with common, business and data sections. data.status is always 0,
     * and audio is the first len bytes in Base64, or an empty string when len is 0. It neither
     * checks audioActive nor paces the send, and it sets firstFrameSent only after sending.
     */
    public final void sendFirstFrame(WebSocket sender, byte[] data, int len) {
        if (sender == null) return;
        // 首帧包含公共参数、业务参数和数据
        com.google.gson.JsonObject root = new com.google.gson.JsonObject();

        // common（公共参数）
        com.google.gson.JsonObject common = new com.google.gson.JsonObject();
        common.addProperty("app_id", Key.getIflyAppId(true));
        root.add("common", common);

        // business（业务参数）
        com.google.gson.JsonObject business = new com.google.gson.JsonObject();
        business.addProperty("aue", "raw");
        business.addProperty("language", "msft");
        business.addProperty("domain", "ist_mul_msft");
        business.addProperty("accent", "mandarin");
        // The candidate language list is read from LanguageConstant each time a stream opens.
        business.addProperty("language_name", LanguageConstant.getCandidateLanguages());
        business.addProperty("dwa", "wpgs");
        business.addProperty("eos", 3000000);
        business.addProperty("rate", "16000");
        root.add("business", business);

        // data（首帧固定 status=0）
        com.google.gson.JsonObject d = new com.google.gson.JsonObject();
        d.addProperty("status", 0);
        if (len > 0) {
            d.addProperty("audio", android.util.Base64.encodeToString(data, 0, len, android.util.Base64.NO_WRAP));
        } else {
            d.addProperty("audio", "");
        }
        root.add("data", d);

        sender.send(GsonHolder.gson.toJson(root));
        firstFrameSent = true;
    }

    /**
     * Only the first dataLen bytes of data are encoded. If audioActive has turned false, the frame
     * is dropped without buffering.
     */
    public final void sendFrame(int dataLen, int status, byte[] data) {
        if (socketSender == null) return;
        if (!audioActive) return;
        long now = System.currentTimeMillis();
        long elapsed = now - lastSendTime;
        if (elapsed < SEND_INTERVAL_MS) {
            try {
                // An interrupt cuts the wait short and the frame is still sent; the interrupt
                // status is not restored.
                Thread.sleep(SEND_INTERVAL_MS - elapsed);
            } catch (InterruptedException ignored) {
            }
        }
        // The time is taken after the sleep, so the next gap is measured from the actual send.
        lastSendTime = System.currentTimeMillis();

        com.google.gson.JsonObject root = new com.google.gson.JsonObject();
        com.google.gson.JsonObject d = new com.google.gson.JsonObject();
        d.addProperty("status", status);
        d.addProperty("audio", android.util.Base64.encodeToString(data, 0, dataLen, android.util.Base64.NO_WRAP));
        root.add("data", d);

        socketSender.send(GsonHolder.gson.toJson(root));
    }

}
