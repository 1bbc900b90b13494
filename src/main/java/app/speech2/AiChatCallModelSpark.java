/*
 * Runs a streaming voice call over a WebSocket whose every JSON frame carries recognition,
 * dialogue and speech-synthesis settings along with the audio. startCall() starts and binds the
 * recording service through serviceConnection. connect() opens the socket at a URL signed with
 * HMAC-SHA256, and sendAudioFrame() wraps each PCM chunk in a header, parameter and payload
 * message, keeping frames at least 40 ms apart. Messages live in chatItems, which addMessage(),
 * appendMessageText() and replaceMessageText() edit and hand whole to resultListener; appends
 * refresh the list at most once per 80 ms. Playback state is shared through ttsPlaying,
 * audioFocusRequest and the playing flag on the latest reply, and stopCall() queues the socket
 * close, stops playback and unbinds the service.
 */
package app.speech2;

import model.AudioFocusHandler;
import app.model.ModuleHolder;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Base64;

import okhttp3.HttpUrl;

import app.config2.AppStateHolder;
import app.config2.LicenseManagerHolder;
import app.chat2.RecordServiceConnection;
import app.state.AiSessionState;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.AudioTrackPlayer;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import app.util3.MainHandlerHolder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.SimpleLocation;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.service.AiCallRecordService;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * AI 通话模型实现 (科大讯飞星火)
 * <p>
 * [WebSocket API]
 * 地址: wss://sparkos.xfyun.cn/v1/openapi/chat
 * 鉴权: HMAC-SHA256
 * <p>
 * [发送数据 (Send)]
 * Payload:
 * - audio: PCM 音频数据 (Base64编码, 16k 16bit 单声道)
 */
public final class AiChatCallModelSpark implements ModelController {
    /**
     * All three keys are static, so they are read once, when the class is initialised, using the
     * cloud-mode flag at that moment; switching mode later does not change them.
     */
    public static final String appId = Key.getIflyAppId(AppStateHolder.state.isCloudMode());
    public static final String apiKey = Key.getIflyApiKey(AppStateHolder.state.isCloudMode());
    public static final String apiSecret = Key.getIflyApiSecret(AppStateHolder.state.isCloudMode());
    public final Context context;
    public final String userId;

    /**
     * Shared HTTP client from which connect() opens each WebSocket.
     */
    public final OkHttpClient pendingRequests = new OkHttpClient();
    public final AudioTrackPlayer audioPlayer;
    /**
     * Frames and the socket close both run on this single thread, so a close queued by stopCall() runs
     * only after frames already submitted.
     */
    public final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();

    /**
     * Messages in display order; the whole list is handed to resultListener, appended by
     * saveHistory(), and items are replaced by index except when updatePlaying() flips the playing
     * flag in place.
     */
    public final ArrayList<AIChatListItem> chatItems = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList<>();


    public WebSocket socket;
    public String sessionId;

    public ResultCallback stateListener;
    public ResultCallback resultListener;
    public ResultCallback errorListener;
    public ResultCallback ttsListener;
    public AudioManager audioManager;
    public AudioFocusRequest audioFocusRequest;

    /**
     * Volatile so a write on one thread is seen on others; running guards startCall(), connected
     * gates sendAudioFrame() and resumeCall(), and ttsPlaying gates stopTts().
     */
    public volatile boolean running = false;
    public volatile boolean connected = false;
    public volatile boolean ttsPlaying = false;
    public volatile boolean stopping = false;

    public AiCallRecordService recordService;
    /**
     * Guards the unbind in stopCall(), which resets it to false.
     */
    public boolean serviceBound = false;
    /**
     * Frames sent so far; while it is 0 a non-final frame carries status 0, afterwards status 1.
     */
    public int frameCount = 0;
    /**
     * Time of the previous send, used to keep frames at least 40 ms apart.
     */
    public long lastSendTime = 0;
    public byte[] audioBuffer;
    /**
     * Captured once in the constructor; a 0 in either coordinate leaves the location out of every
     * frame header.
     */
    public float latitude;
    public float longitude;

    public String partialText = "";
    public String finalText = "";
    public String pendingText = "";
    public boolean speaking = false;
    /**
     * Unbinding in stopCall() must use this same connection instance.
     */
    public final RecordServiceConnection serviceConnection = new RecordServiceConnection(4, this);
    /**
     * Refresh throttle for appendMessageText(): the time of the last list refresh, and whether a
     * delayed refresh is already posted.
     */
    public long lastUpdateTime = 0;
    public boolean updateScheduled = false;

    /**
     * Takes the app context and the license string as user id, starts the player at once and
     * copies the stored location if any; with no context, audioManager stays null and
     * requestAudioFocus() does nothing.
     */
    public AiChatCallModelSpark() {
        this.context = AppUtils.appContext;
        this.userId = LicenseManagerHolder.manager.license;
        this.audioPlayer = new AudioTrackPlayer();
        this.audioPlayer.start();

        // 初始化 AudioManager
        if (context != null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        SimpleLocation loc = AppStateHolder.state.location;
        if (loc != null) {
            latitude = (float) loc.getLatitude();
            longitude = (float) loc.getLongitude();
            FileLogger.logDebug("AIChatCallModelImplSpark", "Location: " + latitude + ", " + longitude);
        }
    }

    /**
     * An HMAC-SHA256 over host, date and the GET line, keyed with apiSecret, is Base64-encoded
     * into an authorization string. That string is Base64-encoded again and sent as a query
     * parameter, with the same date and host.
     */
    public static String buildSignedUrl(String apiKey, String apiSecret) throws MalformedURLException, InvalidKeyException, NoSuchAlgorithmException {
        String url = "wss://sparkos.xfyun.cn/v1/openapi/chat";
        // The scheme is swapped to https because java.net.URL and OkHttp's HttpUrl accept only
        // schemes they know; it is swapped back at the end.
        URL mUrl = new URL(url.replace("wss://", "https://"));
        // HTTP-style date in GMT with English day and month names whatever the device locale; the
        // same string must appear in the signed text and in the date parameter.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(Calendar.getInstance().getTime());

        // The lines follow the order named in headers="host date request-line" below, joined by
        // single newlines; a different order or separator gives a different signature.
        String signature = "host: " + mUrl.getHost() + "\ndate: " + date + "\nGET " + mUrl.getPath() + " HTTP/1.1";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(apiSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String sig = Base64.encodeToString(mac.doFinal(signature.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);

        String auth = "api_key=\"" + apiKey + "\", algorithm=\"hmac-sha256\", headers=\"host date request-line\", signature=\"" + sig + "\"";
        String authBase64 = Base64.encodeToString(auth.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

        HttpUrl.Builder urlBuilder = HttpUrl.parse(url.replace("wss://", "https://")).newBuilder();
        // addQueryParameter encodes each value, so the Base64 text can be passed as it is.
        urlBuilder.addQueryParameter("authorization", authBase64);
        urlBuilder.addQueryParameter("date", date);
        urlBuilder.addQueryParameter("host", mUrl.getHost());
        return urlBuilder.build().toString().replace("https://", "wss://");
    }

    // 解析讯飞返回的 JSON
    public static String parseRecognizedText(String json) {
        // Joins the w field of every cw entry of every ws entry under text, in order; for example
        // ws [{cw:[{w:"he"}]},{cw:[{w:"llo"}]}] gives "hello". A missing text or ws yields "", and
        // any parse or shape error is caught and also yields "".
        try {
            JsonObject root = (JsonObject) GsonHolder.gson.fromJson(json, JsonObject.class);
            StringBuilder sb = new StringBuilder();
            if (root.has("text")) {
                JsonObject text = root.getAsJsonObject("text");
                if (text.has("ws")) {
                    ArrayList ws = new ArrayList(text.getAsJsonArray("ws").asList());
                    for (Object wsItem : ws) {
                        ArrayList cw = new ArrayList(((JsonElement) wsItem).getAsJsonObject().getAsJsonArray("cw").asList());
                        for (Object cwItem : cw) {
                            sb.append(((JsonElement) cwItem).getAsJsonObject().get("w").getAsString());
                        }
                    }
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final void release() {
        // stopCall() runs before shutdown so its socket-close task is already queued. shutdown() still
        // runs queued tasks but rejects new ones.
        stopCall();
        // The player is stopped here even when stopTts() skipped it because no speech was playing.
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
        sendExecutor.shutdown();
        callbackExecutor.shutdown();
    }

    @Override
    public final void saveHistory() {
        // Reads the cached list under ai_chat_cache, appends the current chatItems and stores the
        // whole list again; chatItems is not cleared, so a second call stores the same items
        // again.
        String cache = ((SharedPreferences) com.bumptech.glide.manager.r_2.o().c).getString("ai_chat_cache", "");
        List oldItems;
        if (TextUtils.isEmpty(cache)) {
            oldItems = new ArrayList<>();
        } else {
            oldItems = (List) GsonHolder.gson.fromJson(cache, new AiChatListTypeTokenAlt().getType());
        }
        oldItems.addAll(chatItems);
        com.bumptech.glide.manager.r_2.o().A("ai_chat_cache", GsonHolder.gson.toJson(oldItems));
    }

    @Override
    public final void stopCall() {
        // Cleared first, so startCall() can run again once stopCall() has begun.
        running = false;
        // 在发送线程中关闭 socket
        if (sendExecutor != null && !sendExecutor.isShutdown()) {
            // The close is not queued after the executor is shut down, as happens in release().
            sendExecutor.execute(new SocketTask(this, 0));
        }

        // 停止 TTS（内部会更新 isPlaying = false）
        stopTts();

        // Unbinds only when a binding is marked, stopping the service's foreground notification
        // first when the service reference is set.
        if (serviceBound) {
            if (recordService != null) {
                recordService.stopForegroundNotification();
            }
            AppUtils.unbindServiceSafely(context, serviceConnection);
            // Reset so a repeated stopCall() does not unbind a second time.
            serviceBound = false;
        }
        // STOPPED is reported on every call, even if no call was running.
        StateInfo info = new StateInfo(AiSessionState.STOPPED);
        if (stateListener != null) {
            stateListener.onResult(info);
        }
    }

    @Override
    public final void startCall() {
        // A second startCall() while running would bind the service twice.
        if (running) return;

        running = true;

        // 发送静音音频以获取音频焦点
        AudioFocusHelper.playSilenceForFocus(context);

        // 绑定录音服务
        Intent intent = new Intent(context, AiCallRecordService.class);
        // The service is started and then bound with BIND_AUTO_CREATE; binding results reach
        // serviceConnection, the instance stopCall() unbinds. context must be non-null here.
        context.startService(intent);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final void setStateCallback(ResultCallback listener) {
        this.stateListener = listener;
    }

    @Override
    public final void setResultCallback(ResultCallback listener) {
        this.resultListener = listener;
    }

    @Override
    public final void setErrorCallback(ResultCallback listener) {
        this.errorListener = listener;
    }

    @Override
    public final void setStatusCallback(ResultCallback listener) {
        this.ttsListener = listener;
    }

    @Override
    public final void pauseCall() {
        // Only mutes the recorder; the socket stays open.
        if (recordService != null) recordService.muteRecording();
    }

    @Override
    public final void resumeCall() {
        if (recordService != null) recordService.unmuteRecording();
        // Reopens the socket when it is not connected.
        if (!connected) {
            connect();
        }
    }

    public final void addMessage(int role, String text) {
        // Each message gets a random UUID as its id, the key that appendMessageText() and
        // replaceMessageText() search for.
        String id = UUID.randomUUID().toString();
        chatItems.add(new AIChatListItem(id, role, text));
        if (resultListener != null) resultListener.onResult(chatItems);
    }

    // 追加文本内容到指定 ID 的消息项（流式更新，限制刷新频率）
    public final void appendMessageText(String id, String textToAppend) {
        // A null id or empty text is ignored; an id with no match changes nothing.
        if (id == null || TextUtils.isEmpty(textToAppend)) {
            return;
        }
        // Searches from the end, so the most recent item with this id is found first.
        for (int i = chatItems.size() - 1; i >= 0; i--) {
            if (id.equals(chatItems.get(i).getSid())) {
                AIChatListItem oldItem = chatItems.get(i);
                String newMsg = oldItem.getMsg() + textToAppend;
                // A new item replaces the old one, carrying over its playing flag.
                AIChatListItem newItem = new AIChatListItem(oldItem.getSid(), oldItem.getRole(), newMsg);
                newItem.setPlaying(oldItem.isPlaying());
                chatItems.set(i, newItem);
                // 限流：最多每80ms刷新一次UI
                long now = System.currentTimeMillis();
                long timeSinceLastUpdate = now - lastUpdateTime;
                // Example: last refresh at 1000 ms. An append at 1030 ms posts one refresh after
                // 50 ms, and appends at 1040 and 1060 ms only change the list because
                // updateScheduled is set. If lastUpdateTime is still 1000, an append at 1085 ms
                // refreshes at once and clears the flag.
                if (timeSinceLastUpdate >= 80) {
                    lastUpdateTime = now;
                    updateScheduled = false;
                    if (resultListener != null) resultListener.onResult(chatItems);
                } else if (!updateScheduled) {
                    updateScheduled = true;
                    long delay = 80 - timeSinceLastUpdate;
                    MainHandlerHolder.instance.postDelayed(new SocketTask(this, 3), delay);
                }
                break;
            }
        }
    }

    // 用新文本替换指定 ID 消息项的内容
    public final void replaceMessageText(String id, String newText) {
        // Unlike appending, empty text is accepted and replaces the message; only a null id or
        // text is ignored.
        if (id == null || newText == null) {
            return;
        }
        for (int i = chatItems.size() - 1; i >= 0; i--) {
            if (id.equals(chatItems.get(i).getSid())) {
                AIChatListItem oldItem = chatItems.get(i);
                AIChatListItem newItem = new AIChatListItem(oldItem.getSid(), oldItem.getRole(), newText);
                newItem.setPlaying(oldItem.isPlaying());
                chatItems.set(i, newItem);
                // 直接刷新UI并重置计时（不延迟）
                notifyListUpdate();
                break;
            }
        }
    }

    public final void connect() {
        try {
            // Signing or request-building failures go to errorListener as code 1; connected is not
            // set here.
            String signedUrl = buildSignedUrl(apiKey, apiSecret);
            ModuleHolder builder = new ModuleHolder(5);
            builder.setUrl(signedUrl);
            Request request = builder.buildRequest();
            socket = pendingRequests.newWebSocket(request, new ModelSocketListener(1, this));
        } catch (Exception e) {
            ErrorMsg msg = new ErrorMsg("AIChatCallModelImplSpark", 1, "Connect failed: " + e.getMessage());
            if (errorListener != null) errorListener.onResult(msg);
        }
    }

    public final void notifyListUpdate() {
        // 刷新UI并重置计时
        lastUpdateTime = System.currentTimeMillis();
        // Clearing updateScheduled lets the next throttled append post a new delayed refresh.
        updateScheduled = false;
        if (resultListener != null) resultListener.onResult(chatItems);
    }

    public final void sendAudioFrame(int length, int type, byte[] data) {
        int bitDepth = 16;
        int sampleRate = 16000;
        int defaultLevel = 50;
        int channels = 1;
        int frameSize = 0;
        // Frames that arrive before the socket is open, or while it is not connected, are dropped
        // without sending.
        if (socket == null || !connected) return;

        // 限制发送频率，确保不小于 40ms
        long sendInterval = System.currentTimeMillis() - lastSendTime;
        if (sendInterval < 40) {
            try {
                // Blocks the calling thread for the rest of the 40 ms; for example, 25 ms after
                // the last send it sleeps 15 ms. An interrupt ends the wait early and the frame is
                // still sent.
                Thread.sleep(40 - sendInterval);
            } catch (InterruptedException e) {
                // 忽略中断
            }
        }
        lastSendTime = System.currentTimeMillis();

        // 非结束帧：首帧 status = 0，其余为中间帧 status = 1
        int status1;
        // type 2 marks the closing frame.
        if (type == 2) {
            // 结束帧（status = 2）
            status1 = 2;
        } else {
            status1 = (frameCount == 0) ? 0 : 1;
        }
        // Only the first length bytes of data are encoded; NO_WRAP keeps the Base64 on one line
        // inside the JSON string.
        String audioB64 = Base64.encodeToString(data, 0, length, Base64.NO_WRAP);

        // Header
        JsonObject root = new JsonObject();
        JsonObject header = new JsonObject();
        header.addProperty("app_id", appId);
        header.addProperty("uid", userId);
        header.addProperty("status", status1);
        header.addProperty("stmid", "1");
        header.addProperty("scene", "sos_app");
        header.addProperty("interact_mode", "continuous");

        // 添加位置信息
        if (latitude != 0 && longitude != 0) {
            header.addProperty("msc.lat", latitude);
            header.addProperty("msc.lng", longitude);
        }
        root.add("header", header);

        // Parameter
        JsonObject parameter = new JsonObject();
        // IAT
        JsonObject iat = new JsonObject();
        // The same recognition, dialogue and synthesis settings are repeated in every frame, not
        // only the first.
        JsonObject iatParams = new JsonObject();
        iatParams.addProperty("encoding", "utf8");
        iatParams.addProperty("compress", "raw");
        iatParams.addProperty("format", "json");
        iat.add("iat", iatParams);
        iat.addProperty("vgap", defaultLevel);
        parameter.add("iat", iat);
        // NLP
        JsonObject nlp = new JsonObject();
        JsonObject nlpParams = new JsonObject();
        nlpParams.addProperty("encoding", "utf8");
        nlpParams.addProperty("compress", "raw");
        nlpParams.addProperty("format", "json");
        nlp.add("nlp", nlpParams);
        nlp.addProperty("new_session", "true");
        nlp.addProperty("prompt", "");
        parameter.add("nlp", nlp);
        // TTS
        JsonObject tts = new JsonObject();
        // Synthesis output is requested as raw 16 kHz, 16-bit mono, the same format as the audio
        // being sent.
        tts.addProperty("vcn", "x5_lingxiaoyue_flow");
        tts.addProperty("res_id", "");
        tts.addProperty("res_gender", "");
        tts.addProperty("speed", defaultLevel);
        tts.addProperty("volume", defaultLevel);
        tts.addProperty("pitch", defaultLevel);
        JsonObject ttsTts = new JsonObject();
        ttsTts.addProperty("encoding", "raw");
        ttsTts.addProperty("sample_rate", sampleRate);
        ttsTts.addProperty("channels", channels);
        ttsTts.addProperty("bit_depth", bitDepth);
        ttsTts.addProperty("frame_size", frameSize);
        tts.add("tts", ttsTts);
        parameter.add("tts", tts);
        root.add("parameter", parameter);

        // Payload
        JsonObject payload = new JsonObject();
        JsonObject audio = new JsonObject();
        audio.addProperty("status", status1);
        audio.addProperty("audio", audioB64);
        audio.addProperty("encoding", "raw");
        audio.addProperty("sample_rate", sampleRate);
        audio.addProperty("channels", channels);
        audio.addProperty("bit_depth", bitDepth);
        audio.addProperty("frame_size", frameSize);
        payload.add("audio", audio);
        root.add("payload", payload);

        String json = GsonHolder.gson.toJson(root);
        socket.send(json);
        // Counted after sending, so the first frame still sees frameCount 0.
        frameCount++;
    }

    // 更新最近一条 AI 回复（role = 1）的播放状态
    public final void updatePlaying(boolean play) {
        // Only the latest reply with role 1 is looked at; if it is already playing, nothing is
        // posted.
        if (play) {
            // 找到最后一个AI响应并开始播放
            for (int i = chatItems.size() - 1; i >= 0; i--) {
                if (chatItems.get(i).getRole() == 1) {
                    AIChatListItem oldItem = chatItems.get(i);
                    // 如果已经在播放，避免重复触发
                    if (!oldItem.isPlaying()) {
                        // The flag is changed in place on the item, and a main-thread task is
                        // posted with its id.
                        oldItem.setPlaying(true);
                        String id = oldItem.getSid();
                        MainHandlerHolder.instance.post(new SocketTask(this, id));
                    }
                    break;
                }
            }
        } else {
            // 找到正在播放的AI响应并停止播放
            for (int i = chatItems.size() - 1; i >= 0; i--) {
                // Stops the latest reply whose flag is set, even when newer replies exist.
                if (chatItems.get(i).getRole() == 1 && chatItems.get(i).isPlaying()) {
                    AIChatListItem oldItem = chatItems.get(i);
                    oldItem.setPlaying(false);
                    String id = oldItem.getSid();
                    MainHandlerHolder.instance.post(new SocketTask(this, id));
                    break;
                }
            }
        }
    }

    // 停止TTS播放
    public final void stopTts() {
        // Does nothing when ttsPlaying is already false; clearing it first makes a repeated call
        // return at once.
        if (ttsPlaying) {
            ttsPlaying = false;
            updatePlaying(false);
            if (audioPlayer != null) {
                audioPlayer.stop();
                FileLogger.logDebug("AIChatCallModelImplSpark", "TTS AudioPlayer stopped");
            }
            // 释放 AudioFocus
            if (audioManager != null && audioFocusRequest != null) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
                // Cleared so the next requestAudioFocus() builds a fresh request and a later
                // stopTts() does not abandon this one again.
                audioFocusRequest = null;
            }
        }
    }

    // 请求 AudioFocus（用于 TTS 播放）
    public final void requestAudioFocus() {
        if (audioManager == null) {
            return;
        }

        // Each call builds a new gain request for media playback, with focus changes handled by
        // AudioFocusHandler, and keeps it so stopTts() can abandon it.
        audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                .setOnAudioFocusChangeListener(new AudioFocusHandler(0, this))
                .build();

        audioManager.requestAudioFocus(audioFocusRequest);
    }
}
