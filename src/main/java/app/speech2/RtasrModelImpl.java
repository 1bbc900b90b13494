/*
 * Streams audio to a real-time speech recognition WebSocket, declared as raw audio at rate 16000,
 * and manages the recording service and session timer around it. configure resets per-session
 * state and queues the session work on the single-thread ioExecutor. Audio arrives through
 * pushAudio in live mode and sendAudioBuffered regroups it into 1280-byte frames. The first frame,
 * sent by sendFirstFrame, carries the request parameters; the rest go out through sendAudioFrame.
 * Until readyToSend is set, audio only piles up in pendingAudio. A one-second timer from
 * scheduleTimer runs periodic work, pause and flush stop and restart it, and results reach the
 * listener through notifyRtasrData.
 */
package app.speech2;

import okhttp3.WebSocket;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import app.ai.dispatch.TaskDispatcher;
import app.chat2.RecordServiceConnection;
import app.logging.LogUtil;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.FileLogger;
import app.util3.GsonHolder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.service.DeviceRecordLiveService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 实时语音识别实现（讯飞 RealtimeASR WebSocket）
 */
public final class RtasrModelImpl implements RtasrController {

    private static final String TAG = "RTASRModelImplIfApi";
    public final Context context = AppUtils.appContext;
    /**
     * Default output file for recorded audio; setLanguage overwrites this path and
     * initPcmOutputStream opens whatever it holds.
     */
    public String pcmPath = AppUtils.appContext.getCacheDir() + File.separator + "temp_record_audio.pcm";
    public final TranslateModelImpl retryPolicy = new TranslateModelImpl();
    /**
     * Single worker thread, so session setup, stop and pushed audio run in submission order. It is
     * final and never recreated here.
     */
    public final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
    public ScheduledExecutorService timerExecutor;

    public final RecordServiceConnection serviceConnection = new RecordServiceConnection(12, this);
    public AudioRecordService audioService;

    public String tag;
    /**
     * Set by configure and checked by sendAudioBuffered and pushAudio; volatile because several
     * threads read it.
     */
    public volatile boolean running;
    public ResultCallback3 resultCallback;
    public ResultCallback3 completeCallback;
    public ResultCallback3 errorCallback;
    public ResultCallback3 partialCallback;

    public boolean liveMode;
    public boolean speakerDiarization;
    public boolean liveServiceDisabled;
    public boolean live;

    public String modelType;
    public long lastFrameTime = 0L;
    public volatile boolean firstFrameSent = false;
    /**
     * Gate for outgoing audio. While false, sendAudioBuffered buffers everything and
     * sendAudioFrame drops its frame.
     */
    public volatile boolean readyToSend = false;
    private static final int CHUNK_SIZE = 1280;
    /**
     * Bytes left over from the previous call, always fewer than CHUNK_SIZE after a regular frame
     * pass. Cleared by configure and after a final frame.
     */
    public byte[] pendingAudio;

    public RTASRData lastResult;
    public String transcript;
    public String languageName;
    public String sessionId;

    public WebSocket webSocket;
    public final OkHttpClient httpClient = new OkHttpClient();
    public boolean serviceBound = false;

    public long startTime;
    public long pausedTime;
    public long duration;
    public volatile boolean stopRequested;

    public FileOutputStream pcmStream;

    /**
     * Explicit mappings that override the default rule of keeping only the text before the first
     * hyphen.
     */
    public static final HashMap<String, String> languageCodeMap = new HashMap<>();

    static {
        languageCodeMap.put("zh-CN", "cn");
        languageCodeMap.put("wuu-CN", "cn");
        languageCodeMap.put("zh-CN-shandong", "cn");
        languageCodeMap.put("zh-CN-sichuan", "cn");
        languageCodeMap.put("zh-TW", "zh-TW");
        languageCodeMap.put("zh-HK", "zh-TW");
        languageCodeMap.put("yue-HK", "cn_cantonese");
        languageCodeMap.put("yue-CN", "cn_cantonese");
        languageCodeMap.put("kk-KZ", "kka");
    }

    /**
     * Returns null for null or empty input. Mapped codes use the table, so "zh-HK" becomes
     * "zh-TW". Any other code is cut at the first hyphen, so "ja-JP" becomes "ja", and a code with
     * no hyphen is returned whole.
     */
    public static String convertLanguageCode(String languageCode) {
        if (TextUtils.isEmpty(languageCode)) {
            return null;
        }
        String target = languageCodeMap.get(languageCode);
        if (target == null) {
            target = languageCode.split("-")[0];
        }
        FileLogger.logDebug("RTASRModelImplIfApi", "language code: " + languageCode + " -> " + target);
        return target;
    }

    /**
     * 生成带 HMAC-SHA256 签名鉴权参数的 WebSocket 地址
     */
    public static String buildAuthUrl(String hostUrl, String apiKey, String apiSecret) throws Exception {
        URL url = new URL(hostUrl.replace("ws://", "https://"));
        // The date follows the HTTP date format in GMT. Locale.US keeps day and month names in
        // English whatever the device locale.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(Calendar.getInstance().getTime());
        // The signed text joins the host, the date and the GET request line with newlines, in the
        // order named in the headers field of the authorization value.
        String signatureOrigin = "host: " + url.getHost() + "\ndate: " + date + "\nGET " + url.getPath() + " HTTP/1.1";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(apiSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String signature = Base64.encodeToString(mac.doFinal(signatureOrigin.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        // The authorization parameter is itself Base64 of the api_key, algorithm, headers and
        // signature string. The date sent must be the same one signed above.
        String authorization = Base64.encodeToString(
                ("api_key=\"" + apiKey + "\", algorithm=\"hmac-sha256\", headers=\"host date request-line\", signature=\"" + signature + "\"")
                        .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        HttpUrl httpUrl = HttpUrl.parse(hostUrl.replace("ws://", "https://"));
        if (httpUrl == null) {
            throw new Exception("Invalid base URL");
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        builder.addQueryParameter("authorization", authorization);
        builder.addQueryParameter("date", date);
        builder.addQueryParameter("host", url.getHost());
        return builder.build().toString().replace("https://", "ws://");
    }

    /**
     * Concatenates every "w" string found in ws[].cw[], in order. Missing keys yield an empty
     * string rather than an error. For example, ws [{cw:[{w:"he"}]},{cw:[{w:"llo"}]}] gives
     * "hello".
     */
    public static String parseResultText(JsonObject json) {
        StringBuilder result = new StringBuilder();
        if (json.has("ws")) {
            for (JsonElement wsElement : json.getAsJsonArray("ws")) {
                JsonObject wsObj = wsElement.getAsJsonObject();
                if (wsObj.has("cw")) {
                    for (JsonElement cwElement : wsObj.getAsJsonArray("cw")) {
                        JsonObject cwObj = cwElement.getAsJsonObject();
                        if (cwObj.has("w")) {
                            result.append(cwObj.get("w").getAsString());
                        }
                    }
                }
            }
        }
        return result.toString();
    }

    /**
     * 按 1280 字节分帧发送，不足一帧的部分缓存到下次
     */
    public synchronized void sendAudioBuffered(int length, int status, byte[] audioData) {
        if (webSocket == null || !running) {
            return;
        }
        byte[] audioToProcess;
        // New data is appended after the leftover bytes, so frames keep the original byte order
        // across calls.
        if (pendingAudio != null && pendingAudio.length > 0) {
            audioToProcess = new byte[pendingAudio.length + length];
            System.arraycopy(pendingAudio, 0, audioToProcess, 0, pendingAudio.length);
            System.arraycopy(audioData, 0, audioToProcess, pendingAudio.length, length);
        } else {
            audioToProcess = new byte[length];
            System.arraycopy(audioData, 0, audioToProcess, 0, length);
        }
        if (!readyToSend) {
            pendingAudio = audioToProcess;
            return;
        }
        // Status 2 is the last frame. Everything buffered is flushed without regard to frame size,
        // and the buffer is emptied.
        if (status == 2) {
            if (!firstFrameSent) {
                // If the session never sent its opening frame, it is sent first with up to 1280
                // bytes. For example, 2000 buffered bytes give a 1280-byte first frame plus a
                // 720-byte final frame. With 1000 bytes, the first frame takes all of them and an
                // empty final frame follows.
                int firstLen = Math.min(audioToProcess.length, RtasrModelImpl.CHUNK_SIZE);
                sendFirstFrame(webSocket, audioToProcess, firstLen);
                if (audioToProcess.length > firstLen) {
                    byte[] remaining = new byte[audioToProcess.length - firstLen];
                    System.arraycopy(audioToProcess, firstLen, remaining, 0, remaining.length);
                    sendAudioFrame(remaining.length, 2, remaining);
                } else {
                    sendAudioFrame(0, 2, new byte[0]);
                }
            } else {
                sendAudioFrame(audioToProcess.length, 2, audioToProcess);
            }
            pendingAudio = null;
        } else {
            // Only whole 1280-byte frames are sent. For example, 500 pending plus 3000 new bytes
            // give 3500. Two frames, at offsets 0 and 1280, go out, and 940 bytes wait for the
            // next call.
            int total = audioToProcess.length;
            int pos = 0;
            while (pos + RtasrModelImpl.CHUNK_SIZE <= total) {
                byte[] chunk = new byte[RtasrModelImpl.CHUNK_SIZE];
                System.arraycopy(audioToProcess, pos, chunk, 0, RtasrModelImpl.CHUNK_SIZE);
                if (!firstFrameSent) {
                    sendFirstFrame(webSocket, chunk, RtasrModelImpl.CHUNK_SIZE);
                } else {
                    sendAudioFrame(RtasrModelImpl.CHUNK_SIZE, 1, chunk);
                }
                pos += RtasrModelImpl.CHUNK_SIZE;
            }
            if (pos < total) {
                byte[] remaining = new byte[total - pos];
                System.arraycopy(audioToProcess, pos, remaining, 0, remaining.length);
                pendingAudio = remaining;
            } else {
                pendingAudio = null;
            }
        }
    }

    /**
     * Builds the opening message with status 0, the app id, recognition parameters and
     * languageName, plus the first audio bytes. It is not paced or synchronized like
     * sendAudioFrame and does not touch lastFrameTime. firstFrameSent is set only after the send,
     * which routes later frames to sendAudioFrame.
     */
    public void sendFirstFrame(WebSocket ws, byte[] audioData, int length) {
        if (ws == null) {
            return;
        }
        JsonObject request = new JsonObject();
        JsonObject common = new JsonObject();
        common.addProperty("app_id", Key.getIflyAppId(true));
        request.add("common", common);

        JsonObject business = new JsonObject();
        business.addProperty("aue", "raw");
        business.addProperty("language", "msft");
        business.addProperty("domain", "ist_mul_msft");
        business.addProperty("accent", "mandarin");
        business.addProperty("language_name", languageName);
        business.addProperty("dwa", "wpgs");
        business.addProperty("eos", 3000 * 1000);
        business.addProperty("rate", "16000");
        // spkdia is included only after reset() has turned speakerDiarization on.
        if (speakerDiarization) {
            business.addProperty("spkdia", 2);
        }
        request.add("business", business);

        JsonObject data = new JsonObject();
        data.addProperty("status", 0);
        if (length > 0) {
            data.addProperty("audio", Base64.encodeToString(audioData, 0, length, Base64.NO_WRAP));
        } else {
            data.addProperty("audio", "");
        }
        request.add("data", data);

        String json = GsonHolder.gson.toJson(request);
        FileLogger.logDebug("RTASRModelImplIfApi", "sendFirstFrame: " + json);
        ws.send(json);
        firstFrameSent = true;
    }

    /**
     * Both send methods lock this object, so the sleep below also holds back concurrent
     * sendAudioBuffered calls.
     */
    public synchronized void sendAudioFrame(int length, int status, byte[] audioData) {
        if (webSocket == null || !readyToSend) {
            return;
        }
        // 两帧之间至少间隔 40ms
        long now = System.currentTimeMillis();
        // On the first frame lastFrameTime is 0, so elapsed is large and no sleep happens. A frame
        // 15 ms after the previous one sleeps 25 ms.
        long elapsed = now - lastFrameTime;
        if (elapsed < 40) {
            try {
                Thread.sleep(40 - elapsed);
            } catch (InterruptedException ignored) {
            }
        }
        lastFrameTime = System.currentTimeMillis();

        JsonObject request = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        data.addProperty("audio", Base64.encodeToString(audioData, 0, length, Base64.NO_WRAP));
        request.add("data", data);

        String jsonMsg = GsonHolder.gson.toJson(request);
        if (status == 2) {
            FileLogger.logDebug("RTASRModelImplIfApi", "sendRawAudio: " + jsonMsg);
        }
        // Checked again because readyToSend or webSocket may have changed during the sleep.
        if (webSocket != null && readyToSend) {
            webSocket.send(jsonMsg);
        }
    }

    /**
     * In live mode the device live service is started unless liveServiceDisabled is set, in which
     * case nothing starts. Otherwise AudioRecordService is started and bound. Recording begins
     * here only if a binding already exists, because binding completes asynchronously.
     */
    public void startAudioService() {
        if (liveMode && !liveServiceDisabled) {
            context.startService(new Intent(context, DeviceRecordLiveService.class));
        } else if (!liveMode) {
            Intent intent = new Intent(context, AudioRecordService.class);
            context.startService(intent);
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            if (serviceBound && audioService != null) {
                audioService.startRecording();
            }
        }
    }

    public void scheduleTimer() {
        // Any previous timer is shut down first so that only one periodic task runs at a time.
        if (timerExecutor != null && !timerExecutor.isShutdown()) {
            timerExecutor.shutdown();
        }
        timerExecutor = Executors.newScheduledThreadPool(1);
        // Fixed delay of one second after each run, with the first run immediate.
        timerExecutor.scheduleWithFixedDelay(new RtasrTask(this, 3), 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Mirrors startAudioService. Live mode with the live service disabled returns early, so no
     * service is stopped in that case.
     */
    public void stopAudioService() {
        if (audioService != null) {
            audioService.stopRecording();
        }
        Class<?> serviceClass;
        if (liveMode && !liveServiceDisabled) {
            serviceClass = DeviceRecordLiveService.class;
        } else {
            if (liveMode) {
                return;
            }
            if (serviceBound) {
                AppUtils.unbindServiceSafely(context, serviceConnection);
                serviceBound = false;
            }
            serviceClass = AudioRecordService.class;
        }
        LogUtil.stopServiceSafely(context, serviceClass);
    }

    @Override
    public void start() {
        // Queues the stop task before ioExecutor is shut down; already-queued tasks still run
        // after shutdown. Afterwards this instance takes no further queued work, and
        // resultCallback is cleared so no later result is delivered.
        stop();
        if (timerExecutor != null && !timerExecutor.isShutdown()) {
            timerExecutor.shutdown();
        }
        ioExecutor.shutdown();
        resultCallback = null;
        AudioFocusHelper.abandonFocus(context);
        stopAudioService();
    }

    @Override
    public void stop() {
        if (ioExecutor != null && !ioExecutor.isShutdown()) {
            ioExecutor.execute(new RtasrTask(this, 0));
        }
    }

    @Override
    public void pause() {
        // isTranslating reports this flag. flush clears it and restarts the timer.
        stopRequested = true;
        if (timerExecutor != null && !timerExecutor.isShutdown()) {
            timerExecutor.shutdown();
        }
    }

    @Override
    public void setListener(ResultCallback3 callback) {
        partialCallback = callback;
    }

    @Override
    public void reset() {
        speakerDiarization = true;
    }

    @Override
    public void resume() {
        liveServiceDisabled = true;
    }

    @Override
    public void pushAudio(byte[] audioData) {
        // Audio is accepted only in live mode, set by release(), during a running session, and
        // when non-empty.
        if (!running || !liveMode || audioData.length <= 0) {
            return;
        }
        // The bytes are copied so the queued task keeps them as passed even if the caller reuses
        // its buffer.
        byte[] dataCopy = new byte[audioData.length];
        System.arraycopy(audioData, 0, dataCopy, 0, audioData.length);
        if (ioExecutor != null && !ioExecutor.isShutdown()) {
            ioExecutor.execute(new TaskDispatcher(this, 29, dataCopy));
        }
    }

    @Override
    public void setMuted(boolean enabled) {
    }

    @Override
    public boolean isEnabled() {
        return serviceBound && audioService != null && audioService.isRecording();
    }

    @Override
    public long getElapsedMillis() {
        return duration;
    }

    @Override
    public synchronized void configure(String model, String language, boolean live, String paramString) {
        // A running session is left untouched, so call stop or start before reconfiguring.
        if (running) {
            return;
        }
        AudioFocusHelper.playSilenceForFocus(context);

        languageName = language;
        tag = paramString;
        this.live = live;
        modelType = model;
        running = true;
        stopRequested = false;
        pendingAudio = null;
        lastFrameTime = 0;
        firstFrameSent = false;
        readyToSend = false;

        lastResult = null;
        transcript = null;

        // The accumulated duration is reset only when pausedTime is 0; it is then set to that 0.
        if (pausedTime == 0) {
            duration = pausedTime;
        }
        FileLogger.logDebug("RTASRModelImplIfApi", "startRTASR " + model + " " + languageName + " " + tag);
        ioExecutor.execute(new RtasrTask(this, 2));
    }

    /**
     * The listeners by what RtasrController's slots carry (as RTASRModelImpl fills them): errors
     * (ErrorMsg) go to completeCallback, results (RTASRData) to resultCallback, elapsed time (Long)
     * to errorCallback.
     */
    @Override
    public void setErrorListener(ResultCallback3 callback) {
        completeCallback = callback;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setLanguage(String path) {
        pcmPath = path;
    }

    @Override
    public void setStopListener(ResultCallback3 callback) {
        resultCallback = callback;
    }

    @Override
    public void setResultListener(ResultCallback3 callback) {
        errorCallback = callback;
    }

    @Override
    public void release() {
        liveMode = true;
    }

    @Override
    public boolean isTranslating() {
        return stopRequested;
    }

    @Override
    public void setTargetLanguage(String paramString) {
        // Starts a non-live session with a fixed model name, using the argument as the language
        // name.
        configure("RecordViewModel", paramString, false, "");
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void flush() {
        stopRequested = false;
        startTime = System.currentTimeMillis();
        // A running session only restarts its timer. Otherwise a new session is configured from
        // the parameters saved by the last configure.
        if (running) {
            scheduleTimer();
        } else {
            configure(modelType, languageName, live, tag);
        }
    }

    public void initPcmOutputStream() {
        File pcmFile = new File(pcmPath);
        try {
            // Creates or truncates the file at pcmPath. If that fails, the error is logged and
            // pcmStream keeps its previous value.
            pcmStream = new FileOutputStream(pcmFile);
        } catch (IOException e) {
            LogUtil.logException(e, new StringBuilder("initPcmOutputStream error "), TAG);
        }
    }

    public void notifyRtasrData(RTASRData result) {
        // Results are delivered to the callback set by setStopListener; while it is null they are
        // dropped.
        if (resultCallback != null) {
            FileLogger.logDebug("RTASRModelImplIfApi", "notifyRTASRData " + result);
            resultCallback.onResult(result);
        }
    }

}
