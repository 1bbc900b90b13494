/*
 * Serves one of two jobs chosen by mode. With mode 1 it only owns an AudioRecorder, a
 * single-thread executor and an AudioEncoder; otherwise it plays text-to-speech through a web API.
 * In TTS mode playTts tells listeners playback started and opens a signed WebSocket handled by
 * TtsSocketListener, and the playing flag decides when playNextFromQueue may take the next queued
 * request. Failures and empty texts end the current request and move on to the queue, and start
 * releases whatever the mode created.
 */
package app.speech2;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.text.TextUtils;
import android.util.Base64;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.TtsModelCallback;
import app.constant.AppConstants;
import app.logging.LogUtil;
import app.model.ModuleHolder;
import okhttp3.HttpUrl;
import app.task3.TaskRunnable;
import app.util3.AudioRecorder;
import app.util3.FileLogger;
import com.sparkchain.audio.AudioEncoder;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.TTSRequest;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class TtsModelImpl implements TaskCallback, TtsEngine {

    // 1 = audio encoding, anything else = TTS over the web API
    public final int mode;

    /**
     * AudioRecorder in mode 1, OkHttpClient otherwise; client, queue and listeners are typed
     * Object because their class depends on mode, and each method casts them.
     */
    public final Object client;
    public final ExecutorService executor;

    /**
     * Pending TTSRequests in TTS mode; it stays null in mode 1.
     */
    public Object queue;
    /**
     * AudioEncoder(5, 7) in mode 1. In TTS mode it is a CopyOnWriteArraySet, so a listener added
     * twice is held once and the notify loops iterate a snapshot.
     */
    public final Object listeners;

    // the listener set by setCallback, or the open socket while playing TTS
    public Object handle;
    /**
     * Volatile so a write on one thread is seen by reset and playNextFromQueue on others; both
     * skip work while it is true.
     */
    public volatile boolean playing;

    public TtsModelImpl(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                client = new AudioRecorder();
                executor = Executors.newSingleThreadExecutor();
                listeners = new AudioEncoder(5, 7);
                return;
            default:
                client = new OkHttpClient();
                executor = Executors.newScheduledThreadPool(1);
                queue = new LinkedList<TTSRequest>();
                listeners = new CopyOnWriteArraySet<TtsModelCallback>();
                return;
        }
    }

    @Override
    public void setCallback(AsrDataListener callback) {
        this.handle = callback;
    }

    @Override
    public void finish() {
        executor.execute(new AsrTask5(this, 0));
    }

    @Override
    public void reset() {
        // The flag is set before the task is queued, so a second reset before AsrTask5 runs
        // returns here instead of queuing another.
        if (playing) return;
        playing = true;
        executor.execute(new AsrTask5(this, 1));
    }

    @Override
    public final void start() {
        if (mode != 1) {
            // stop queues its task before the shutdown, and shutdown still runs tasks already
            // queued, so that task completes; stop calls after this do nothing because the
            // executor is shut down.
            stop();
            ScheduledExecutorService scheduler = (ScheduledExecutorService) executor;
            if (scheduler != null) {
                scheduler.shutdown();
            }
            ((LinkedList) queue).clear();
            ((CopyOnWriteArraySet) listeners).clear();
        } else {
            executor.shutdown();
            ((AudioEncoder) listeners).b();
        }
    }

    /**
     * Queues the request as DispatchRunnable mode 2 on the executor, whereas play runs playTts on
     * the caller's thread.
     */
    @Override
    public synchronized void submit(TTSRequest request) {
        ((ScheduledExecutorService) executor).execute(new DispatchRunnable(TtsModelImpl.this, 2, request));
    }

    @Override
    public void play(TTSRequest request) {
        playTts(request);
    }

    @Override
    public void stop() {
        if (executor != null && !executor.isShutdown()) {
            executor.execute(new TaskRunnable(23, this));
        }
    }

    @Override
    public void addListener(TtsModelCallback listener) {
        ((CopyOnWriteArraySet<TtsModelCallback>) listeners).add(listener);
    }

    public synchronized void notifyPlayEnd(String str) {
        FileLogger.logDebug("TTSModelImplIfApi", "notifyPlayEnd tag = " + str);
        if (((CopyOnWriteArraySet) listeners).isEmpty()) {
            return;
        }
        Iterator<TtsModelCallback> it = ((CopyOnWriteArraySet<TtsModelCallback>) listeners).iterator();
        while (it.hasNext()) {
            TtsModelCallback value = it.next();
            value.onPlaybackDone(str);
        }
    }

    public void playTts(TTSRequest request) {
        // TextUtils.isEmpty covers null and "". Such a request is skipped with no start or end
        // event and the next queued one is tried, so a run of empty requests is drained by
        // recursion through playNextFromQueue.
        if (TextUtils.isEmpty(request.getText())) {
            playing = false;
            playNextFromQueue();
        } else {
            String value;
            playing = true;
            String tag = request.getTag();
            // Same lock as notifyPlayEnd and playNextFromQueue, so start and end notifications are
            // not sent at the same time.
            synchronized (this) {
                FileLogger.logDebug("TTSModelImplIfApi", "notifyPlayStart tag = " + tag);
                if (!((CopyOnWriteArraySet) listeners).isEmpty()) {
                    Iterator<TtsModelCallback> it = ((CopyOnWriteArraySet<TtsModelCallback>) listeners).iterator();
                    while (it.hasNext()) {
                        TtsModelCallback value2 = it.next();
                        value2.onPlaybackStart(tag);
                    }
                }
            }
            try {
                AppConfig glm = AppStateHolder.state;
                String iflyApiKey = Key.getIflyApiKey(glm.isCloudMode());
                String iflyApiSecret = Key.getIflyApiSecret(glm.isCloudMode());
                StringBuilder sb = new StringBuilder();
                sb.append("https://");
                int i = glm.getServerType();
                // Server types other than SG, LA, EU, BR and ME fall back to the SG host.
                if (i == AppConstants.SG) {
                    value = "tts-api-sg.xf-yun.com";
                } else if (i == AppConstants.LA) {
                    value = "tts-api-la.aicloudapi.com";
                } else if (i == AppConstants.EU) {
                    value = "eu.aicloudapi.com";
                } else if (i == AppConstants.BR) {
                    value = "tts-api-br.aicloudapi.com";
                } else if (i == AppConstants.ME) {
                    value = "tts-api-me.aicloudapi.com";
                } else {
                    value = "tts-api-sg.xf-yun.com";
                }
                sb.append(value).append("/v2/tts");
                String authUrl = sb.toString();
                FileLogger.logDebug("TTSModelImplIfApi", "url = " + authUrl);
                String payload = buildAuthUrl(authUrl, iflyApiKey, iflyApiSecret);
                ModuleHolder holder = new ModuleHolder(5);
                holder.setUrl(payload);
                Request request2 = holder.buildRequest();
                handle = ((OkHttpClient) client).newWebSocket(request2, new TtsSocketListener(this, request));
            } catch (Exception e2) {
                LogUtil.logException(e2, new StringBuilder("playTTS error: "), "TTSModelImplIfApi");
                // Any failure signing the URL or opening the socket ends the request: listeners
                // get an end event matching the start sent above, and the queue moves on.
                playing = false;
                notifyPlayEnd(request.getTag());
                playNextFromQueue();
            }
        }
    }

    public synchronized void playNextFromQueue() {
        // Takes the head request only while nothing is playing; otherwise the queue is left as it
        // is.
        if (!playing && !((LinkedList) queue).isEmpty()) {
            TTSRequest req = (TTSRequest) ((LinkedList) queue).poll();
            if (req != null) {
                playTts(req);
            }
        }
    }

    public static String buildAuthUrl(String baseUrl, String ifApiKey, String ifApiSecret) throws Exception {
        URL url = new URL(baseUrl);
        // US locale and GMT keep day and month names in English and the zone fixed for the signed
        // date, whatever the device settings.
        DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = dateFormat.format(Calendar.getInstance().getTime());
        String host = url.getHost();
        String path = url.getPath();
        StringBuilder sb2 = new StringBuilder();
        // For host h and path /v2/tts the signed text is the three lines "host: h", "date: <date>"
        // and "GET /v2/tts HTTP/1.1", joined by newlines.
        sb2.append("host: ").append(host).append("\n");
        sb2.append("date: ").append(date).append("\n");
        sb2.append("GET ").append(path).append(" HTTP/1.1");
        String signatureOrigin = sb2.toString();
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(ifApiSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // Flag 2 is Base64.NO_WRAP, so the signature and the authorization value carry no line
        // breaks.
        String signature = Base64.encodeToString(mac.doFinal(signatureOrigin.getBytes(StandardCharsets.UTF_8)), 2);
        StringBuilder aa = new StringBuilder();
        aa.append("api_key=\"").append(ifApiKey).append("\", ");
        aa.append("algorithm=\"hmac-sha256\", ");
        aa.append("headers=\"host date request-line\", ");
        aa.append("signature=\"").append(signature).append("\"");
        String authorization = Base64.encodeToString(aa.toString().getBytes(StandardCharsets.UTF_8), 2);
        HttpUrl parsed = HttpUrl.parse(baseUrl);
        // HttpUrl.parse returns null for anything but an http or https URL, and that case becomes
        // an exception here.
        if (parsed == null) {
            throw new Exception("Invalid base URL");
        }
        HttpUrl.Builder baseRequest = parsed.newBuilder();
        // The builder encodes the query values, so the spaces and commas of the date are escaped,
        // and the result is the base URL plus authorization, date and host parameters in that
        // order.
        baseRequest.addQueryParameter("authorization", authorization);
        baseRequest.addQueryParameter("date", date);
        baseRequest.addQueryParameter("host", host);
        return baseRequest.build().toString();
    }
}
