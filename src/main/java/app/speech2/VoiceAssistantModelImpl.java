/*
 * Runs a voice-assistant session: microphone PCM is framed onto a speech-recognition WebSocket,
 * and a message plus recent chat context goes to an LLM client. The shared TTS manager is stopped,
 * and its listener removed, as the session winds down. chatItems holds the conversation, and each
 * addition or removal passes the whole list to chatListener when one is set. Audio is buffered
 * into 1280-byte frames; the first frame carries the session parameters and later ones are paced
 * at least 40 ms apart. The record service is started and bound on resume, and unbound and stopped
 * on final release, which also ends the single-thread executor for good.
 */
package app.speech2;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import app.chat2.ChatResultHandler;
import app.chat2.RecordServiceConnection;
import app.logging.LogUtil;
import app.config2.TtsManager;
import app.config2.TtsManagerHolder;
import okhttp3.HttpUrl;
import app.media.LanguageConstant;
import app.state.AiSessionState;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import app.util3.MainHandlerHolder;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ChatGptMessages;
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

public final class VoiceAssistantModelImpl implements SpeechController {

    public final Context context;
    public final ArrayList<AIChatListItem> chatItems;
    public ChatResultHandler chatListener;
    public String appId;
    public String apiKey;
    public final ExecutorService executor;
    public volatile boolean stopping;
    public WebSocket socket;
    /**
     * sendAudio needs ready to accept audio at all and connected to send it; with ready but not
     * connected, it only buffers.
     */
    public volatile boolean ready;
    /**
     * Bytes not yet sent: everything received before connected, or the tail shorter than 1280 left
     * over after framing. It is prepended to the next sendAudio data.
     */
    public byte[] pendingAudio;
    public volatile boolean connected;
    /**
     * Decides whether the next frame must be the first frame, the one that carries the common and
     * business parameters.
     */
    public volatile boolean firstFrameSent;
    public volatile int status;
    /**
     * Time of the last sendAudioFrame send, used for its 40 ms pacing; sendFirstFrame does not
     * update it.
     */
    public long lastSendTime;
    public final IflyLlmModel llmClient;
    public final OkHttpClient resultAccumulator;
    public final PlaybackCallback stateObserver;
    public ChatResultHandler resultListener;
    public ChatResultHandler errorListener;
    public ChatResultHandler stateListener;
    public ChatResultHandler closeListener;
    public volatile boolean running;
    public final AsrTask2 resetTask;
    public boolean paused;
    public volatile boolean enabled;
    public final RecordServiceConnection serviceConnection;
    public boolean serviceBound;
    public AiCallRecordService recordService;
    // A recognised text (in apiKey) waits for resetTask to send it after the pause.
    public boolean isReadyToSend;

    /**
     * The executor is created only here and is final, so once start() shuts it down, pause() no
     * longer queues AsrTask2 work for this instance. The LLM client's result and error listeners
     * are wired here, once for the instance's lifetime.
     */
    public VoiceAssistantModelImpl() {
        context = AppUtils.appContext;
        chatItems = new ArrayList();
        executor = Executors.newSingleThreadExecutor();
        llmClient = new IflyLlmModel();
        resultAccumulator = new OkHttpClient();
        stateObserver = new PlaybackCallback(0, this);
        resetTask = new AsrTask2(this, 0);
        serviceConnection = new RecordServiceConnection(16, this);
        llmClient.resultListener = new VoiceAssistantResultHandler(this);
        llmClient.errorListener = new VoiceCallbacks(this);
    }

    @Override
    public final void start() {
        TtsManager ttsMgr = TtsManagerHolder.ttsManager;
        ttsMgr.removeListener(stateObserver);
        // pause() runs while the executor is still open, so its AsrTask2 is queued first, and
        // shutdown() below still lets that queued task run.
        pause();
        ExecutorService exec = executor;
        if (exec != null && !exec.isShutdown()) {
            executor.shutdown();
        }
        if (serviceBound) {
            AppUtils.unbindServiceSafely(context, serviceConnection);
            serviceBound = false;
        }
        // The service was also started with startService in resume(), so unbinding alone would
        // leave it running.
        LogUtil.stopServiceSafely(context, AiCallRecordService.class);
    }

    // Appends the current conversation to the cached chat history.
    @Override
    public final void stop() {
        r_2 prefs = r_2.o();
        // An empty cache starts a new list. Otherwise earlier entries are kept, except those
        // sharing a sid with a current item, so repeated calls keep one copy of each.
        String cached = ((SharedPreferences) prefs.c).getString("ai_chat_cache", "");
        List<AIChatListItem> saved;
        if (TextUtils.isEmpty(cached)) {
            saved = new ArrayList();
        } else {
            saved = (List) GsonHolder.gson.c(cached, new ChatListTypeToken2().getType());
        }
        // Example: saved [A, B, C] and chatItems [B, D] give [A, C, B, D]; the current items
        // always end up last, in their list order.
        for (AIChatListItem item : chatItems) {
            saved.removeIf(s -> TextUtils.equals(s.getSid(), item.getSid()));
        }
        saved.addAll(chatItems);
        r_2 prefs2 = r_2.o();
        prefs2.A("ai_chat_cache", GsonHolder.gson.i(saved, new ChatListItemListType().getType()));
    }

    @Override
    public final void pause() {
        // Cleared first so that resume() can start a new session afterwards.
        running = false;
        ExecutorService exec = executor;
        if (exec != null && !exec.isShutdown()) {
            // Queued only while the executor is open; after start() this step is skipped.
            executor.execute(new AsrTask2(this, 1));
        }
        llmClient.stop();
        TtsManagerHolder.ttsManager.stopTts(null);
        status = 0;
        if (serviceBound && recordService != null) {
            // The notification is stopped only when the service is bound and its instance is
            // known.
            recordService.stopForegroundNotification();
        }
        // STOPPED is reported on every call, even when nothing was running.
        StateInfo info = new StateInfo(AiSessionState.STOPPED);
        if (stateListener != null) {
            stateListener.dispatchResult(info);
        }
    }

    @Override
    public final void resume() {
        // A second resume() while running does nothing, so the service is not started or bound
        // twice.
        if (running) {
            return;
        }
        running = true;
        AudioFocusHelper.playSilenceForFocus(context);
        Intent intent = new Intent(context, AiCallRecordService.class);
        context.startService(intent);
        // Flag 1 is Context.BIND_AUTO_CREATE; because the service is both started and bound, it
        // keeps running after an unbind until it is stopped.
        context.bindService(intent, serviceConnection, 1);
    }

    @Override
    public final void addEvent(ChatResultHandler objectListener) {
        chatListener = objectListener;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void reset() {
        close();
    }

    @Override
    public final void removeEvent(ChatResultHandler objectListener) {
        // Stores the handler as errorListener; nothing is removed.
        errorListener = objectListener;
    }

    @Override
    public final void setEvent(ChatResultHandler objectListener) {
        stateListener = objectListener;
    }

    @Override
    public final void updateEvent(ChatResultHandler objectListener) {
        closeListener = objectListener;
    }

    @Override
    public final void close() {
        // Unlike pause(), close() leaves the executor, the record service and running unchanged;
        // it only clears the reply's playing state, stops TTS and drops an unfinished placeholder.
        stopping = true;
        updatePlaying(false);
        TtsManager ttsMgr = TtsManagerHolder.ttsManager;
        ttsMgr.removeListener(stateObserver);
        ttsMgr.stopTts(null);
        status = 0;
        removeGeneratingPlaceholder();
    }

    @Override
    public final void setEnabled(boolean z) {
        enabled = z;
    }

    @Override
    public final void submitEvent(ChatResultHandler objectListener) {
        resultListener = objectListener;
    }

    @Override
    public final String translate(String text) {
        // Adds the text as role 1, the role that updatePlaying checks and requestLlm sends as the
        // assistant's, and returns the new sid so the caller can find the item.
        String sid = UUID.randomUUID().toString();
        AIChatListItem item = new AIChatListItem(sid, 1, text);
        chatItems.add(item);
        if (chatListener != null) {
            chatListener.dispatchResult(chatItems);
        }
        return sid;
    }

    public final void addMessage(int role, String msg) {
        String sid = UUID.randomUUID().toString();
        AIChatListItem item = new AIChatListItem(sid, role, msg);
        chatItems.add(item);
        if (chatListener != null) {
            chatListener.dispatchResult(chatItems);
        }
    }

    // Marks the latest assistant message as playing (or no longer playing) and notifies on the main thread.
    public final void updatePlaying(boolean playing) {
        if (playing) {
            // Searches from the newest item and changes only the first role-1 item whose flag
            // differs; if none qualifies, nothing is posted. If the newest assistant item is
            // already playing, an older one that is not playing gets marked instead.
            int idx = chatItems.size() - 1;
            while (idx >= 0) {
                if (((AIChatListItem) chatItems.get(idx)).getRole() == 1
                        && !((AIChatListItem) chatItems.get(idx)).isPlaying()) {
                    ((AIChatListItem) chatItems.get(idx)).setPlaying(true);
                    String sid = ((AIChatListItem) chatItems.get(idx)).getSid();
                    MainHandlerHolder.mainHandler.post(new AsrResultTask(this, sid, 0));
                    return;
                }
                idx--;
            }
        } else {
            int idx = chatItems.size() - 1;
            while (idx >= 0) {
                if (((AIChatListItem) chatItems.get(idx)).getRole() == 1
                        && ((AIChatListItem) chatItems.get(idx)).isPlaying()) {
                    ((AIChatListItem) chatItems.get(idx)).setPlaying(false);
                    String sid = ((AIChatListItem) chatItems.get(idx)).getSid();
                    MainHandlerHolder.mainHandler.post(new AsrResultTask(this, sid, 2));
                    return;
                }
                idx--;
            }
        }
    }

    /**
     * Removes only the newest role-1 item whose text is empty or equals the generating text.
     * Role-1 items with real text are skipped, so a placeholder behind a finished reply is still
     * found. The list is dispatched only when an item is removed.
     */
    public final void removeGeneratingPlaceholder() {
        int idx = chatItems.size() - 1;
        while (idx >= 0) {
            AIChatListItem item = (AIChatListItem) chatItems.get(idx);
            if (item.getRole() != 1) {
                idx--;
                continue;
            }
            if (TextUtils.isEmpty(item.getMsg())
                    || AppUtils.appContext.getString(R.string.ysai_generating_content).equals(item.getMsg())) {
                chatItems.remove(idx);
                if (chatListener != null) {
                    chatListener.dispatchResult(chatItems);
                }
                return;
            }
            idx--;
        }
    }

    // Buffers PCM data and sends it in 1280-byte frames; status 2 marks the final frame.
    public final synchronized void sendAudio(int len, int status, byte[] data) {
        // Audio that arrives with no socket or before ready is dropped, not buffered. Because
        // sendAudioFrame sleeps while this lock is held, other callers can wait about 40 ms per
        // frame sent.
        if (socket == null || !ready) {
            return;
        }
        byte[] combined;
        // Leftover bytes from the last call go in front of the new data; for example, 300 pending
        // bytes plus len 3000 make 3300.
        if (pendingAudio != null && pendingAudio.length > 0) {
            combined = new byte[pendingAudio.length + len];
            System.arraycopy(pendingAudio, 0, combined, 0, pendingAudio.length);
            // data must hold at least len bytes, or arraycopy throws.
            System.arraycopy(data, 0, combined, pendingAudio.length, len);
            pendingAudio = null;
        } else {
            combined = new byte[len];
            System.arraycopy(data, 0, combined, 0, len);
        }
        if (!connected) {
            // Until connected, each call keeps the whole buffer here, and it is sent by the first
            // call made after connected is set.
            pendingAudio = combined;
            return;
        }
        if (status == 2) {
            // A final frame with no first frame yet: up to 1280 bytes go in the first frame and
            // the rest, of any length, in one closing frame; with 800 bytes, the closing frame is
            // empty.
            if (!firstFrameSent) {
                int first1280 = Math.min(combined.length, 1280);
                sendFirstFrame(socket, combined, first1280);
                if (combined.length > first1280) {
                    int remLen = combined.length - first1280;
                    byte[] remSegment = new byte[remLen];
                    System.arraycopy(combined, first1280, remSegment, 0, remLen);
                    sendAudioFrame(remLen, 2, remSegment);
                } else {
                    sendAudioFrame(0, 2, new byte[0]);
                }
            } else {
                // Otherwise the whole buffer goes in one closing frame, which may exceed 1280
                // bytes.
                sendAudioFrame(combined.length, 2, combined);
            }
            pendingAudio = null;
        } else {
            int offset = 0;
            // With the 3300 bytes above, frames at offsets 0 and 1280 are sent and the 740-byte
            // tail is kept for the next call; when the length is an exact multiple of 1280,
            // nothing is kept.
            while (offset + 1280 <= combined.length) {
                byte[] seg = new byte[1280];
                System.arraycopy(combined, offset, seg, 0, 1280);
                if (!firstFrameSent) {
                    // Only the very first frame uses sendFirstFrame; it sets firstFrameSent, so
                    // later rounds use sendAudioFrame.
                    sendFirstFrame(socket, seg, 1280);
                } else {
                    sendAudioFrame(1280, 1, seg);
                }
                offset += 1280;
            }
            if (combined.length % 1280 != 0) {
                int consumed = (combined.length / 1280) * 1280;
                int remain = combined.length - consumed;
                pendingAudio = new byte[remain];
                System.arraycopy(combined, consumed, pendingAudio, 0, remain);
            }
        }
    }

    public final void sendFirstFrame(WebSocket ws, byte[] pcm, int pcmLen) {
        // Sends on the given socket without checking connected, and does not set lastSendTime, so
        // the next sendAudioFrame is not paced against it.
        if (ws == null) {
            return;
        }
        com.google.gson.JsonObject root = new com.google.gson.JsonObject();
        com.google.gson.JsonObject common = new com.google.gson.JsonObject();
        common.addProperty("app_id", Key.getIflyAppId(true));
        root.add("common", common);

        com.google.gson.JsonObject business = new com.google.gson.JsonObject();
        business.addProperty("aue", "raw");
        business.addProperty("language", "msft");
        business.addProperty("domain", "ist_mul_msft");
        business.addProperty("accent", "mandarin");
        String lang = null;
        // TextUtils.isEmpty(null) is always true, so language_name always comes from
        // LanguageConstant.getCandidateLanguages().
        boolean isEmpty = TextUtils.isEmpty(null);
        if (isEmpty) {
            lang = LanguageConstant.getCandidateLanguages();
        }
        FileLogger.logInfo("VoiceAssistantModelImplIfApi", "sendFirstFrame language: " + lang);
        business.addProperty("language_name", lang);
        business.addProperty("dwa", "wpgs");
        business.addProperty("eos", 3000000);
        business.addProperty("rate", "16000");
        root.add("business", business);

        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.addProperty("status", 0);
        // Flag 2 is Base64.NO_WRAP; a pcmLen of 0 sends an empty audio string.
        String enc = pcmLen > 0
                ? android.util.Base64.encodeToString(pcm, 0, pcmLen, 2) : "";
        data.addProperty("audio", enc);
        root.add("data", data);

        ws.send(GsonHolder.gson.h(root));
        // Set after the send, so every later frame goes through sendAudioFrame.
        firstFrameSent = true;
    }

    // Frames are spaced at least 40 ms apart.
    public final void sendAudioFrame(int frameLen, int status, byte[] frameData) {
        // Frames are dropped, not queued, when there is no socket or no connection.
        if (socket == null || !connected) {
            return;
        }
        long now = System.currentTimeMillis();
        long diff = now - lastSendTime;
        // Example: a last send at 1000 and now at 1015 give a 25 ms sleep, and lastSendTime is
        // taken after the sleep. An interrupt ends the wait early and the frame is still sent.
        if (diff < 40) {
            try {
                Thread.sleep(40 - diff);
            } catch (InterruptedException ignored) {
            }
        }
        lastSendTime = System.currentTimeMillis();

        com.google.gson.JsonObject frame = new com.google.gson.JsonObject();
        com.google.gson.JsonObject audioData = new com.google.gson.JsonObject();
        audioData.addProperty("status", status);
        audioData.addProperty("audio",
                android.util.Base64.encodeToString(frameData, 0, frameLen, android.util.Base64.NO_WRAP));
        frame.add("data", audioData);

        socket.send(GsonHolder.gson.h(frame));
    }

    // Adds a placeholder reply and asks the LLM with the last three chat items as context.
    public final void requestLlm(String msg) {
        // The placeholder is added before the context window is taken but is left out of it, and
        // so is the user's text before it, which is added once below. For example, six items plus
        // the placeholder give indices 3 and 4.
        AIChatListItem placeholder =
                new AIChatListItem(UUID.randomUUID().toString(), 1,
                        AppUtils.appContext.getString(R.string.ysai_generating_content));
        chatItems.add(placeholder);
        if (chatListener != null) {
            chatListener.dispatchResult(chatItems);
        }
        FileLogger.logInfo("VoiceAssistantModelImplIfApi", "LLM 开始请求, 阻塞拾音");

        List messages = new ArrayList();
        messages.add(new ChatGptMessages("system", "You are a assistant."));
        // With only the user's text and the placeholder, total is 1 and start is 0, so the loop
        // adds nothing and the LLM gets the system prompt plus msg. Role 0 maps to user and every
        // other role to assistant.
        int total = chatItems.size() - 1;
        int start = Math.max(0, total - 3);
        for (int i = start; i < total - 1; i++) {
            AIChatListItem ci = (AIChatListItem) chatItems.get(i);
            String role = ci.getRole() == 0 ? "user" : "assistant";
            messages.add(new ChatGptMessages(role, ci.getMsg()));
        }
        messages.add(new ChatGptMessages("user", msg));
        llmClient.setHotwords(messages);
    }

    // Concatenates the words of a recognition result (ws -> cw -> w).
    public static String extractText(com.google.gson.JsonObject st) {
        StringBuilder sb = new StringBuilder();
        // Missing ws, cw or w keys are skipped. Example: ws [{cw:[{w:"he"}]},{cw:[{w:"llo"}]}]
        // gives "hello".
        if (st.has("ws")) {
            com.google.gson.JsonArray wsArr = st.getAsJsonArray("ws");
            for (Object wsEl : wsArr) {
                com.google.gson.JsonElement wsObj = (com.google.gson.JsonElement) wsEl;
                if (wsObj.getAsJsonObject().has("cw")) {
                    com.google.gson.JsonArray cwArr = wsObj.getAsJsonObject().getAsJsonArray("cw");
                    for (Object cwEl : cwArr) {
                        com.google.gson.JsonElement cwObj = (com.google.gson.JsonElement) cwEl;
                        if (cwObj.getAsJsonObject().has("w")) {
                            sb.append(cwObj.getAsJsonObject().get("w").getAsString());
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    // Signs the request with HMAC-SHA256 and returns the ws:// URL carrying the auth query parameters.
    public static String buildAuthUrl(String hostUrl, String apiKey, String appSecret)
            throws MalformedURLException, InvalidKeyException, NoSuchAlgorithmException {
        // The scheme is swapped to https for parsing; only the host and path enter the signature,
        // so the swap does not change it.
        URL url = new URL(hostUrl.replace("ws://", "https://"));
        // An English-locale date in GMT; the same string is both signed and sent as the date
        // parameter, so the two always match.
        SimpleDateFormat fmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = fmt.format(Calendar.getInstance().getTime());
        // The signed text has three lines: host, date and the GET request line for the path.
        String signStr = "host: " + url.getHost() + "\n" +
                "date: " + date + "\n" +
                "GET " + url.getPath() + " HTTP/1.1";
        Mac mac = Mac.getInstance("HmacSHA256");
        SecretKeySpec keySpec = new SecretKeySpec(
                appSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
        mac.init(keySpec);
        byte[] signBytes = mac.doFinal(signStr.getBytes(StandardCharsets.UTF_8));
        String sha = Base64.encodeToString(signBytes, Base64.NO_WRAP);
        // The Base64 signature goes into an authorization string, which is itself Base64-encoded
        // for the query.
        String authRaw = "api_key=\"" + apiKey + "\", " +
                "algorithm=\"hmac-sha256\", " +
                "headers=\"host date request-line\", " +
                "signature=\"" + sha + "\"";
        String authBase64 = Base64.encodeToString(
                authRaw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        HttpUrl.Builder builder =
                HttpUrl.parse(hostUrl.replace("ws://", "https://")).newBuilder();
        builder.addQueryParameter("authorization", authBase64);
        builder.addQueryParameter("date", date);
        builder.addQueryParameter("host", url.getHost());
        return builder.build().toString().replace("https://", "ws://");
    }
}
