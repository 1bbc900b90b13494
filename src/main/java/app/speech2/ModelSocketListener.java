/*
 * Routes OkHttp WebSocket callbacks to one of several speech and chat clients, chosen by an
 * integer kind that is fixed at construction together with the object it casts the target to.
 * Kinds 0 to 5 map to AiChatSession, AiChatCallModelSpark, AsrStreamClient, FreeTalkModelImpl2,
 * RtasrModelImpl and VoiceAssistantModelImpl. Any other kind is treated as SparkVoiceAssistant in
 * open, close and failure, while its binary frames are parsed only for kind 6. Each callback
 * updates the target's connection flags and turns server JSON into result, error or state objects
 * for the target's listeners; for kind 5 it also schedules a delayed AsrTask2 while the target is
 * still running. Text frames carry the code/data/result JSON of kinds 0, 2, 3, 4 and 5, and binary
 * frames carry the header/payload JSON of kinds 1 and 6, with Base64-encoded fields.
 */
package app.speech2;

import android.text.TextUtils;
import android.util.Base64;

import app.ai.dispatch.TaskDispatcher;
import app.ai.tasks.FreeTalkEventHandler;
import app.chat2.ChatResultHandler;
import app.config2.SharedClientHolder;
import app.logging.LogUtil;
import app.state.AiSessionState;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import app.util3.MainHandlerHolder;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.service.AiCallRecordService;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * One instance serves one connection of one target. OkHttp calls these methods off the main
 * thread, so results for kinds 0 and 5 are posted to MainHandlerHolder.mainHandler, and audio work
 * for kinds 1 and 6 goes to the target's executor instead of running inline.
 */
public final class ModelSocketListener extends WebSocketListener {

    /**
     * Selects the branch in every callback. It must match the runtime type of target, because each
     * branch casts target without a check and a mismatch throws ClassCastException inside the
     * OkHttp callback.
     */
    public final int kind;
    /**
     * The client whose flags, buffers and listeners the callbacks read and write. It is final, so
     * a listener stays bound to one target for its lifetime.
     */
    public final Object target;

    public ModelSocketListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs once the close handshake has finished. It clears the target's running or connected
     * flags so later checks see the connection as down. Kind 1 and the default branch compare the
     * closed socket with the one the target holds now, so a close arriving from an older, replaced
     * socket leaves the newer connection's flags untouched.
     */
    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        switch (kind) {
            // Both flags drop, and no listener is told of a normal close for this kind.
            case 0:
                ((AiChatSession) target).connected = false;
                ((AiChatSession) target).audioActive = false;
                break;
            case 1:
                AiChatCallModelSpark aiChatCallModelSpark = (AiChatCallModelSpark) target;
                // The identity check matters when the model has already opened a new socket: only
                // the close of its current socket marks it disconnected.
                if (webSocket == aiChatCallModelSpark.socket) {
                    aiChatCallModelSpark.connected = false;
                    FileLogger.logDebug("AIChatCallModelImplSpark", "WebSocket onClosed: ".concat(reason));
                    break;
                }
                break;
            case 2:
                // Both running and started are cleared, so the ASR client counts as stopped after
                // a close from either side.
                FileLogger.logDebug("ASRModelImplIfApi", "WebSocket onClosed: ".concat(reason));
                ((AsrStreamClient) target).running = false;
                ((AsrStreamClient) target).started = false;
                break;
            case 3:
                FileLogger.logDebug("FreeTalkModelImplIfApi", "WebSocket onClosed: ".concat(reason));
                ((FreeTalkModelImpl2) target).running = false;
                ((FreeTalkModelImpl2) target).started = false;
                break;
            case 4:
                FileLogger.logDebug("RTASRModelImplIfApi", "WebSocket onClosed: ".concat(reason));
                ((RtasrModelImpl) target).running = false;
                ((RtasrModelImpl) target).readyToSend = false;
                // A final result stored by the last sub_end message is sent to the listener once
                // more, with tranState 0 and dataState 3. When no final result was stored, the
                // close sends nothing.
                if (((RtasrModelImpl) target).lastResult != null) {
                    ((RtasrModelImpl) target).lastResult.setTranState(0);
                    ((RtasrModelImpl) target).lastResult.setDataState(3);
                    ((RtasrModelImpl) target).notifyRtasrData(((RtasrModelImpl) target).lastResult);
                    break;
                }
                break;
            case 5:
                ((VoiceAssistantModelImpl) target).ready = false;
                ((VoiceAssistantModelImpl) target).connected = false;
                // This log line is written on every close, whether or not the follow-up task below
                // is scheduled.
                FileLogger.logInfo("VoiceAssistantModelImplIfApi", "WS 关闭 code=" + code + " reason=" + reason + " → 500ms后重连");
                // A follow-up AsrTask2 with code 4 is posted 500 ms later, but only while running
                // is still set. If the owner has stopped the assistant, running is false and the
                // close is final.
                if (((VoiceAssistantModelImpl) target).running) {
                    MainHandlerHolder.mainHandler.postDelayed(new AsrTask2(((VoiceAssistantModelImpl) target), 4), 500L);
                    break;
                }
                break;
            default:
                SparkVoiceAssistant sparkVoiceAssistant = (SparkVoiceAssistant) target;
                // As in kind 1, a close from a socket other than the assistant's current one is
                // ignored, so recording stays true for the live connection.
                if (webSocket == sparkVoiceAssistant.webSocket) {
                    sparkVoiceAssistant.recording = false;
                    FileLogger.logDebug("VoiceAssistantModelImplSpark", "WebSocket onClosed: ".concat(reason));
                    break;
                }
                break;
        }
    }

    /**
     * Called when the peer starts the close. Kinds 0, 2, 3, 4 and 5 answer at once with code 1000
     * (normal closure) and no reason, which completes the handshake so onClosed follows. No flag
     * is changed here; flags are reset only in onClosed or onFailure.
     */
    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        switch (kind) {
            case 2:
                FileLogger.logDebug("ASRModelImplIfApi", "WebSocket onClosing: ".concat(reason));
                webSocket.close(1000, null);
                break;
            case 3:
                FileLogger.logDebug("FreeTalkModelImplIfApi", "WebSocket onClosing: ".concat(reason));
                webSocket.close(1000, null);
                break;
            case 4:
                // RTASR answers the peer's close here. Its state is reset in onClosed.
                FileLogger.logDebug("RTASRModelImplIfApi", "WebSocket onClosing: ".concat(reason));
                webSocket.close(1000, null);
                break;
            // Kinds 0 and 5 answer the close without logging it.
            case 0:
            case 5:
                webSocket.close(1000, null);
                break;
            default:
                // Kind 1 and the Spark assistant keep the base class behaviour.
                super.onClosing(webSocket, code, reason);
                break;
        }
    }

    /**
     * Called when the socket breaks: a failed connect, a rejected handshake, or a read or write
     * error. OkHttp makes no further callbacks after this one, so each branch repeats the flag
     * resets that onClosed would do. Most branches also wrap exception.getMessage() in an ErrorMsg
     * with code 6 for the target's error listener, if one is set; the response argument is not
     * used.
     */
    @Override
    public final void onFailure(WebSocket webSocketConnection, Throwable exception, Response response) {
        switch (kind) {
            // Kind 0 has no socket identity check, so any failure reported to this listener clears
            // the session's flags and reaches errorCallback.
            case 0:
                ((AiChatSession) target).connected = false;
                ((AiChatSession) target).audioActive = false;
                AiChatSession session = (AiChatSession) target;
                ErrorMsg error = new ErrorMsg("AIChatCallModelImplIfApi", 6, exception.getMessage());
                ResultCallback callback = session.errorCallback;
                if (callback != null) {
                    callback.onResult(error);
                    break;
                }
                break;
            case 1:
                // Failures of a socket the model has already replaced are ignored completely: not
                // logged, no flag change and no error callback.
                if (webSocketConnection == ((AiChatCallModelSpark) target).socket) {
                    LogUtil.logException(exception, new StringBuilder("WebSocket onFailure: "), "AIChatCallModelImplSpark");
                    ((AiChatCallModelSpark) target).connected = false;
                    AiChatCallModelSpark sparkChatModel = (AiChatCallModelSpark) target;
                    ErrorMsg errorMsg = new ErrorMsg("AIChatCallModelImplSpark", 6, exception.getMessage());
                    ResultCallback listener = sparkChatModel.errorListener;
                    if (listener != null) {
                        listener.onResult(errorMsg);
                        break;
                    }
                }
                break;
            // Only the flags are reset and the failure logged. No listener of the ASR client is
            // called from this branch.
            case 2:
                LogUtil.logException(exception, new StringBuilder("WebSocket failure: "), "ASRModelImplIfApi");
                ((AsrStreamClient) target).running = false;
                ((AsrStreamClient) target).started = false;
                new ErrorMsg("ASRModelImplIfApi", 6, exception.getMessage());
                break;
            // The free-talk failure goes to translateListener, the same handler that receives its
            // server error codes in the text branch.
            case 3:
                LogUtil.logException(exception, new StringBuilder("WebSocket failure: "), "FreeTalkModelImplIfApi");
                ((FreeTalkModelImpl2) target).running = false;
                ((FreeTalkModelImpl2) target).started = false;
                FreeTalkModelImpl2 freeTalkModel = (FreeTalkModelImpl2) target;
                ErrorMsg errorMsg3 = new ErrorMsg("FreeTalkModelImplIfApi", 6, exception.getMessage());
                FreeTalkEventHandler freeTalkEventHandler = freeTalkModel.translateListener;
                if (freeTalkEventHandler != null) {
                    freeTalkEventHandler.handle(errorMsg3);
                    break;
                }
                break;
            // Unlike onClosed, a failure does not re-send lastResult. Only completeCallback is
            // told, through an ErrorMsg with code 6.
            case 4:
                LogUtil.logException(exception, new StringBuilder("WebSocket failure: "), "RTASRModelImplIfApi");
                ((RtasrModelImpl) target).running = false;
                ((RtasrModelImpl) target).readyToSend = false;
                RtasrModelImpl rtasrModel = (RtasrModelImpl) target;
                ErrorMsg errorMsg4 = new ErrorMsg("RTASRModelImplIfApi", 6, exception.getMessage());
                ResultCallback3 resultCallback3 = rtasrModel.completeCallback;
                if (resultCallback3 != null) {
                    resultCallback3.onResult(errorMsg4);
                    break;
                }
                break;
            // The error listener is told first. After that, if running is still set, AsrTask2 with
            // code 4 is posted after 1000 ms, twice the delay used after a normal close.
            case 5:
                ((VoiceAssistantModelImpl) target).ready = false;
                ((VoiceAssistantModelImpl) target).connected = false;
                LogUtil.logException(exception, new StringBuilder("WS 断开(failure): "), "VoiceAssistantModelImplIfApi");
                VoiceAssistantModelImpl voiceAssistantModel = (VoiceAssistantModelImpl) target;
                ErrorMsg errorMsg5 = new ErrorMsg("VoiceAssistantModelImplIfApi", 6, exception.getMessage());
                ChatResultHandler chatResultHandler = voiceAssistantModel.errorListener;
                if (chatResultHandler != null) {
                    chatResultHandler.dispatchResult(errorMsg5);
                }
                if (((VoiceAssistantModelImpl) target).running) {
                    MainHandlerHolder.mainHandler.postDelayed(new AsrTask2(((VoiceAssistantModelImpl) target), 4), 1000L);
                    break;
                }
                break;
            default:
                // As in kind 1, a failure of a socket the assistant no longer holds is ignored, so
                // the state of the live connection is kept.
                if (webSocketConnection == ((SparkVoiceAssistant) target).webSocket) {
                    LogUtil.logException(exception, new StringBuilder("WebSocket onFailure: "), "VoiceAssistantModelImplSpark");
                    ((SparkVoiceAssistant) target).recording = false;
                    SparkVoiceAssistant sparkVoiceAssistant = (SparkVoiceAssistant) target;
                    ErrorMsg errorMsg6 = new ErrorMsg("VoiceAssistantModelImplSpark", 6, exception.getMessage());
                    ChatResultHandler chatResultHandler2 = sparkVoiceAssistant.errorListener;
                    if (chatResultHandler2 != null) {
                        chatResultHandler2.dispatchResult(errorMsg6);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Binary frames. Kind 1 is parsed inline, kind 6 through handleSparkMessage, and every other
     * kind goes to the base class, which does nothing with them.
     */
    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        switch (kind) {
            case 1:
                super.onMessage(webSocket, bytes);
                Charset charset = StandardCharsets.UTF_8;
                // The whole frame is read as UTF-8 text. The charset above is used later to read
                // the Base64-decoded fields.
                String message = bytes.utf8();
                LogUtil.logJoined("handleJsonMsg: ", message, "AIChatCallModelImplSpark");
                AiChatCallModelSpark aiChatCallModelSpark = (AiChatCallModelSpark) target;
                try {
                    // A malformed frame, or a field read below that is missing (get returns null
                    // and the call on it throws), ends in the outer catch. The frame is then
                    // dropped after logging, and any state changed before the exception stays
                    // changed.
                    JsonObject json2 = (JsonObject) GsonHolder.gson.fromJson(message, JsonObject.class);
                    // A header.code other than 0 is a server error. It is logged and reported with
                    // that code and header.message unless stopping is set, and the rest of the
                    // frame, including any payload, is skipped. A frame without a header, or
                    // without a code in it, goes on to the payload.
                    if (json2.has("header") && json2.getAsJsonObject("header").has("code")) {
                        int intValue = json2.getAsJsonObject("header").get("code").getAsInt();
                        if (intValue != 0) {
                            FileLogger.logError("AIChatCallModelImplSpark", "Server error: " + message);
                            if (!aiChatCallModelSpark.stopping) {
                                ErrorMsg errorMsg = new ErrorMsg("AIChatCallModelImplSpark", intValue, json2.getAsJsonObject("header").get("message").getAsString());
                                ResultCallback listener = aiChatCallModelSpark.errorListener;
                                if (listener != null) {
                                    listener.onResult(errorMsg);
                                }
                            }
                            break;
                        }
                    }
                    // Only the first payload key found in the order iat, nlp, cbm_tool_pk,
                    // cbm_command, cbm_llm, tts, event is handled. A frame that carries several of
                    // these keys processes just one of them.
                    if (json2.has("payload")) {
                        JsonObject json = json2.getAsJsonObject("payload");
                        if (json.has("iat")) {
                            String encoded = json.getAsJsonObject("iat").get("text").getAsString();
                            // Flag 2 is Base64.NO_WRAP. The decoded bytes are read as UTF-8 JSON,
                            // which parseRecognizedText turns into plain text.
                            String decoded = new String(Base64.decode(encoded, 2), charset);
                            String recognized = AiChatCallModelSpark.parseRecognizedText(decoded);
                            FileLogger.logDebug("AIChatCallModelImplSpark", "IAT (ASR): " + recognized);
                            // The status is parsed from the decoded text only to be logged. When
                            // the text has no status, or is not a JSON object, -1 is logged.
                            int status = -1;
                            try {
                                JsonObject statusJson = (JsonObject) GsonHolder.gson.fromJson(decoded, JsonObject.class);
                                if (statusJson.has("status")) {
                                    status = statusJson.get("status").getAsInt();
                                }
                            } catch (Exception e) {
                                // status stays -1 when the text carries none
                            }
                            FileLogger.logDebug("AIChatCallModelImplSpark", "IAT (ASR) status: " + status);
                            // Every IAT frame calls addMessage with type 0, whatever its status.
                            // Model replies use type 1.
                            aiChatCallModelSpark.addMessage(0, recognized);
                            break;
                        } else if (json.has("nlp")) {
                            String encoded = json.getAsJsonObject("nlp").get("text").getAsString();
                            String text = new String(Base64.decode(encoded, 2), charset);
                            StringBuilder sb = new StringBuilder();
                            // The reply text builds up in partialText across the frames of one
                            // answer. It is cleared at nlp status 2, when a tts status 2 flushes
                            // it, and at a Bos interrupt.
                            sb.append(aiChatCallModelSpark.partialText);
                            sb.append(text);
                            aiChatCallModelSpark.partialText = sb.toString();
                            FileLogger.logDebug("AIChatCallModelImplSpark", "NLP: ".concat(text));
                            // A missing nlp.status reads as -1. That value matches none of the
                            // cases below, so the chunk is only added to partialText.
                            int status = !json.getAsJsonObject("nlp").has("status") ? -1 : json.getAsJsonObject("nlp").get("status").getAsInt();
                            // While stopping is set by a Bos interrupt, reply frames are skipped
                            // until one with status 0 arrives, which starts a new answer and
                            // clears stopping. For example, with stopping true, frames with status
                            // 1 and 2 change no list item, and a status 0 frame resumes the
                            // display.
                            if (!aiChatCallModelSpark.stopping || status == 0) {
                                // Status 0 opens a new answer: a fresh UUID becomes sessionId, and
                                // a type 1 item holding this first chunk is added and the list is
                                // notified.
                                if (status == 0) {
                                    aiChatCallModelSpark.stopping = false;
                                    String newSessionId = aiChatCallModelSpark.sessionId = UUID.randomUUID().toString();
                                    AIChatListItem item = new AIChatListItem(newSessionId, 1, text);
                                    aiChatCallModelSpark.chatItems.add(item);
                                    aiChatCallModelSpark.notifyListUpdate();
                                    break;
                                } else if (status == 1) {
                                    String currentId = aiChatCallModelSpark.sessionId;
                                    if (currentId == null) {
                                        String newSessionId = aiChatCallModelSpark.sessionId = UUID.randomUUID().toString();
                                        AIChatListItem item = new AIChatListItem(newSessionId, 1, text);
                                        aiChatCallModelSpark.chatItems.add(item);
                                        aiChatCallModelSpark.notifyListUpdate();
                                        break;
                                    } else {
                                        aiChatCallModelSpark.appendMessageText(currentId, text);
                                        break;
                                    }
                                } else if (status == 2) {
                                    String fullText = aiChatCallModelSpark.partialText;
                                    aiChatCallModelSpark.partialText = "";
                                    String currentId = aiChatCallModelSpark.sessionId;
                                    if (currentId != null) {
                                        aiChatCallModelSpark.replaceMessageText(currentId, fullText);
                                        aiChatCallModelSpark.sessionId = null;
                                        break;
                                    } else if (TextUtils.isEmpty(fullText)) {
                                        break;
                                    } else {
                                        aiChatCallModelSpark.addMessage(1, fullText);
                                        break;
                                    }
                                }
                            } else {
                                break;
                            }
                        } else if (json.has("cbm_tool_pk")) {
                            String encoded = json.getAsJsonObject("cbm_tool_pk").get("text").getAsString();
                            FileLogger.logDebug("AIChatCallModelImplSpark", "cbm_tool_pk: ".concat(new String(Base64.decode(encoded, 2), charset)));
                            break;
                        } else if (json.has("cbm_command")) {
                            String encoded = json.getAsJsonObject("cbm_command").get("text").getAsString();
                            String command = new String(Base64.decode(encoded, 2), charset);
                            int status = json.getAsJsonObject("cbm_command").get("status").getAsInt();
                            if (status != 0) {
                                if (status == 2) {
                                    FileLogger.logDebug("AIChatCallModelImplSpark", "cbm_command: " + aiChatCallModelSpark.pendingText);
                                }
                            } else {
                                aiChatCallModelSpark.pendingText = "";
                            }
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(aiChatCallModelSpark.pendingText);
                            sb2.append(command);
                            aiChatCallModelSpark.pendingText = sb2.toString();
                            break;
                        } else if (json.has("cbm_llm")) {
                            String encoded = json.getAsJsonObject("cbm_llm").get("text").getAsString();
                            String llmText = new String(Base64.decode(encoded, 2), charset);
                            int status = json.getAsJsonObject("cbm_llm").get("status").getAsInt();
                            if (status != 0) {
                                if (status == 2) {
                                    FileLogger.logDebug("AIChatCallModelImplSpark", "cbm_llm: " + aiChatCallModelSpark.finalText);
                                }
                            } else {
                                aiChatCallModelSpark.finalText = "";
                            }
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append(aiChatCallModelSpark.finalText);
                            sb3.append(llmText);
                            aiChatCallModelSpark.finalText = sb3.toString();
                            FileLogger.logDebug("AIChatCallModelImplSpark", "cbm_llm: " + llmText + " status = " + status);
                            break;
                        } else if (json.has("tts")) {
                            if (!aiChatCallModelSpark.stopping) {
                                JsonObject json3 = json.getAsJsonObject("tts");
                                if (json3.has("audio")) {
                                    String audio = json3.get("audio").getAsString();
                                    if (!TextUtils.isEmpty(audio)) {
                                        // Non-empty audio is decoded and handed to
                                        // callbackExecutor as a TaskDispatcher with code 25, so
                                        // the bytes are processed off the socket thread.
                                        byte[] rawAudio = Base64.decode(audio, 2);
                                        aiChatCallModelSpark.callbackExecutor.execute(new TaskDispatcher(aiChatCallModelSpark, 25, rawAudio));
                                    }
                                }
                                // A tts status of 2 ends the turn. Reply text not yet written by
                                // nlp status 2 replaces the open item, or is added as a new type 1
                                // message, and then a SocketTask with code 2 runs on the executor.
                                // If nlp status 2 already came, partialText is empty and only the
                                // SocketTask runs.
                                if (json3.has("status") && json3.get("status").getAsInt() == 2) {
                                    String messageText = aiChatCallModelSpark.partialText;
                                    if (!TextUtils.isEmpty(messageText)) {
                                        aiChatCallModelSpark.partialText = "";
                                        String existingSessionId = aiChatCallModelSpark.sessionId;
                                        if (existingSessionId != null) {
                                            aiChatCallModelSpark.replaceMessageText(existingSessionId, messageText);
                                            aiChatCallModelSpark.sessionId = null;
                                        } else {
                                            aiChatCallModelSpark.addMessage(1, messageText);
                                        }
                                    }
                                    aiChatCallModelSpark.callbackExecutor.execute(new SocketTask(aiChatCallModelSpark, 2));
                                    break;
                                }
                            } else {
                                break;
                            }
                        } else if (json.has("event")) {
                            String encoded = json.getAsJsonObject("event").get("text").getAsString();
                            JsonObject json4 = (JsonObject) GsonHolder.gson.fromJson(new String(Base64.decode(encoded, 2), charset), JsonObject.class);
                            if (json4.has("key")) {
                                String eventKey = json4.get("key").getAsString();
                                FileLogger.logDebug("AIChatCallModelImplSpark", "VAD Event: " + eventKey);
                                // An Eos sets speaking. A later Bos while speaking interrupts the
                                // reply: stopping is set, the partial reply and open item are
                                // dropped, pendingItems is emptied and TTS is stopped. A Bos
                                // before any Eos does nothing here, and speaking is not reset in
                                // this method.
                                if ("Eos".equals(eventKey)) {
                                    aiChatCallModelSpark.speaking = true;
                                }
                                if ("Bos".equals(eventKey) && aiChatCallModelSpark.speaking) {
                                    aiChatCallModelSpark.stopping = true;
                                    aiChatCallModelSpark.partialText = "";
                                    aiChatCallModelSpark.sessionId = null;
                                    aiChatCallModelSpark.pendingItems.clear();
                                    aiChatCallModelSpark.stopTts();
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logException(e, new StringBuilder("handleJsonMsg error: "), "AIChatCallModelImplSpark");
                }
                break;
            case 6:
                handleSparkMessage(webSocket, bytes);
                break;
            default:
                super.onMessage(webSocket, bytes);
                break;
        }
    }

    /**
     * Text frames for kinds 0, 2, 3, 4 and 5 share one JSON shape: a top-level code (0 for
     * success), an optional message and sid, and data.result, whose text each target pulls out
     * with its own static parser. sub_end true is mapped to state 2 and false to state 1.
     */
    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        switch (kind) {
            case 0:
                AiChatSession aiChatSession = (AiChatSession) target;
                FileLogger.logDebug("AIChatCallModelImplIfApi", "handleJsonMsg: ".concat(text));
                try {
                    JsonObject localJson = (JsonObject) GsonHolder.gson.fromJson(text, JsonObject.class);
                    // A frame without code throws here, because get returns null, and the catch
                    // logs and drops it.
                    int intValue = localJson.get("code").getAsInt();
                    if (intValue != 0) {
                        ErrorMsg error = new ErrorMsg("AIChatCallModelImplIfApi", intValue, localJson.get("message").getAsString());
                        ResultCallback callback = aiChatSession.errorCallback;
                        if (callback != null) {
                            callback.onResult(error);
                            break;
                        }
                    } else if (localJson.has("data")) {
                        JsonObject jsonObject = localJson.getAsJsonObject("data");
                        if (jsonObject.has("result")) {
                            JsonObject jsonObject2 = jsonObject.getAsJsonObject("result");
                            String resultText = AiChatSession.extractText(jsonObject2);
                            // Only final, non-empty text is used. It is posted to the main thread
                            // as a TaskDispatcher with code 23, and partial results are ignored.
                            // Empty text is tested first, so sub_end is read only when there is
                            // text, and a missing sub_end throws into the catch.
                            if (!TextUtils.isEmpty(resultText) && jsonObject2.get("sub_end").getAsBoolean()) {
                                MainHandlerHolder.mainHandler.post(new TaskDispatcher(aiChatSession, 23, resultText));
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logException(e, new StringBuilder("handleJsonMsg error: "), "AIChatCallModelImplIfApi");
                    break;
                }
                break;
            case 1:
                // handled in onBytesMessage
                break;
            case 2:
                FileLogger.logDebug("ASRModelImplIfApi", "WebSocket onMessage: ".concat(text));
                AsrStreamClient asrStreamClient = (AsrStreamClient) target;
                try {
                    JsonObject json = (JsonObject) GsonHolder.gson.fromJson(text, JsonObject.class);
                    int code = json.get("code").getAsInt();
                    // An error code is logged with the server message, or with "unknown error"
                    // when the message is absent. The ASR listener is not called for it.
                    if (code != 0) {
                        String message = json.has("message") ? json.get("message").getAsString() : "unknown error";
                        FileLogger.logError("ASRModelImplIfApi", "ASR Error code: " + code + ", message: " + message);
                        new ErrorMsg("ASRModelImplIfApi", code, message);
                        break;
                    } else if (json.has("data")) {
                        JsonObject json2 = json.getAsJsonObject("data");
                        if (json2.has("result")) {
                            JsonObject json3 = json2.getAsJsonObject("result");
                            String resultText = AsrStreamClient.extractText(json3);
                            if (!TextUtils.isEmpty(resultText)) {
                                boolean subEnd = json3.get("sub_end").getAsBoolean();
                                // Every non-empty result, partial or final, is sent to
                                // resultListener as ASRData with state 1 or 2. Only after the
                                // final result is delivered is finish() called, so the listener
                                // sees the last text before the client ends.
                                int state = subEnd ? 2 : 1;
                                ASRData asrData = new ASRData(state, resultText);
                                AsrDataListener asrDataListener = asrStreamClient.resultListener;
                                if (asrDataListener != null) {
                                    asrDataListener.onAsrData(asrData);
                                }
                                if (subEnd) {
                                    asrStreamClient.finish();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logException(e, new StringBuilder("handleJsonMsg error: "), "ASRModelImplIfApi");
                }
                break;
            case 3:
                FreeTalkModelImpl2 freeTalkModel = (FreeTalkModelImpl2) target;
                FileLogger.logDebug("FreeTalkModelImplIfApi", "handleJsonMsg: ".concat(text));
                try {
                    JsonObject json = (JsonObject) GsonHolder.gson.fromJson(text, JsonObject.class);
                    int code = json.get("code").getAsInt();
                    // sid is taken from each frame that has one, error frames included, and the
                    // previous value is kept when it is missing.
                    freeTalkModel.sessionId = json.has("sid") ? json.get("sid").getAsString() : freeTalkModel.sessionId;
                    if (code != 0) {
                        String msg = json.has("message") ? json.get("message").getAsString() : "unknown error";
                        FileLogger.logError("FreeTalkModelImplIfApi", "RTASR Error code: " + code + ", message: " + msg);
                        // Server errors for free talk go to translateListener, with the server
                        // code and message.
                        ErrorMsg errorMsg = new ErrorMsg("FreeTalkModelImplIfApi", code, msg);
                        FreeTalkEventHandler freeTalkEventHandler = freeTalkModel.translateListener;
                        if (freeTalkEventHandler != null) {
                            freeTalkEventHandler.handle(errorMsg);
                            break;
                        }
                    } else if (json.has("data")) {
                        JsonObject json2 = json.getAsJsonObject("data");
                        if (json2.has("result")) {
                            JsonObject json3 = json2.getAsJsonObject("result");
                            String resultText = FreeTalkModelImpl2.parseResultText(json3);
                            if (!TextUtils.isEmpty(resultText)) {
                                // pendingText holds a UUID that groups the partial and final
                                // pieces of one sentence. The first result creates it, later
                                // partials reuse it, and the final result takes it and clears it.
                                // Example: partial A, partial B and final C all carry the same id,
                                // and the next partial gets a new one.
                                int state = json3.get("sub_end").getAsBoolean() ? 2 : 1;
                                if (state == 1) {
                                    if (freeTalkModel.pendingText == null) {
                                        freeTalkModel.pendingText = UUID.randomUUID().toString();
                                    }
                                } else if (freeTalkModel.pendingText == null) {
                                    freeTalkModel.pendingText = UUID.randomUUID().toString();
                                }
                                String pid = freeTalkModel.pendingText;
                                if (state == 2) {
                                    freeTalkModel.pendingText = null;
                                }
                                // The recognized text goes to handleRecognitionResult with its
                                // state, the group id, the language parsed from the result and the
                                // flag true.
                                freeTalkModel.handleRecognitionResult(state, pid, resultText, FreeTalkModelImpl2.parseLanguage(json3), true);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logException(e, new StringBuilder("handleJsonMsg error: "), "FreeTalkModelImplIfApi");
                }
                break;
            case 4:
                RtasrModelImpl rtasrModelImpl = (RtasrModelImpl) target;
                FileLogger.logDebug("RTASRModelImplIfApi", "handleJsonMsg: ".concat(text));
                try {
                    JsonObject json = (JsonObject) GsonHolder.gson.fromJson(text, JsonObject.class);
                    int code = json.get("code").getAsInt();
                    // As for free talk, sid is updated from any frame that carries it, before the
                    // error check, and each RTASRData is built with the current value.
                    rtasrModelImpl.sessionId = json.has("sid") ? json.get("sid").getAsString() : rtasrModelImpl.sessionId;
                    if (code != 0) {
                        String msg = json.has("message") ? json.get("message").getAsString() : "unknown error";
                        FileLogger.logError("RTASRModelImplIfApi", "RTASR Error code: " + code + ", message: " + msg);
                        ErrorMsg errorMsg = new ErrorMsg("RTASRModelImplIfApi", code, msg);
                        ResultCallback3 resultCallback3 = rtasrModelImpl.completeCallback;
                        if (resultCallback3 != null) {
                            resultCallback3.onResult(errorMsg);
                            break;
                        }
                    } else if (json.has("data")) {
                        JsonObject json3 = json.getAsJsonObject("data");
                        if (json3.has("result")) {
                            JsonObject json4 = json3.getAsJsonObject("result");
                            String resultText = RtasrModelImpl.parseResultText(json4);
                            if (!TextUtils.isEmpty(resultText)) {
                                int state = json4.get("sub_end").getAsBoolean() ? 2 : 1;
                                RTASRData rtasrData = new RTASRData(rtasrModelImpl.modelType, rtasrModelImpl.sessionId, state, rtasrModelImpl.languageName, resultText, 0, rtasrModelImpl.tag, "");
                                // The speaker role is read from the first candidate of the first
                                // word (ws[0].cw[0].rl). A non-numeric value leaves the role as
                                // the constructor set it.
                                if (json4.has("ws")) {
                                    JsonArray jsonArray = json4.getAsJsonArray("ws");
                                    if (jsonArray.size() > 0) {
                                        JsonObject json5 = jsonArray.get(0).getAsJsonObject();
                                        if (json5.has("cw")) {
                                            JsonArray jsonArray2 = json5.getAsJsonArray("cw");
                                            if (jsonArray2.size() > 0) {
                                                JsonObject json6 = jsonArray2.get(0).getAsJsonObject();
                                                if (json6.has("rl")) {
                                                    try {
                                                        rtasrData.setRole(Integer.parseInt(json6.get("rl").getAsString()));
                                                    } catch (Exception e) {
                                                        // a non-numeric role is skipped
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The transcript UUID links the partials and final of one sentence
                                // the same way pendingText does for free talk. The final result
                                // also clears it and is kept in lastResult, which onClosed sends
                                // once more.
                                if (state == 1) {
                                    if (rtasrModelImpl.transcript == null) {
                                        rtasrModelImpl.transcript = UUID.randomUUID().toString();
                                    }
                                    rtasrData.setPid(rtasrModelImpl.transcript);
                                }
                                if (state == 2) {
                                    if (rtasrModelImpl.transcript == null) {
                                        rtasrModelImpl.transcript = UUID.randomUUID().toString();
                                    }
                                    rtasrData.setPid(rtasrModelImpl.transcript);
                                    rtasrModelImpl.transcript = null;
                                    rtasrModelImpl.lastResult = rtasrData;
                                }
                                // Translation is started only for final results, and only when
                                // `live` (translation) is set. Partials, and all results when it is off,
                                // go to the listener untranslated.
                                if (rtasrModelImpl.live && state == 2) {
                                    FileLogger.logDebug("RTASRModelImplIfApi", "start translate");
                                    String srcLang = RtasrModelImpl.convertLanguageCode(rtasrModelImpl.languageName);
                                    String tgtLang = RtasrModelImpl.convertLanguageCode(rtasrModelImpl.tag);
                                    // Translation is queued unless the source and target codes are
                                    // equal and not zh. Examples: en to en skips the request; zh
                                    // to zh still queues; a null source always queues. In the skip
                                    // case the recognized text itself, with a space added, becomes
                                    // the translation with tranState 2.
                                    if (srcLang == null || !srcLang.equals(tgtLang) || srcLang.equals("zh")) {
                                        // The translation result returns through
                                        // app.assistant.TaskDispatcher with code 9, carrying the
                                        // same rtasrData. This is a different class from the
                                        // TaskDispatcher used by the chat kinds.
                                        rtasrModelImpl.retryPolicy.enqueueTranslation(rtasrModelImpl.modelType, srcLang, tgtLang, resultText, new app.assistant.TaskDispatcher(rtasrModelImpl, 9, rtasrData));
                                    } else {
                                        rtasrData.setTranState(2);
                                        rtasrData.setTransData(rtasrData.getData() + " ");
                                        rtasrModelImpl.notifyRtasrData(rtasrData);
                                    }
                                } else {
                                    rtasrModelImpl.notifyRtasrData(rtasrData);
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logException(e, new StringBuilder("handleJsonMsg error: "), "RTASRModelImplIfApi");
                }
                break;
            case 5:
                VoiceAssistantModelImpl voiceAssistantModel = (VoiceAssistantModelImpl) target;
                try {
                    JsonObject json = (JsonObject) GsonHolder.gson.fromJson(text, JsonObject.class);
                    // An error frame needs both code and message. If message is missing, the
                    // exception is caught and no error is dispatched.
                    if (json.get("code").getAsInt() != 0) {
                        ErrorMsg msg = new ErrorMsg("VoiceAssistantModelImplIfApi", json.get("code").getAsInt(), json.get("message").getAsString());
                        ChatResultHandler chatResultHandler = voiceAssistantModel.errorListener;
                        if (chatResultHandler != null) {
                            chatResultHandler.dispatchResult(msg);
                            break;
                        }
                    } else if (json.has("data") && json.getAsJsonObject("data").has("result")) {
                        JsonObject json2 = json.getAsJsonObject("data").getAsJsonObject("result");
                        String resultText = VoiceAssistantModelImpl.extractText(json2);
                        // Only final, non-empty text is used. It is posted to the main thread as
                        // an AsrResultTask with 1, and partial results are dropped.
                        if (!TextUtils.isEmpty(resultText) && json2.get("sub_end").getAsBoolean()) {
                            MainHandlerHolder.mainHandler.post(new AsrResultTask(voiceAssistantModel, resultText, 1));
                            break;
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logException(e, new StringBuilder("json: "), "VoiceAssistantModelImplIfApi");
                }
                break;
            default:
                break;
        }
    }

    private final void ignoreText(String text) {
    }

    private final void ignoreMessage(String text) {
    }

    /**
     * Runs when the handshake succeeds. It marks the target as connected or started; kinds 1 and
     * default also reset their per-connection send counters, report RUNNING to their state
     * listener and start recording when the service is bound.
     */
    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        switch (kind) {
            case 0:
                ((AiChatSession) target).audioActive = true;
                break;
            case 1:
                ((AiChatCallModelSpark) target).connected = true;
                AiChatCallModelSpark sparkChatModel = (AiChatCallModelSpark) target;
                // frameCount, the audio buffer and lastSendTime are reset so that values from an
                // earlier socket do not carry over into the new connection.
                sparkChatModel.frameCount = 0;
                sparkChatModel.audioBuffer = null;
                sparkChatModel.lastSendTime = 0L;
                StateInfo stateInfo = new StateInfo(AiSessionState.RUNNING);
                ResultCallback callback = sparkChatModel.stateListener;
                if (callback != null) {
                    callback.onResult(stateInfo);
                }
                FileLogger.logDebug("AIChatCallModelImplSpark", "WebSocket onOpen");
                AiChatCallModelSpark aiChatCallModelSpark = (AiChatCallModelSpark) target;
                // Recording starts only when the service is bound and recordService is not null.
                // Otherwise the socket is open but no recording is started here.
                if (aiChatCallModelSpark.serviceBound) {
                    AiCallRecordService aiCallRecordService = aiChatCallModelSpark.recordService;
                    if (aiCallRecordService != null) {
                        aiCallRecordService.startRecording();
                        break;
                    }
                }
                break;
            case 2:
                FileLogger.logDebug("ASRModelImplIfApi", "WebSocket onOpen");
                ((AsrStreamClient) target).started = true;
                break;
            case 3:
                FileLogger.logDebug("FreeTalkModelImplIfApi", "WebSocket onOpen");
                ((FreeTalkModelImpl2) target).started = true;
                break;
            case 4:
                FileLogger.logDebug("RTASRModelImplIfApi", "WebSocket onOpen");
                ((RtasrModelImpl) target).readyToSend = true;
                ((RtasrModelImpl) target).running = true;
                break;
            case 5:
                ((VoiceAssistantModelImpl) target).connected = true;
                FileLogger.logInfo("VoiceAssistantModelImplIfApi", "WS 已连接, ASR 就绪");
                break;
            default:
                ((SparkVoiceAssistant) target).recording = true;
                SparkVoiceAssistant sparkVoiceAssistant = (SparkVoiceAssistant) target;
                sparkVoiceAssistant.frameCount = 0;
                sparkVoiceAssistant.pcmBuffer = null;
                sparkVoiceAssistant.lastSendTime = 0L;
                StateInfo stateInfo2 = new StateInfo(AiSessionState.RUNNING);
                ChatResultHandler chatResultHandler = sparkVoiceAssistant.stateListener;
                if (chatResultHandler != null) {
                    chatResultHandler.dispatchResult(stateInfo2);
                }
                FileLogger.logDebug("VoiceAssistantModelImplSpark", "WebSocket onOpen");
                SparkVoiceAssistant sparkVoiceAssistant2 = (SparkVoiceAssistant) target;
                if (sparkVoiceAssistant2.serviceBound) {
                    AiCallRecordService aiCallRecordService = sparkVoiceAssistant2.recordService;
                    if (aiCallRecordService != null) {
                        aiCallRecordService.startRecording();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Parses binary frames for SparkVoiceAssistant along the same header/payload path as kind 1,
     * using interrupted, currentText, currentSid, spareText, lastText and playing where kind 1
     * uses stopping, partialText, sessionId, pendingText, finalText and speaking. It differs in
     * that a recognized text without a status may be taken as a voice command, and in that audio
     * and end-of-turn work runs as DispatchRunnable 4 and TtsTask 3 on chatExecutor. Only one
     * payload key is handled per frame, in the same order as for kind 1.
     */
    private final void handleSparkMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        Charset charset = StandardCharsets.UTF_8;
        String message = bytes.utf8();
        LogUtil.logJoined("handleJsonMsg: ", message, "VoiceAssistantModelImplSpark");
        SparkVoiceAssistant sparkVoiceAssistant = (SparkVoiceAssistant) target;
        try {
            JsonObject json2 = (JsonObject) GsonHolder.gson.fromJson(message, JsonObject.class);
            if (json2.has("header") && json2.getAsJsonObject("header").has("code")) {
                int intValue = json2.getAsJsonObject("header").get("code").getAsInt();
                if (intValue != 0) {
                    FileLogger.logError("VoiceAssistantModelImplSpark", "Server error: " + message);
                    if (!sparkVoiceAssistant.interrupted) {
                        ErrorMsg errorMsg = new ErrorMsg("VoiceAssistantModelImplSpark", intValue, json2.getAsJsonObject("header").get("message").getAsString());
                        ChatResultHandler errorHandler = sparkVoiceAssistant.errorListener;
                        if (errorHandler != null) {
                            errorHandler.dispatchResult(errorMsg);
                        }
                    }
                    // A server error ends the frame here, so any payload in it is not handled.
                    return;
                }
            }
            if (json2.has("payload")) {
                JsonObject json = json2.getAsJsonObject("payload");
                if (json.has("iat")) {
                    String encoded = json.getAsJsonObject("iat").get("text").getAsString();
                    String decoded = new String(Base64.decode(encoded, 2), charset);
                    // parseResult turns the decoded JSON into the recognized text, which is used
                    // both for command matching and for the list.
                    String recognized = SparkVoiceAssistant.parseResult(decoded);
                    FileLogger.logDebug("VoiceAssistantModelImplSpark", "IAT (ASR): " + recognized);
                    int status;
                    try {
                        JsonObject statusJson = (JsonObject) GsonHolder.gson.fromJson(decoded, JsonObject.class);
                        if (statusJson.has("status")) {
                            status = statusJson.get("status").getAsInt();
                        } else {
                            status = -1;
                        }
                    } catch (Exception e) {
                        status = -1;
                    }
                    FileLogger.logDebug("VoiceAssistantModelImplSpark", "IAT (ASR) status: " + status);
                    // without a status the recognized text may be a voice command
                    if (status == -1 && sparkVoiceAssistant.speakStateListener != null) {
                        // A text with no parsable status is matched by matchTask. A match gets the
                        // text as its content and is posted with postValue, which hands it to the
                        // main thread, and the frame ends without adding a list message. No match,
                        // a real status, or no speakStateListener leads to addMessage with type 0.
                        VoiceAssistantTask task = SharedClientHolder.client.matchTask(recognized);
                        if (task != null) {
                            task.setContent(recognized);
                            FileLogger.logInfo("VoiceAssistantModelImplSpark", "检测到语音指令: " + recognized);
                            androidx.lifecycle.MutableLiveData taskEvent = sparkVoiceAssistant.speakStateListener.chatViewModel.progressData;
                            // When progressData is null the matched task is dropped, but the
                            // method still returns, so the text is not added to the list either.
                            if (taskEvent != null) {
                                taskEvent.postValue(task);
                            }
                            return;
                        }
                    }
                    sparkVoiceAssistant.addMessage(0, recognized);
                } else if (json.has("nlp")) {
                    String encoded = json.getAsJsonObject("nlp").get("text").getAsString();
                    String text = new String(Base64.decode(encoded, 2), charset);
                    // The reply text builds up in currentText; it is cleared at nlp status 2, when
                    // a tts status 2 flushes it, and at a Bos interrupt.
                    sparkVoiceAssistant.currentText = sparkVoiceAssistant.currentText + text;
                    FileLogger.logDebug("VoiceAssistantModelImplSpark", "NLP: ".concat(text));
                    int status = !json.getAsJsonObject("nlp").has("status") ? -1 : json.getAsJsonObject("nlp").get("status").getAsInt();
                    // While interrupted, chunks with status 1 or 2 are skipped until a status 0
                    // opens a new answer and clears the flag. The chunk is still appended to
                    // currentText above.
                    if (!sparkVoiceAssistant.interrupted || status == 0) {
                        if (status == 0) {
                            sparkVoiceAssistant.interrupted = false;
                            String newSessionId = sparkVoiceAssistant.currentSid = UUID.randomUUID().toString();
                            AIChatListItem item = new AIChatListItem(newSessionId, 1, text);
                            sparkVoiceAssistant.chatItems.add(item);
                            sparkVoiceAssistant.notifyListChanged();
                        } else if (status == 1) {
                            String currentId = sparkVoiceAssistant.currentSid;
                            if (currentId == null) {
                                String newSessionId = sparkVoiceAssistant.currentSid = UUID.randomUUID().toString();
                                AIChatListItem item = new AIChatListItem(newSessionId, 1, text);
                                sparkVoiceAssistant.chatItems.add(item);
                                sparkVoiceAssistant.notifyListChanged();
                            } else {
                                sparkVoiceAssistant.updateMessage(currentId, text);
                            }
                        } else if (status == 2) {
                            String fullText = sparkVoiceAssistant.currentText;
                            sparkVoiceAssistant.currentText = "";
                            String currentId = sparkVoiceAssistant.currentSid;
                            if (currentId != null) {
                                sparkVoiceAssistant.replaceMessage(currentId, fullText);
                                sparkVoiceAssistant.currentSid = null;
                            } else if (!TextUtils.isEmpty(fullText)) {
                                sparkVoiceAssistant.addMessage(1, fullText);
                            }
                        }
                    }
                } else if (json.has("cbm_tool_pk")) {
                    String encoded = json.getAsJsonObject("cbm_tool_pk").get("text").getAsString();
                    FileLogger.logDebug("VoiceAssistantModelImplSpark", "cbm_tool_pk: ".concat(new String(Base64.decode(encoded, 2), charset)));
                } else if (json.has("cbm_command")) {
                    String encoded = json.getAsJsonObject("cbm_command").get("text").getAsString();
                    String command = new String(Base64.decode(encoded, 2), charset);
                    int status = json.getAsJsonObject("cbm_command").get("status").getAsInt();
                    // The command text gathers in spareText: emptied at status 0 and logged at
                    // status 2 before the last chunk is appended.
                    if (status == 0) {
                        sparkVoiceAssistant.spareText = "";
                    } else if (status == 2) {
                        FileLogger.logDebug("VoiceAssistantModelImplSpark", "cbm_command: " + sparkVoiceAssistant.spareText);
                    }
                    sparkVoiceAssistant.spareText = sparkVoiceAssistant.spareText + command;
                } else if (json.has("cbm_llm")) {
                    String encoded = json.getAsJsonObject("cbm_llm").get("text").getAsString();
                    String llmText = new String(Base64.decode(encoded, 2), charset);
                    int status = json.getAsJsonObject("cbm_llm").get("status").getAsInt();
                    // The cbm_llm text gathers in lastText by the same rule, and each chunk is
                    // logged with its status.
                    if (status == 0) {
                        sparkVoiceAssistant.lastText = "";
                    } else if (status == 2) {
                        FileLogger.logDebug("VoiceAssistantModelImplSpark", "cbm_llm: " + sparkVoiceAssistant.lastText);
                    }
                    sparkVoiceAssistant.lastText = sparkVoiceAssistant.lastText + llmText;
                    FileLogger.logDebug("VoiceAssistantModelImplSpark", "cbm_llm: " + llmText + " status = " + status);
                } else if (json.has("tts")) {
                    // Audio is ignored while interrupted. Non-empty audio is decoded and queued on
                    // chatExecutor as DispatchRunnable 4, so it is processed off the socket
                    // thread.
                    if (!sparkVoiceAssistant.interrupted) {
                        JsonObject json3 = json.getAsJsonObject("tts");
                        if (json3.has("audio")) {
                            String audio = json3.get("audio").getAsString();
                            if (!TextUtils.isEmpty(audio)) {
                                byte[] rawAudio = Base64.decode(audio, 2);
                                sparkVoiceAssistant.chatExecutor.execute(new DispatchRunnable(sparkVoiceAssistant, 4, rawAudio));
                            }
                        }
                        // A tts status of 2 writes out any reply text still in currentText, then
                        // TtsTask 3 runs on chatExecutor. If nlp status 2 already arrived, only
                        // the TtsTask runs.
                        if (json3.has("status") && json3.get("status").getAsInt() == 2) {
                            String messageText = sparkVoiceAssistant.currentText;
                            if (!TextUtils.isEmpty(messageText)) {
                                sparkVoiceAssistant.currentText = "";
                                String existingSessionId = sparkVoiceAssistant.currentSid;
                                if (existingSessionId != null) {
                                    sparkVoiceAssistant.replaceMessage(existingSessionId, messageText);
                                    sparkVoiceAssistant.currentSid = null;
                                } else {
                                    sparkVoiceAssistant.addMessage(1, messageText);
                                }
                            }
                            sparkVoiceAssistant.chatExecutor.execute(new TtsTask(sparkVoiceAssistant, 3));
                        }
                    }
                } else if (json.has("event")) {
                    String encoded = json.getAsJsonObject("event").get("text").getAsString();
                    JsonObject json4 = (JsonObject) GsonHolder.gson.fromJson(new String(Base64.decode(encoded, 2), charset), JsonObject.class);
                    if (json4.has("key")) {
                        String eventKey = json4.get("key").getAsString();
                        FileLogger.logDebug("VoiceAssistantModelImplSpark", "VAD Event: " + eventKey);
                        // An Eos sets playing. A later Bos while playing sets interrupted, drops
                        // the partial reply and open item, empties pendingTexts and releases
                        // audio. A Bos with playing false changes nothing.
                        if ("Eos".equals(eventKey)) {
                            sparkVoiceAssistant.playing = true;
                        }
                        if ("Bos".equals(eventKey) && sparkVoiceAssistant.playing) {
                            sparkVoiceAssistant.interrupted = true;
                            sparkVoiceAssistant.currentText = "";
                            sparkVoiceAssistant.currentSid = null;
                            sparkVoiceAssistant.pendingTexts.clear();
                            sparkVoiceAssistant.releaseAudio();
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logException(e, new StringBuilder("handleJsonMsg error: "), "VoiceAssistantModelImplSpark");
        }
    }
}
