/*
 * Runs a streaming voice chat session. resume starts and binds the recording service, connect
 * opens a WebSocket through a signed URL, and sendAudioFrame wraps each PCM chunk in a JSON
 * request carrying recognition, language-model and speech-synthesis parameters. Conversation turns
 * live in chatItems. translate, addMessage, updateMessage and replaceMessage edit that list by sid
 * and push it to the chat-list listener, with streamed appends limited to one dispatch per 80 ms.
 * pause and close stop playback through releaseAudio. start also shuts down both executors, after
 * which close returns at once and reset posts nothing. stop merges chatItems into a JSON cache
 * held in shared preferences.
 */
package app.speech2;

import model.AudioFocusHandler;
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

import app.model.ModuleHolder;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.AudioTrackPlayer;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import app.util3.MainHandlerHolder;
import app.chat2.ChatResultHandler;
import app.chat2.RecordServiceConnection;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.AuthManager;
import app.config2.LicenseManagerHolder;
import okhttp3.HttpUrl;
import app.state.AiSessionState;

import com.selviro.ai.constant.Key;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.SimpleLocation;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.service.AiCallRecordService;

import java.lang.reflect.Type;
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
import java.util.concurrent.RejectedExecutionException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SparkVoiceAssistant implements SpeechController {

    /**
     * Set once when the class loads, from the cloud-mode flag of the global state, so a later
     * change of that flag does not change them.
     */
    public static final String APP_ID;
    public static final String API_KEY;
    public static final String API_SECRET;

    static {
        AppConfig state = AppStateHolder.state;
        APP_ID = Key.getIflyAppId(state.isCloudMode());
        API_KEY = Key.getIflyApiKey(state.isCloudMode());
        API_SECRET = Key.getIflyApiSecret(state.isCloudMode());
    }

    /**
     * resume returns early while this is true; pause clears it so the next resume runs again.
     */
    public volatile boolean started = false;
    /**
     * sendAudioFrame sends nothing unless this is true.
     */
    public volatile boolean recording = false;

    /**
     * One client is shared by every connect call.
     */
    public final OkHttpClient httpSession = new OkHttpClient();
    public WebSocket webSocket;
    public String currentSid;
    // Audio
    public final AudioTrackPlayer audioPlayer;
    // Services
    public AiCallRecordService recordService;
    // Executors
    public final ExecutorService chatExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();

    // State
    public final ArrayList<AIChatListItem> chatItems = new ArrayList<>();
    /**
     * releaseAudio does its work only when this is true.
     */
    public volatile boolean playing = false;
    public final ArrayList<String> pendingTexts = new ArrayList<>();
    // Session data
    public volatile boolean stopped = false;
    /**
     * pause stops the notification and unbinds only when this is true, then resets it.
     */
    public boolean serviceBound = false;
    // Audio frame management
    public int frameCount = 0;
    /**
     * Time of the last frame sent, used to keep at least 40 ms between frames.
     */
    public long lastSendTime = 0;
    // Speech Recognition (Parse) data
    public String currentText = "";
    public String lastText = "";
    public String spareText = "";
    public boolean unusedFlag = false;
    public AudioFocusRequest audioFocusRequest;
    public final String uid;
    // Context and Listeners
    public final Context context;
    public ChatResultHandler stateListener;
    public ChatResultHandler chatListListener;
    public ChatResultHandler errorListener;
    public ChatResultHandler recognitionListener;
    public ChatResultHandler speakStateListener;
    public float longitude;
    public float latitude;
    public AudioManager audioManager;
    /**
     * Receives the bind result for the recording service started in resume.
     */
    public final RecordServiceConnection serviceConnection = new RecordServiceConnection(18, this);
    /**
     * Written only by setEnabled.
     */
    public volatile boolean interrupted = false;
    public long lastUpdateTime = 0;
    /**
     * Minimum gap between two chat-list dispatches caused by updateMessage.
     */
    private static final long UI_UPDATE_INTERVAL_MS = 80;
    /**
     * True while a delayed dispatch is posted, so further appends inside the window post no more
     * tasks.
     */
    public boolean updateScheduled = false;
    public byte[] pcmBuffer;

    /**
     * The audio manager is fetched only when the app context exists. Without a stored location,
     * latitude and longitude stay 0, and sendAudioFrame then leaves them out of the header.
     */
    public SparkVoiceAssistant() {
        Type listType = AuthManager.LICENSE_LIST_TYPE;
        this.uid = LicenseManagerHolder.manager.license;
        this.context = AppUtils.appContext;
        this.audioPlayer = new AudioTrackPlayer();
        audioPlayer.start();
        if (context != null) {
            this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        SimpleLocation location = AppStateHolder.state.location;
        if (location != null) {
            latitude = (float) location.getLatitude();
            longitude = (float) location.getLongitude();
            FileLogger.logDebug("VoiceAssistantModelImplSpark", "Location: " + latitude + ", " + longitude);
        }
    }

    /**
     * Joins every "w" string found under text.ws[].cw[] in order. For example, two ws entries
     * whose cw words are "he" and "llo" give "hello". A missing "text" or "ws" gives "". Any
     * exception, such as an entry without "w", discards partial text and also returns "".
     */
    public static String parseResult(String json) {
        try {
            com.google.gson.JsonObject root = GsonHolder.gson.b(json, com.google.gson.JsonObject.class);
            StringBuilder builder = new StringBuilder();
            if (root.has("text")) {
                com.google.gson.JsonObject textObj = root.getAsJsonObject("text");
                if (textObj.has("ws")) {
                    com.google.gson.JsonArray wsArr = textObj.getAsJsonArray("ws");
                    for (Object w : wsArr) {
                        com.google.gson.JsonArray cwArr = ((com.google.gson.JsonElement) w).getAsJsonObject().getAsJsonArray("cw");
                        for (Object cwEl : cwArr) {
                            com.google.gson.JsonObject cw = ((com.google.gson.JsonElement) cwEl).getAsJsonObject();
                            builder.append(cw.get("w").getAsString());
                        }
                    }
                }
            }
            return builder.toString();
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Builds WebSocket auth URL
     */
    public static String buildAuthUrl(String appId, String secret) throws MalformedURLException, InvalidKeyException, NoSuchAlgorithmException {
        // The scheme becomes https so java.net.URL and HttpUrl can parse the address, since
        // java.net.URL has no built-in wss handler. The scheme is turned back to wss at the end.
        String urlStr = "wss://sparkos.xfyun.cn/v1/openapi/chat".replace("wss://", "https://");
        URL url = new URL(urlStr);
        // The date uses GMT and the US locale, so day and month names are English. The same string
        // is signed and sent as the date parameter, so the two must match.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(Calendar.getInstance().getTime());

        String h = "host: " + url.getHost() + "\n";
        String d = "date: " + date + "\n";
        String req = "GET " + url.getPath() + " HTTP/1.1";

        // The signed text is three lines: the host line, the date line and the request line, for
        // example "host: H\ndate: D\nGET /path HTTP/1.1".
        String signatureOrigin = h + d + req;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String signature = Base64.encodeToString(mac.doFinal(signatureOrigin.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);

        // The api_key field takes the first argument (connect passes API_KEY). The whole string is
        // Base64-encoded again and sent as the authorization query parameter, next to date and
        // host.
        String authOrigin = "api_key=\"" + appId + "\", algorithm=\"hmac-sha256\", headers=\"host date request-line\", signature=\"" + signature + "\"";
        String auth = Base64.encodeToString(authOrigin.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

        String requestUrl = "wss://sparkos.xfyun.cn/v1/openapi/chat".replace("wss://", "https://");
        HttpUrl.Builder builder = HttpUrl.parse(requestUrl).newBuilder();
        builder.addQueryParameter("authorization", auth);
        builder.addQueryParameter("date", date);
        builder.addQueryParameter("host", url.getHost());
        return builder.build().toString().replace("https://", "wss://");
    }

    @Override
    public final void start() {
        // pause runs first, while chatExecutor still accepts work. Its TtsTask is queued only when
        // the executor is not shut down, so reversing these steps would skip that task.
        pause();
        if (audioPlayer != null) {
            audioPlayer.stop();
        }

        // Shutdown executors
        chatExecutor.shutdown();
        ioExecutor.shutdown();
    }

    @Override
    public final void stop() {
        // The cache is read from the preferences object returned by r_2.o(). A missing or empty
        // value starts an empty list.
        SharedPreferences sharedPreferences = (SharedPreferences) com.bumptech.glide.manager.r_2.o().c;
        String savedListStr = sharedPreferences.getString("ai_chat_cache", "");
        List<AIChatListItem> saveList;
        if (TextUtils.isEmpty(savedListStr)) {
            saveList = new ArrayList<>();
        } else {
            Type listType = new AiChatListTypeToken().getType();
            saveList = GsonHolder.gson.c(savedListStr, listType);
        }
        // Cached items sharing a sid with a current item are dropped before the current items are
        // appended, so repeated calls keep one copy of each.
        for (AIChatListItem item : this.chatItems) {
            saveList.removeIf(saved -> TextUtils.equals(saved.getSid(), item.getSid()));
        }
        saveList.addAll(this.chatItems);
        // The merged list is written back under the same key.
        String jsonStr = GsonHolder.gson.h(saveList);
        com.bumptech.glide.manager.r_2.o().A("ai_chat_cache", jsonStr);
    }

    @Override
    public final void pause() {
        // Cleared first so a later resume is not blocked by its guard.
        started = false;
        if (chatExecutor != null && !chatExecutor.isShutdown()) {
            // Posted only while the executor is live; after start has shut it down this step is
            // skipped.
            chatExecutor.execute(new TtsTask(this, 0));
        }
        releaseAudio();
        if (serviceBound) {
            if (recordService != null) {
                recordService.stopForegroundNotification();
            }
            AppUtils.unbindServiceSafely(context, serviceConnection);
            serviceBound = false;
        }

        // Listeners get STOPPED on every call, even when nothing was running.
        StateInfo stateInfo = new StateInfo(AiSessionState.STOPPED);
        if (stateListener != null) {
            stateListener.dispatchResult(stateInfo);
        }


    }

    /**
     * 恢复服务
     */
    @Override
    public final void resume() {
        // A second call while started does nothing, so the service is not started or bound twice.
        if (started) return;
        started = true;
        AudioFocusHelper.playSilenceForFocus(context);

        // Start Record Service
        Intent serviceIntent = new Intent(context, AiCallRecordService.class);
        // The service is both started and bound; the bind result comes back through
        // serviceConnection. context must be non-null here.
        context.startService(serviceIntent);
        context.bindService(serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);

    }

    @Override
    public final void addEvent(ChatResultHandler listener) {
        // Each listener setter keeps one handler and replaces the previous one.
        this.chatListListener = listener;
    }

    @Override
    public final void removeEvent(ChatResultHandler listener) {
        // Stores the handler that connect reports failures to.
        errorListener = listener;
    }

    @Override
    public final void clear() {

    }

    @Override
    public final void reset() {
        // close runs first so pending text and the current sid are cleared before the task is
        // posted.
        close();
        ExecutorService executor = chatExecutor;
        if (executor.isShutdown() || executor.isShutdown()) return;
        try {
            // A shutdown that races with the check above makes execute throw, and that case is
            // ignored.
            executor.execute(new TtsTask(this, 1));
        } catch (RejectedExecutionException ignored) {
        }
    }

    @Override
    public final void setEvent(ChatResultHandler listener) {
        this.stateListener = listener;
    }

    @Override
    public final void updateEvent(ChatResultHandler listener) {
        this.speakStateListener = listener;
    }

    @Override
    public final void close() {
        // After start has shut down chatExecutor, close changes nothing.
        if (chatExecutor.isShutdown()) {
            return;
        }
        stopped = true;
        releaseAudio();
        // Queued texts, the partial recognition text and the current sid are all dropped.
        pendingTexts.clear();
        currentText = "";
        currentSid = null;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        interrupted = enabled;
    }

    @Override
    public final void submitEvent(ChatResultHandler listener) {
        this.recognitionListener = listener;
    }

    @Override
    public final String translate(String text) {
        // A random sid identifies the new role-1 item. It is returned so the caller can later
        // extend the item with updateMessage or rewrite it with replaceMessage.
        String sid = UUID.randomUUID().toString();
        AIChatListItem sttItem = new AIChatListItem(sid, 1, text);
        this.chatItems.add(sttItem);
        if (this.chatListListener != null) {
            this.chatListListener.dispatchResult(this.chatItems);
        }
        return sid;
    }

    // ==================== Chat List Methods ====================

    public final void addMessage(int role, String message) {
        AIChatListItem item = new AIChatListItem(UUID.randomUUID().toString(), role, message);
        this.chatItems.add(item);
        if (this.chatListListener != null) {
            this.chatListListener.dispatchResult(this.chatItems);
        }
    }

    public final void updateMessage(String sid, String message) {
        // A null sid or empty text is ignored, so an empty append never triggers a dispatch.
        if (sid == null || TextUtils.isEmpty(message)) return;
        ArrayList<AIChatListItem> mList = this.chatItems;
        // The search runs from the end because the newest matching item is the one being streamed
        // into; only the first match is changed.
        for (int i = mList.size() - 1; i >= 0; i--) {
            if (sid.equals(mList.get(i).getSid())) {
                AIChatListItem old = mList.get(i);
                // A new item holding the joined text replaces the old one, and the playing flag is
                // copied over.
                AIChatListItem updated = new AIChatListItem(old.getSid(), old.getRole(), old.getMsg() + message);
                updated.setPlaying(old.isPlaying());
                mList.set(i, updated);
                // Throttle UI updates
                long now = System.currentTimeMillis();
                long elapsed = now - lastUpdateTime;
                // lastUpdateTime starts at 0, so the first append dispatches at once. Example:
                // last dispatch at 1000 ms and an append at 1030 ms gives elapsed 30, so one task
                // is posted for 50 ms later. Appends before it runs only change the list, and an
                // append at 1090 ms dispatches at once.
                if (elapsed >= UI_UPDATE_INTERVAL_MS) {
                    lastUpdateTime = now;
                    updateScheduled = false;
                    if (this.chatListListener != null) {
                        this.chatListListener.dispatchResult(mList);
                    }
                } else if (!updateScheduled) {
                    updateScheduled = true;
                    MainHandlerHolder.mainHandler.postDelayed(new TtsTask(this, 4), UI_UPDATE_INTERVAL_MS - elapsed);
                }
                break;
            }
        }
    }

    public final void replaceMessage(String sid, String message) {
        // Unlike updateMessage, an empty message is accepted and clears the text; only null is
        // ignored.
        if (sid == null || message == null) return;
        ArrayList<AIChatListItem> mList = this.chatItems;
        for (int i = mList.size() - 1; i >= 0; i--) {
            if (sid.equals(mList.get(i).getSid())) {
                AIChatListItem old = mList.get(i);
                AIChatListItem replaced = new AIChatListItem(old.getSid(), old.getRole(), message);
                replaced.setPlaying(old.isPlaying());
                mList.set(i, replaced);
                // Dispatches at once, without the throttle.
                notifyListChanged();
                break;
            }
        }
    }

    public final void notifyListChanged() {
        // Recording the time restarts the throttle window, so an append right after this waits for
        // the delayed dispatch.
        lastUpdateTime = System.currentTimeMillis();
        updateScheduled = false;
        if (this.chatListListener != null) {
            this.chatListListener.dispatchResult(this.chatItems);
        }
    }

    // ==================== WebSocket Methods ====================

    public final void connect() {
        try {
            // Any failure, from signing the URL to opening the socket, becomes an ErrorMsg with
            // code 1 for errorListener. Nothing is reported without a listener.
            String authUrl = buildAuthUrl(API_KEY, API_SECRET);
            FileLogger.logDebug("VoiceAssistantModelImplSpark", "APP_ID: " + APP_ID);

            ModuleHolder requestBuilder = new ModuleHolder(5);
            requestBuilder.setUrl(authUrl);
            Request binding = requestBuilder.buildRequest();

            // The socket is stored before any frame is sent; sendAudioFrame sends nothing while it
            // is null.
            this.webSocket = httpSession.newWebSocket(binding, new ModelSocketListener(6, this));
        } catch (Exception e) {
            ErrorMsg errorMsg = new ErrorMsg("VoiceAssistantModelImplSpark", 1, "Connect failed: " + e.getMessage());
            if (this.errorListener != null) {
                this.errorListener.dispatchResult(errorMsg);
            }
        }
    }

    // ==================== Audio Methods ====================

    public final void togglePlayback(boolean playing) {
        ArrayList<AIChatListItem> mList = this.chatItems;
        // Only the newest role-1 item is looked at. If it is already marked playing, nothing is
        // posted; otherwise it is marked and a ResultDispatcher with mode 0 runs on the main
        // thread.
        if (playing) {
            for (int i = mList.size() - 1; i >= 0; i--) {
                if (mList.get(i).getRole() == 1) {
                    AIChatListItem item = mList.get(i);
                    if (!item.isPlaying()) {
                        item.setPlaying(true);
                        String sid = item.getSid();
                        MainHandlerHolder.mainHandler.post(new ResultDispatcher(this, sid, 0));
                    }
                    break;
                }
            }
        } else {
            // Clears the newest role-1 item that is marked playing, then posts a ResultDispatcher
            // with mode 1.
            for (int i = mList.size() - 1; i >= 0; i--) {
                if (mList.get(i).getRole() == 1 && mList.get(i).isPlaying()) {
                    AIChatListItem item = mList.get(i);
                    item.setPlaying(false);
                    String sid = item.getSid();
                    MainHandlerHolder.mainHandler.post(new ResultDispatcher(this, sid, 1));
                    break;
                }
            }
        }
    }

    public final void requestAudioFocus() {
        // Without an audio manager no request is made and audioFocusRequest stays null, so
        // releaseAudio has nothing to abandon.
        if (audioManager == null) return;
        audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                .setOnAudioFocusChangeListener(new AudioFocusHandler(2, this))
                .build();
        // The request is kept in audioFocusRequest so releaseAudio can abandon the same object.
        audioManager.requestAudioFocus(audioFocusRequest);
    }

    public final void sendAudioFrame(int length, int i, byte[] pcmBuffer) {
        // Frames are dropped, not queued, while there is no socket or recording is off.
        if (webSocket == null || !recording) {
            return;
        }
        // Ensure delay between frames
        long elapsed = System.currentTimeMillis() - lastSendTime;
        long WS_FRAME_INTERVAL_MS = 40;
        // Blocks the calling thread to pace frames. For example, a send 25 ms after the previous
        // one sleeps 15 ms. An interrupt cuts the sleep short and is ignored.
        if (elapsed < WS_FRAME_INTERVAL_MS) {
            try {
                Thread.sleep(WS_FRAME_INTERVAL_MS - elapsed);
            } catch (InterruptedException ignored) {
            }
        }
        lastSendTime = System.currentTimeMillis();
        // i == 2 gives status 2 (last). Otherwise the status is 0 while frameCount is 0 and 1
        // after that. For example, frameCount 3 with i = 1 gives 1, and i = 2 gives 2 at any
        // count.
        int frameStatus = (i != 2) ? ((frameCount == 0) ? 0 : 1) : 2;
        // Holds the sample rate 16000, used by both the synthesis and the audio sections.
        int encoding = 16000;
        // Only the first length bytes are encoded, so the buffer may be larger than the frame.
        String audioBase64 = Base64.encodeToString(pcmBuffer, 0, length, Base64.NO_WRAP);
        com.google.gson.JsonObject requestJson = new com.google.gson.JsonObject();
        // Header
        com.google.gson.JsonObject header = new com.google.gson.JsonObject();
        header.addProperty("app_id", APP_ID);
        header.addProperty("uid", uid);
        header.addProperty("status", frameStatus);
        header.addProperty("stmid", "1");
        header.addProperty("scene", "sos_app");
        header.addProperty("interact_mode", "continuous");
        // Add location to header
        if (latitude != 0 && longitude != 0) {
            header.addProperty("msc.lat", latitude);
            header.addProperty("msc.lng", longitude);
        }
        requestJson.add("header", header);
        // Parameters
        com.google.gson.JsonObject parameters = new com.google.gson.JsonObject();
        // IAT
        com.google.gson.JsonObject iatVgap = new com.google.gson.JsonObject();
        com.google.gson.JsonObject iat1 = new com.google.gson.JsonObject();
        iat1.addProperty("encoding", "utf8");
        iat1.addProperty("compress", "raw");
        iat1.addProperty("format", "json");
        iatVgap.add("iat", iat1);
        iatVgap.addProperty("vgap", 50);
        parameters.add("iat", iatVgap);

        // NLP
        com.google.gson.JsonObject nlp = new com.google.gson.JsonObject();
        com.google.gson.JsonObject nlp1 = new com.google.gson.JsonObject();
        nlp1.addProperty("encoding", "utf8");
        nlp1.addProperty("compress", "raw");
        nlp1.addProperty("format", "json");
        nlp.add("nlp", nlp1);
        nlp.addProperty("new_session", "true");
        AppConfig state = AppStateHolder.state;
        String word = state.wakeWordZh;
        // The prompt is rebuilt on every frame from the current wake word in the global state.
        nlp.addProperty("prompt", "你是" + word);
        parameters.add("nlp", nlp);

        // TTS
        com.google.gson.JsonObject ttsBase = new com.google.gson.JsonObject();
        ttsBase.addProperty("vcn", "x5_lingxiaoyue_flow");
        ttsBase.addProperty("res_id", "");
        ttsBase.addProperty("res_gender", "");
        ttsBase.addProperty("speed", 50);
        ttsBase.addProperty("volume", 50);
        ttsBase.addProperty("pitch", 50);
        com.google.gson.JsonObject ttsParams = new com.google.gson.JsonObject();
        ttsParams.addProperty("encoding", "raw");
        ttsParams.addProperty("sample_rate", encoding);
        ttsParams.addProperty("channels", 1);
        ttsParams.addProperty("bit_depth", 16);
        ttsParams.addProperty("frame_size", 0);
        ttsBase.add("tts", ttsParams);
        parameters.add("tts", ttsBase);
        requestJson.add("parameter", parameters);
        // Payload
        com.google.gson.JsonObject payloadJson = new com.google.gson.JsonObject();
        com.google.gson.JsonObject audioJson = new com.google.gson.JsonObject();
        // The payload status matches the header status.
        audioJson.addProperty("status", frameStatus);
        audioJson.addProperty("audio", audioBase64);
        audioJson.addProperty("encoding", "raw");
        audioJson.addProperty("sample_rate", encoding);
        audioJson.addProperty("channels", 1);
        audioJson.addProperty("bit_depth", 16);
        audioJson.addProperty("frame_size", 0);
        payloadJson.add("audio", audioJson);
        requestJson.add("payload", payloadJson);

        String jsonString = GsonHolder.gson.h(requestJson);
        webSocket.send(jsonString);
        // Counted only after a send, so a dropped frame leaves the next one still marked as first.
        frameCount++;

    }

    public final void releaseAudio() {
        // Runs only while playing. playing is cleared first, so repeated calls do nothing.
        if (playing) {
            playing = false;
            togglePlayback(false);
            // Stop TTS playback
            if (audioPlayer != null) {
                audioPlayer.stop();
                FileLogger.logDebug("VoiceAssistantModelImplSpark", "TTS AudioPlayer stopped");
            }

            // audioFocusRequest is nulled after abandoning, so the same request is never abandoned
            // twice.
            if (audioManager != null && audioFocusRequest != null) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
                audioFocusRequest = null;
            }
        }
    }
}
