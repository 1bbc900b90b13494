/*
 * Runs a live two-language transcription session over a WebSocket and turns each recognized phrase
 * into display data plus a queued translation. start resets the per-session audio state under the
 * instance lock and queues task kind 0 on a single-thread executor. stop queues task kind 1 on the
 * same executor, so the two run in the order they were submitted. Recorded PCM enters through
 * sendAudio, which holds bytes in pendingAudio until started is true and then cuts them into
 * 1280-byte frames; the first frame goes out through sendFirstFrame with the session parameters.
 * Results come back through handleRecognitionResult, which decides which of the two configured
 * languages was spoken and hands final text to the translator.
 */
package app.speech2;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.selviro.ai.constant.Key;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.service.AudioRecordService;

import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.ai.tasks.FreeTalkEventHandler;
import app.chat2.RecordServiceConnection;
import app.media.LanguageConstant;
import app.task3.ActivityResultCallback;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import app.voice.LanguageItem;
import okhttp3.HttpUrl;

public final class FreeTalkModelImpl2 implements ModelCallback {
    /**
     * Maps app locale tags to the codes used for translation requests; tags not listed fall back
     * in mapLanguageCode to the text before the first hyphen.
     */
    public static final HashMap LANGUAGE_CODE_MAP = new HashMap();
    public final Context context;
    public String sessionId;
    public String language;
    public String translationLanguage;
    public FreeTalkEventHandler translateListener;
    public FreeTalkEventHandler resultListener;
    /**
     * sendAudio and sendAudioFrame both return without sending while this is null.
     */
    public WebSocket webSocket;
    public final OkHttpClient client;

    public final TranslateModelImpl translator;
    public final ExecutorService executor;

    public AudioRecordService audioService;

    /**
     * Only release reads it here, to decide whether serviceConnection must be unbound.
     */
    public boolean serviceBound = false;
    /**
     * Wall-clock millis of the last audio frame, used by sendAudioFrame to space frames at least
     * 40 ms apart. It is zero after start, so the first paced frame never waits.
     */
    public long lastSendTime = 0;


    /**
     * Set in start under the instance lock. A second start while it is true returns early, and
     * sendAudio drops audio while it is false.
     */
    public volatile boolean running;

    public ActivityResultCallback stateListener;
    public FreeTalkEventHandler stopListener;


    public ScheduledExecutorService scheduler;

    /**
     * Bytes carried over to the next sendAudio call: either everything received before started was
     * set, or a tail shorter than one 1280-byte frame.
     */
    public byte[] pendingAudio;
    /**
     * Decides whether the next frame goes through sendFirstFrame, carrying the parameters, or
     * through sendAudioFrame.
     */
    public volatile boolean firstFrameSent = false;
    /**
     * While false, sendAudio only buffers and sendAudioFrame sends nothing.
     */
    public volatile boolean started = false;
    public String pendingText;


    public final RecordServiceConnection serviceConnection;

    @Override
    public void start(String sessionId, String language, String translationLanguage) {
        // The lock makes the running check and the state reset a single step, so two concurrent
        // starts cannot both queue a task. sendAudio takes the same lock, so it never sees a
        // half-reset session.
        synchronized (this) {
            if (running) {
                return;
            }
            AudioFocusHelper.playSilenceForFocus(context);
            this.language = language;
            this.translationLanguage = translationLanguage;
            running = true;
            // Clearing leftover audio, the pacing time and both frame flags makes the next session
            // begin with a fresh parameter frame instead of continuing the previous session's
            // framing.
            this.pendingAudio = null;
            this.lastSendTime = 0;
            this.pendingText = null;
            this.firstFrameSent = false;
            this.started = false;
            FileLogger.logDebug(TAG, "startRTASR: FreeTalkBgService, lang: " + language + ", tran: " + translationLanguage);
            // Task kind 0 runs on the single-thread executor after any stop task that was queued
            // before it.
            executor.execute(new FreeTalkTask(this, 0));
        }
    }

    @Override
    public void stop() {
        // Once the executor is shut down, stop does nothing and stopListener is not called.
        // stopListener gets false before the cancel task is queued.
        if (executor != null && !executor.isShutdown()) {
            if (stopListener != null) {
                stopListener.handle(Boolean.valueOf(false));
            }
            // Task kind 1 is queued behind any pending start task, so a stop issued right after
            // start still runs after it.
            executor.execute(new FreeTalkTask(this, 1));
        }
    }

    @Override
    public void release() {
        // stop runs first so that its task is queued before the executor is shut down;
        // ExecutorService.shutdown still lets already-queued tasks finish.
        this.stop();
        if (this.scheduler != null && !this.scheduler.isShutdown()) {
            this.scheduler.shutdown();
        }

        this.executor.shutdown();
        // Results that arrive after release are still logged by notifyData but are delivered
        // nowhere.
        this.resultListener = null;
        AudioFocusHelper.abandonFocus(this.context);
        if (this.serviceBound) {
            AppUtils.unbindServiceSafely(this.context, this.serviceConnection);
            this.serviceBound = false;
        }

        // The recording service is stopped whether or not it was bound.
        Intent intent = new Intent(this.context, AudioRecordService.class);
        this.context.stopService(intent);

    }

    @Override
    public void prepare() {

    }





    /**
     * Status 2 marks a final result, and only final results are sent for translation. When
     * needTranslate is set and AppUtils.isEmptyLanguagePair holds for the configured pair, the
     * spoken language is detected from the text and the work continues in LanguageDetectCallback.
     * Otherwise the side is chosen by comparing the reported language with the translation
     * language.
     */
    public void handleRecognitionResult(int status, String sid, String text, String language, boolean needTranslate) {
        String finalTranslationLanguage = null;



        if (needTranslate && AppUtils.isEmptyLanguagePair(this.language, this.translationLanguage)) {
            String finalText = text;
            // ML Kit identification runs asynchronously. The success listener is given the
            // main-thread executor explicitly, and each listener gets its own
            // LanguageDetectCallback built from the same arguments.
            Task languageTask = ((LanguageIdentifierImpl) AppUtils.getLanguageIdentifier()).identifyLanguage(finalText);
            LanguageDetectCallback callback;
            callback = new LanguageDetectCallback(this, sid, finalText, language, status);
            languageTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, callback);
            languageTask.addOnFailureListener(new LanguageDetectCallback(this, sid, finalText, language, status));
        } else {
            // Both configured languages must be found in the filtered list; if either one is
            // missing, the result is dropped without any notification.
            LanguageItem lang1 = LanguageConstant.findLanguageItem(LanguageConstant.getFilteredLanguages(), this.language);
            LanguageItem lang2 = LanguageConstant.findLanguageItem(LanguageConstant.getFilteredLanguages(), this.translationLanguage);

            if (lang1 != null && lang2 != null) {
                RTASRData data;
                // A result in the translation language is shown as Role B and translated back into
                // this.language. Any other result is shown as Role A and translated into
                // translationLanguage.
                if (AppUtils.isSameLanguage(language, lang2.code)) {
                    data = new RTASRData(Role.B.name(), sid, status, this.translationLanguage, text, 0, this.language, "");
                    finalTranslationLanguage = this.translationLanguage;
                    // The untranslated text is pushed first, for interim and final results alike,
                    // so the transcript appears before any translation arrives.
                    notifyData(data);
                    if (status == 2) {
                        // For example, zh-TW stays zh-TW, zh-CN becomes cn and en-US falls back to
                        // en.
                        String targetLang = mapLanguageCode(finalTranslationLanguage);
                        String sourceLang = mapLanguageCode(this.language);

                        // Identical non-Chinese codes need no translation; the text is shown as is.
                        if (targetLang == null || !targetLang.equals(sourceLang) || targetLang.equals("zh")) {
                            // The two language arguments are in the opposite order to the Role A
                            // call below, because side B's text goes from the translation language
                            // back into the session language.
                            this.translator.enqueueTranslation(sid, targetLang, sourceLang, text, new TranslateResultHandler(this, data, 0));
                        } else {
                            // When no request is made, the state is set to 2, the recognized text
                            // is moved into the translation slot, data is emptied and the same
                            // object is pushed again. For example, en-US and en-GB both map to en,
                            // so no request is made; zh-SG and zh-MY both give zh and are still
                            // translated.
                            data.setTranState(2);
                            data.setTransData(data.getData());
                            data.setData("");
                            notifyData(data);
                        }
                    }
                } else {
                    // Role A keeps the session language as its own and the translation language as
                    // its target.
                    data = new RTASRData(Role.A.name(), sid, status, this.language, text, 0, this.translationLanguage, "");
                    finalTranslationLanguage = this.language;
                    notifyData(data);
                    if (status == 2) {
                        String sourceLang = mapLanguageCode(finalTranslationLanguage);
                        String targetLang = mapLanguageCode(this.translationLanguage);

                        // Same test as for side B: a request is skipped only when both codes are
                        // non-null, equal and not zh.
                        if (sourceLang == null || !sourceLang.equals(targetLang) || sourceLang.equals("zh")) {
                            this.translator.enqueueTranslation(sid, sourceLang, targetLang, text, new TranslateResultHandler(this, data, 1));
                        } else {
                            data.setTranState(2);
                            data.setTransData(data.getData());
                            data.setData("");
                            notifyData(data);
                        }
                    }
                }
            }
        }

    }
    /**
     * The listener is read once into a local, so a concurrent release() that clears it cannot cause a
     * null call between the check and the call.
     */
    public void notifyData(RTASRData data) {
        FileLogger.logDebug(TAG, "notifyRTASRData " + data);

        FreeTalkEventHandler listener = this.resultListener;
        if (listener != null) {
            listener.handle(data);

        }
    }


    private static final String TAG = "FreeTalkModelImplIfApi";

    // Signs host, date and request line with HMAC-SHA256 and adds the authorization, date and host parameters.
    public static String buildAuthUrl(String hostUrl, String apiKey, String apiSecret) throws Exception {
        // java.net.URL has no handler for ws, so the scheme is swapped to https before the host
        // and path are read.
        URL url = new URL(hostUrl.replace("ws://", "https://"));
        // The date is formatted in GMT with the US locale, so day and month names stay English on
        // any device. The same string is both signed and sent as the date parameter, so the two
        // always match.
        DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(Calendar.getInstance().getTime());
        // The signed text has three newline-separated lines, in the order named by the headers
        // value: host, date and the request line.
        String signatureOrigin = "host: " + url.getHost() + "\ndate: " + date + "\nGET " + url.getPath() + " HTTP/1.1";
        Mac mac = Mac.getInstance("HmacSHA256");
        Charset charset = StandardCharsets.UTF_8;
        mac.init(new SecretKeySpec(apiSecret.getBytes(charset), "HmacSHA256"));
        // NO_WRAP keeps the Base64 output on one line so it can be used as a single query value.
        String signature = Base64.encodeToString(mac.doFinal(signatureOrigin.getBytes(charset)), Base64.NO_WRAP);
        String authorization = Base64.encodeToString(("api_key=\"" + apiKey
                + "\", algorithm=\"hmac-sha256\", headers=\"host date request-line\", signature=\""
                + signature + "\"").getBytes(charset), Base64.NO_WRAP);
        // HttpUrl.parse only accepts http and https and returns null for anything it cannot parse,
        // hence the same scheme swap and the explicit null check.
        HttpUrl baseUrl = HttpUrl.parse(hostUrl.replace("ws://", "https://"));
        if (baseUrl == null) {
            throw new Exception("Invalid base URL");
        }
        HttpUrl.Builder builder = baseUrl.newBuilder();
        builder.addQueryParameter("authorization", authorization);
        builder.addQueryParameter("date", date);
        builder.addQueryParameter("host", url.getHost());
        return builder.build().toString().replace("https://", "ws://");
    }



    // Audio goes out in 1280-byte frames; the first frame also carries the session parameters.
    public synchronized void sendAudio(int byteCount, int status, byte[] audioData) {
        // Audio that arrives before the socket exists, or after running is cleared, is dropped
        // rather than buffered.
        if (this.webSocket == null || !this.running) {
            return;
        }

        byte[] buffer;
        // Leftover bytes from the previous call are placed in front of the new ones so frames stay
        // contiguous; for example, 300 pending bytes plus 2000 new bytes make a 2300-byte buffer.
        if (this.pendingAudio != null && this.pendingAudio.length > 0) {
            buffer = new byte[this.pendingAudio.length + byteCount];
            System.arraycopy(this.pendingAudio, 0, buffer, 0, this.pendingAudio.length);
            System.arraycopy(audioData, 0, buffer, this.pendingAudio.length, byteCount);
        } else {
            buffer = new byte[byteCount];
            System.arraycopy(audioData, 0, buffer, 0, byteCount);
        }

        // Until started is true, everything accumulates in pendingAudio and goes out with the
        // first call made after that.
        if (!this.started) {
            this.pendingAudio = buffer;
            return;
        }

        // Status 2 flushes everything. If no parameter frame has gone yet, up to 1280 bytes go in
        // it and the rest follows as one closing frame. For example, a 500-byte buffer sends all
        // 500 bytes in the first frame, then an empty closing frame.
        if (status == 2) {
            if (!this.firstFrameSent) {
                int frameSize = Math.min(buffer.length, 1280);
                sendFirstFrame(this.webSocket, buffer, frameSize);
                if (buffer.length > frameSize) {
                    int remaining = buffer.length - frameSize;
                    byte[] remainingData = new byte[remaining];
                    System.arraycopy(buffer, frameSize, remainingData, 0, remaining);
                    sendAudioFrame(remaining, 2, remainingData);
                } else {
                    sendAudioFrame(0, 2, new byte[0]);
                }
            } else {
                // Once the parameter frame has gone, the whole buffer goes out as the closing
                // frame, whatever its length.
                sendAudioFrame(buffer.length, 2, buffer);
            }
            this.pendingAudio = null;
        } else {
            // Other statuses send only whole 1280-byte frames. For example, with 2300 bytes one
            // frame is sent from offset 0, offset becomes 1280, 2560 exceeds 2300 so the loop
            // stops, and 1020 bytes are kept for the next call.
            int offset = 0;
            while (offset + 1280 <= buffer.length) {
                byte[] frame = new byte[1280];
                System.arraycopy(buffer, offset, frame, 0, 1280);

                // Only the first whole frame becomes the parameter frame. sendFirstFrame sets
                // firstFrameSent, so later frames in this loop use status 1.
                if (!this.firstFrameSent) {
                    sendFirstFrame(this.webSocket, frame, 1280);
                } else {
                    sendAudioFrame(1280, 1, frame);
                }
                offset = offset + 1280;
            }

            if (offset < buffer.length) {
                int remaining = buffer.length - offset;
                this.pendingAudio = new byte[remaining];
                System.arraycopy(buffer, offset, this.pendingAudio, 0, remaining);
            } else {
                this.pendingAudio = null;
            }
        }

    }

    /**
     * Builds the status-0 message containing the app id, the recognition parameters and the first
     * audio; frameSize 0 sends an empty audio string. Unlike sendAudioFrame, it is not paced, does
     * not check started and does not update lastSendTime.
     */
    public void sendFirstFrame(WebSocket client, byte[] audioFrame, int frameSize) {

        if (client == null) {
            return;
        }

        com.google.gson.JsonObject request = new com.google.gson.JsonObject();

        com.google.gson.JsonObject common = new com.google.gson.JsonObject();
        common.addProperty("app_id", Key.getIflyAppId(true));
        request.add("common", common);


        com.google.gson.JsonObject business = new com.google.gson.JsonObject();
        business.addProperty("aue", "raw");
        business.addProperty("language", "msft");
        business.addProperty("domain", "ist_mul_msft");
        business.addProperty("accent", "mandarin");

        // language_name is the two configured languages joined by a comma, session language first.
        String languages = this.language + "," + this.translationLanguage;
        business.addProperty("language_name", languages);
        business.addProperty("dwa", "wpgs");
        business.addProperty("eos", 3000000);
        business.addProperty("rate", "16000");

        request.add("business", business);

        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.addProperty("status", 0);
        if (frameSize > 0) {
            String base64Audio = Base64.encodeToString(audioFrame, 0, frameSize, Base64.NO_WRAP);
            data.addProperty("audio", base64Audio);
        } else {
            data.addProperty("audio", "");
        }

        request.add("data", data);

        String jsonData = GsonHolder.gson.h(request);

        FileLogger.logDebug(TAG, "sendFirstFrame: " + jsonData);

        client.send(jsonData);
        // This is set only after the send, so sendAudio uses plain frames for the rest of the
        // session.
        this.firstFrameSent = true;
    }

    /**
     * Frames other than status 0 are spaced at least 40 ms apart by sleeping the calling thread.
     * When called from sendAudio, that thread holds the instance lock during the sleep. For
     * example, a frame whose previous send was 15 ms ago waits 25 ms.
     */
    public void sendAudioFrame(int dataSize, int status, byte[] audioData) {
        if (this.webSocket == null || !this.started) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        long timeSinceLastSend = currentTime - this.lastSendTime;
        if (timeSinceLastSend < 40 && status != 0) {
            try {
                Thread.sleep(40 - timeSinceLastSend);
            } catch (InterruptedException e) {
            }
        }

        // Taken after the sleep, so the next gap is measured from this actual send.
        this.lastSendTime = System.currentTimeMillis();

        com.google.gson.JsonObject request = new com.google.gson.JsonObject();

        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.addProperty("status", status);
        String base64Audio = Base64.encodeToString(audioData, 0, dataSize, Base64.NO_WRAP);
        data.addProperty("audio", base64Audio);

        request.add("data", data);

        String jsonData = GsonHolder.gson.h(request);
        // The socket and started are read again after the sleep, because stop or release may have
        // changed them in the meantime.
        WebSocket socket = this.webSocket;
        if (socket != null && started) {
            socket.send(jsonData);
        }
    }

    /**
     * Concatenates every w string across the ws and cw entries in order, and returns an empty
     * string when ws is absent. For example, ws [{cw:[{w:"a"}]},{cw:[{w:"b"}]}] gives "ab".
     */
    public static String parseResultText(com.google.gson.JsonObject data) {
        StringBuilder sb = new StringBuilder();
        if (data.has("ws")) {
            com.google.gson.JsonArray wsList = data.getAsJsonArray("ws");
            int wsCount = wsList.size();
            for (int wsIndex = 0; wsIndex < wsCount; wsIndex++) {
                com.google.gson.JsonObject wsObj = ((com.google.gson.JsonElement) wsList.get(wsIndex)).getAsJsonObject();
                if (wsObj.has("cw")) {
                    com.google.gson.JsonArray cwList = wsObj.getAsJsonArray("cw");
                    int cwCount = cwList.size();
                    for (int cwIndex = 0; cwIndex < cwCount; cwIndex++) {
                        com.google.gson.JsonObject cwObject = ((com.google.gson.JsonElement) cwList.get(cwIndex)).getAsJsonObject();
                        if (cwObject.has("w")) {
                            sb.append(cwObject.get("w").getAsString());
                        }
                    }
                }
            }
        }

        return sb.toString();
    }

    /**
     * Scans ws and cw in order and returns the language of the first cw entry that has one, or
     * null if none does.
     */
    public static String parseLanguage(com.google.gson.JsonObject data) {
        if (data.has("ws")) {
            com.google.gson.JsonArray wsList = data.getAsJsonArray("ws");
            int wsCount = wsList.size();
            for (int wsIndex = 0; wsIndex < wsCount; wsIndex++) {
                com.google.gson.JsonObject wsObj = ((com.google.gson.JsonElement) wsList.get(wsIndex)).getAsJsonObject();
                if (wsObj.has("cw")) {
                    com.google.gson.JsonArray cwList = wsObj.getAsJsonArray("cw");
                    int cwCount = cwList.size();
                    for (int cwIndex = 0; cwIndex < cwCount; cwIndex++) {
                        com.google.gson.JsonObject cwObj = ((com.google.gson.JsonElement) cwList.get(cwIndex)).getAsJsonObject();
                        if (cwObj.has("language")) {
                            return cwObj.get("language").getAsString();
                        }
                    }
                }
            }
        }

        return null;
    }

    static {
        // Several Chinese variants share one code: zh-CN, wuu-CN and the two regional zh-CN tags
        // all become cn, and zh-HK joins zh-TW.
        LANGUAGE_CODE_MAP.put("zh-CN", "cn");
        LANGUAGE_CODE_MAP.put("wuu-CN", "cn");
        LANGUAGE_CODE_MAP.put("zh-CN-shandong", "cn");
        LANGUAGE_CODE_MAP.put("zh-CN-sichuan", "cn");
        LANGUAGE_CODE_MAP.put("zh-TW", "zh-TW");
        LANGUAGE_CODE_MAP.put("zh-HK", "zh-TW");
        LANGUAGE_CODE_MAP.put("yue-HK", "cn_cantonese");
        LANGUAGE_CODE_MAP.put("yue-CN", "cn_cantonese");
        LANGUAGE_CODE_MAP.put("kk-KZ", "kka");
    }

    /**
     * Null or empty input returns null. Listed tags return their table value, and any other tag
     * keeps only the text before the first hyphen, so en-US gives en and fr stays fr.
     */
    public static String mapLanguageCode(String language) {
        if (TextUtils.isEmpty(language)) {
            return null;
        } else {
            String mapped = (String)LANGUAGE_CODE_MAP.get(language);
            if (mapped == null) {
                mapped = language.split("-")[0];
            }

            FileLogger.logDebug("FreeTalkModelImplIfApi", "language code: " + language + " -> " + mapped);
            return mapped;
        }
    }



    @Override
    public void setErrorListener(FreeTalkEventHandler listener) {
        this.translateListener = listener;

    }

    @Override
    public void setProgressListener(ActivityResultCallback listener) {
        this.stateListener = listener;

    }

    @Override
    public void setResultListener(FreeTalkEventHandler listener) {
        this.resultListener = listener;

    }

    /**
     * This is the handler that stop calls with false.
     */
    @Override
    public void setStateListener(FreeTalkEventHandler listener) {
        this.stopListener = listener;

    }

    /**
     * The context is read from AppUtils.appContext when the object is built. The single-thread
     * executor keeps start and stop tasks from overlapping.
     */
    public FreeTalkModelImpl2() {
        this.client = new OkHttpClient();
        this.serviceConnection = new RecordServiceConnection(6, this);
        this.context = AppUtils.appContext;
        this.translator = new TranslateModelImpl();
        this.executor = Executors.newSingleThreadExecutor();
    }

}
