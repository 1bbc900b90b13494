/*
 * Streams audio to a WebSocket speech-recognition service as JSON frames and builds the
 * HMAC-signed URL used to connect. reset() arms the state flags and queues an AsrTask4 on the
 * single-thread executor. appendAudio keeps caller audio in pendingAudio until started is true.
 * After that it cuts 1280-byte frames: the first goes out through sendFirstFrame with status 0 and
 * the business parameters, later ones through sendFrame with status 1, and a chunk marked 2
 * flushes the rest as the last frame. start() queues a close task, shuts the executor down and
 * clears the listener, while extractText flattens a result's nested words into one string.
 */
package app.speech2;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import android.text.TextUtils;
import android.util.Base64;

import okhttp3.HttpUrl;

import app.media.LanguageConstant;
import app.util3.AudioRecorder;
import app.util3.FileLogger;
import app.util3.GsonHolder;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selviro.ai.constant.Key;


import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;


public final class AsrStreamClient implements TaskCallback {

    public final OkHttpClient eventBus = new OkHttpClient();

    /**
     * Set by sendFirstFrame once the status-0 header frame is sent and cleared by reset();
     * appendAudio reads it to choose between sendFirstFrame and sendFrame.
     */
    public volatile boolean firstFrameSent = false;
    public WebSocket webSocket;
    /**
     * While true, a second reset() only logs and returns; while false, appendAudio drops all
     * audio.
     */
    public volatile boolean running;
    /**
     * Until true, appendAudio only accumulates audio and sendFrame sends nothing; reset() sets it
     * false.
     */
    public volatile boolean started = false;
    /**
     * Audio carried between appendAudio calls: everything received while not started, otherwise
     * the tail shorter than one 1280-byte frame.
     */
    public byte[] pendingAudio;

    /**
     * Time of the last sendFrame send in milliseconds; a value of 0 makes the first paced frame go
     * out without waiting.
     */
    public long lastSendTime = 0L;


    public final AudioRecorder sendQueue = new AudioRecorder();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AsrDataListener resultListener;


    public static String buildAuthUrl(String baseUrl, String apiKey, String apiSecret) throws Exception {

        String method = "GET", protocol = "HTTP/1.1";

        URL url = new URL(baseUrl.replace("ws://", "https://"));

        // Date in RFC 1123 form in GMT; Locale.US keeps day and month names in English whatever
        // the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        String date = sdf.format(Calendar.getInstance().getTime());

        String signatureOrigin = "host: " + url.getHost() + "\ndate: " + date + "\n" + method + " " + url.getPath() + " " + protocol;

        Mac mac = Mac.getInstance("HmacSHA256");

        mac.init(new SecretKeySpec(apiSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));

        String signature = Base64.encodeToString(mac.doFinal(signatureOrigin.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);

        String authorizationOrigin = "api_key=\"" + apiKey + "\", algorithm=\"" + "hmac-sha256"
                + "\", headers=\"" + "host date request-line" + "\", signature=\"" + signature + "\"";

        String authorization = Base64.encodeToString(authorizationOrigin.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

        HttpUrl builder = HttpUrl.parse(baseUrl.replace("ws://", "https://"));

        // HttpUrl.parse returns null rather than throwing on a URL it cannot parse, so this step
        // turns that into an exception.
        if (builder == null) {
            throw new Exception("Invalid base URL");
        }

        HttpUrl.Builder requesterBuilder = builder.newBuilder();

        requesterBuilder.addQueryParameter("authorization", authorization);

        requesterBuilder.addQueryParameter("date", date);

        requesterBuilder.addQueryParameter("host", url.getHost());

        return requesterBuilder.build().toString().replace("https://", "ws://");
    }

    /**
     * Concatenates every w string found under ws[].cw[], e.g. ws [{cw:[{w:"ab"}]},{cw:[{w:"c"}]}]
     * gives "abc". Missing ws, cw or w keys are skipped, so an object without ws yields an empty
     * string, and several cw entries for one word are all appended.
     */
    public static String extractText(JsonObject json) {

        StringBuilder builder = new StringBuilder();

        if (json.has("ws")) {

            JsonArray wsArray = json.getAsJsonArray("ws");

            for (JsonElement wsElement : wsArray) {

                JsonObject wsObject = wsElement.getAsJsonObject();

                if (wsObject.has("cw")) {

                    JsonArray cwArray = wsObject.getAsJsonArray("cw");

                    for (JsonElement cwElement : cwArray) {

                        JsonObject cwObject = cwElement.getAsJsonObject();

                        if (cwObject.has("w")) {
                            builder.append(cwObject.get("w").getAsString());
                        }
                    }
                }
            }
        }
        return builder.toString();
    }


    @Override
    public void setCallback(AsrDataListener resultListener) {

        this.resultListener = resultListener;
    }


    /**
     * Tears the client down: it queues the close task, then shuts the executor down. shutdown
     * still runs the queued task but rejects later submissions, so after this call reset() and
     * finish() throw RejectedExecutionException.
     */
    @Override
    public void start() {

        finish();

        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }

        resultListener = null;

    }

    /**
     * type is the number of bytes to take from data, and thumb is the frame status, where 2 marks
     * the last chunk. Synchronization keeps the join with pendingAudio and the split into frames
     * atomic across callers. Non-final example: 500 pending plus 3000 new bytes gives 3500, which
     * sends two 1280-byte frames and keeps 940 bytes pending.
     */
    public synchronized void appendAudio(int type, int thumb, byte[] data) {

        if (webSocket == null || !running) {
            return;
        }

        byte[] buffer;
        if (pendingAudio != null && pendingAudio.length > 0) {
            buffer = new byte[pendingAudio.length + type];

            System.arraycopy(pendingAudio, 0, buffer, 0, pendingAudio.length);
            System.arraycopy(data, 0, buffer, pendingAudio.length, type);

        } else {
            buffer = new byte[type];
            System.arraycopy(data, 0, buffer, 0, type);
        }

        // Before the session is started nothing is sent; the whole joined buffer waits and leads
        // the next call's frames.
        if (!started) {
            pendingAudio = buffer;
            return;
        }

        if (thumb == 2) {

            if (!firstFrameSent) {

                // The header frame takes at most 1280 bytes, e.g. 3000 bytes go out as 1280 with
                // status 0 and 1720 with status 2. With 1280 bytes or fewer, an empty status-2
                // frame still marks the end.
                int firstFrameSize = Math.min(buffer.length, 1280);

                sendFirstFrame(webSocket, buffer, firstFrameSize);

                if (buffer.length > firstFrameSize) {

                    int remaining = buffer.length - firstFrameSize;

                    byte[] remainingData = new byte[remaining];

                    System.arraycopy(buffer, firstFrameSize, remainingData, 0, remaining);

                    sendFrame(remaining, 2, remainingData);

                } else {

                    sendFrame(0, 2, new byte[0]);
                }

            } else {
                sendFrame(buffer.length, 2, buffer);
            }

            pendingAudio = null;
            return;
        }

        int offset = 0;

        int length = buffer.length;

        // Only whole 1280-byte frames go out; at the 16000 Hz rate declared in the first frame,
        // with two-byte samples, that is 40 ms of audio, matching sendFrame's pacing.
        while (offset + 1280 <= length) {

            byte[] frame = new byte[1280];

            System.arraycopy(buffer, offset, frame, 0, 1280);

            if (!firstFrameSent) {

                sendFirstFrame(webSocket, frame, 1280);

            } else {
                sendFrame(1280, 1, frame);
            }

            offset += 1280;
        }

        // A remainder shorter than a frame waits for the next call; an exact multiple of 1280
        // leaves nothing pending.
        if (offset < length) {

            int remaining = length - offset;

            pendingAudio = new byte[remaining];

            System.arraycopy(buffer, offset, pendingAudio, 0, remaining);

        } else {

            pendingAudio = null;
        }
    }

    /**
     * Sends the status-0 frame holding the app id and recognition parameters plus up to size bytes
     * of audio; size 0 sends an empty audio string. It does not check started, so callers gate it,
     * and it sets firstFrameSent so later audio goes through sendFrame.
     */
    public void sendFirstFrame(WebSocket webSocket, byte[] frame, int size) {

        if (webSocket == null) {
            return;
        }

        JsonObject requestObj = new JsonObject();

        JsonObject commonObj = new JsonObject();
        commonObj.addProperty("app_id", Key.getIflyAppId(true));
        requestObj.add("common", commonObj);


        JsonObject businessObj = new JsonObject();
        businessObj.addProperty("aue", "raw");
        businessObj.addProperty("language", "msft");
        businessObj.addProperty("domain", "ist_mul_msft");
        businessObj.addProperty("accent", "mandarin");

        // currentLang starts null, so language_name always comes from
        // LanguageConstant.getCandidateLanguages().
        String currentLang = null;

        if (TextUtils.isEmpty(currentLang)) {
            currentLang = LanguageConstant.getCandidateLanguages();
        }

        FileLogger.logInfo("ASRModelImplIfApi", "sendFirstFrame language: " + currentLang);
        businessObj.addProperty("language_name", currentLang);
        businessObj.addProperty("dwa", "wpgs");
        businessObj.addProperty("eos", 3000000);
        businessObj.addProperty("rate", "16000");
        requestObj.add("business", businessObj);

        JsonObject dataObj = new JsonObject();
        dataObj.addProperty("status", 0);

        if (size > 0) {
            dataObj.addProperty("audio", Base64.encodeToString(frame, 0, size, Base64.NO_WRAP));
        } else {
            dataObj.addProperty("audio", "");
        }

        requestObj.add("data", dataObj);

        String jsonText = GsonHolder.gson.h(requestObj);
        FileLogger.logDebug("ASRModelImplIfApi", "sendFirstFrame: " + jsonText);
        webSocket.send(jsonText);

        firstFrameSent = true;
    }

    @Override
    public void finish() {

        // Queued behind any task already on the executor; finish() returns without waiting for it.
        Runnable sendTask = new AsrTask4(this, 0);

        executor.execute(sendTask);
    }

    @Override
    public void reset() {

        if (running) {
            FileLogger.logDebug("ASRModelImplIfApi", "ASR is already running");
            return;
        }

        // Flags are reset before the start task is queued, so appendAudio calls made in between
        // see running true and started false, and they buffer their audio.
        running = true;
        firstFrameSent = false;
        started = false;
        pendingAudio = null;
        lastSendTime = 0;

        FileLogger.logDebug("ASRModelImplIfApi", "Starting ASR");

        Runnable sendTask = new AsrTask4(this, 2);

        executor.execute(sendTask);
    }

    /**
     * Sends one frame with the given status and the first size bytes of data, and drops it when
     * there is no socket or the session is not started. A send 15 ms after the previous one first
     * sleeps 25 ms; an interrupt cuts the wait short, but the frame is still sent.
     */
    public void sendFrame(int size, int thumb, byte[] data) {

        if (webSocket == null || !started) {
            return;
        }

        long elapsed = System.currentTimeMillis() - lastSendTime;
        // 确保至少有40ms的间隔（0.04秒）
        if (elapsed < 40 && thumb != 0) { // status 0 不等待
            try {
                Thread.sleep(40 - elapsed);
            } catch (InterruptedException e) {
                // 忽略中断
            }
        }
        lastSendTime = System.currentTimeMillis();

        JsonObject frameObj = new JsonObject();

        JsonObject dataObj = new JsonObject();
        dataObj.addProperty("status", thumb);
        dataObj.addProperty("audio", Base64.encodeToString(data, 0, size, Base64.NO_WRAP));
        frameObj.add("data", dataObj);

        String jsonText = GsonHolder.gson.h(frameObj);

        // 再次检查webSocket是否有效
        if (webSocket != null && started) {
            webSocket.send(jsonText);
        }
    }
}
