/*
 * Reads a streamed chat response as server-sent events, or, in its other mode, starts a follow-up
 * permission request. The six fields are cast according to `mode`. In stream mode, each finished
 * event goes to `service.parseStreamEvent`, which collects text into `stream.content` and the
 * completed response into `eventHandler.target`. After the stream ends, the token usage is added
 * to `stream.tokens`, and one of three things happens: tool outputs start another round through
 * `service.sendRequest`, empty content is reported as an error, or the final text is delivered.
 * Before each step the call must still be current, its session active and the call not canceled;
 * otherwise the work stops without reporting.
 */
package app.chat;

import android.app.Activity;

import app.util3.FileLogger;
import app.voice2.VoiceCallbackHandler;

import audio.eq.EqModelImpl;

import app.stream.AzureStreamTask;

import callback.BufferedValueSource;

import com.selviro.ai.data.LLMData;

import http.Call;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.speech2.LlmModelGptAzure;
import app.speech2.ResultCallback2;

import okhttp3.ResponseBody;

/**
 * The meaning of each field depends on `mode`, and `run` casts the fields to different types in
 * its two branches.
 */
public final class ChatStreamTask implements Runnable {
    /**
     * A nonzero value reads the chat stream; zero forwards a permission request to
     * `PermissionRequestFragment`.
     */
    public final int mode;
    public final Object target;
    public final Object scope;
    public final Object body;
    public final Object state;
    /**
     * In stream mode this is the tool-call round, starting at 0. In the permission branch it is
     * passed on as the request code.
     */
    public final int round;

    public ChatStreamTask(Object target, Object scope, Object body, Object state, int round, int mode) {
        this.mode = mode;
        this.target = target;
        this.scope = scope;
        this.body = body;
        this.state = state;
        this.round = round;
    }

    @Override
    public final void run() {
        if (this.mode != 0) {
            AzureStreamTask streamState = (AzureStreamTask) this.target;
            Call call = (Call) this.scope;
            ResponseBody body = (ResponseBody) this.body;
            AzureStreamTask stream = (AzureStreamTask) this.state;
            int round = this.round;
            // The chat service that owns the call, its session flag and its listeners is carried
            // in the first task's `payload`.
            LlmModelGptAzure service = (LlmModelGptAzure) streamState.payload;
            // A single handler is shared by every event of this response, so state gathered from
            // earlier events is still there at the end. Its `target` then holds the completed
            // response root.
            VoiceCallbackHandler eventHandler = new VoiceCallbackHandler(13, false);
            // Try-with-resources closes the body and the reader on every exit, including the early
            // returns.
            try (ResponseBody responseBody = body;
                 BufferedReader reader = new BufferedReader(new InputStreamReader(responseBody.source().inputStream(), StandardCharsets.UTF_8))) {
                // A call that has been replaced, a closed session or a cancellation drops the
                // response without notifying anyone. The `finally` block still runs.
                if (!service.isCurrentCall(call) || !service.sessionActive || call.isCanceled()) {
                    return;
                }
                // Only the first round sends the start notification (type 0, empty text), so tool
                // follow-up rounds don't announce a new start.
                if (round == 0) {
                    LLMData startData = new LLMData(0, "");
                    ResultCallback2 statusListener = service.resultListener;
                    if (statusListener != null) {
                        statusListener.onResult(startData);
                    }
                }
                // Server-sent events: "data:" lines are collected until a blank line ends the event
                StringBuilder eventBuilder = new StringBuilder();
                String line;
                while (true) {
                    // The staleness check runs before every read, so a cancellation stops reading
                    // between lines. A null line means the stream has ended.
                    if (!service.isCurrentCall(call) || !service.sessionActive || call.isCanceled() || (line = reader.readLine()) == null) {
                        break;
                    } else if (line.isEmpty()) {
                        // Consecutive blank lines pass an empty builder here.
                        service.parseStreamEvent(eventBuilder, stream, eventHandler);
                        eventBuilder.setLength(0);
                    } else if (line.startsWith("data:")) {
                        // Several data lines in one event are joined with newlines. For example,
                        // "data: a" and "data:b" become "a\nb". Other lines, such as "event:" or
                        // ":" comments, are ignored.
                        if (eventBuilder.length() > 0) {
                            eventBuilder.append('\n');
                        }
                        eventBuilder.append(line.substring(5).trim());
                    }
                }
                if (!service.isCurrentCall(call) || !service.sessionActive || call.isCanceled()) {
                    return;
                }
                // Flushes a last event that had no blank line after it. If the buffer was already
                // flushed, this passes an empty builder.
                service.parseStreamEvent(eventBuilder, stream, eventHandler);
                // Tokens add up across rounds: 120 from earlier rounds plus a `total_tokens` of 80
                // gives 200. A missing or JSON-null value adds 0.
                int previousTokens = stream.tokens;
                com.google.gson.JsonObject completedRoot = (com.google.gson.JsonObject) eventHandler.target;
                com.google.gson.JsonObject usage = completedRoot == null ? null : completedRoot.getAsJsonObject("usage");
                int totalTokens = 0;
                if (usage != null && usage.has("total_tokens")) {
                    com.google.gson.JsonElement totalTokensElement = usage.get("total_tokens");
                    if (!(totalTokensElement instanceof com.google.gson.JsonNull)) {
                        totalTokens = usage.get("total_tokens").getAsInt();
                    }
                }
                stream.tokens = previousTokens + totalTokens;
                if (service.isCurrentCall(call) && service.sessionActive && !call.isCanceled()) {
                    ArrayList toolOutputs = eventHandler.buildToolOutputs(service.useTools);
                    if (!toolOutputs.isEmpty()) {
                        // Tool outputs are accepted in rounds 0 to 2, so at most three follow-up
                        // requests are sent. In round 3 the exception is caught below and reported
                        // as an error.
                        if (round >= 3) {
                            throw new IOException("function tool round limit exceeded");
                        }
                        com.google.gson.JsonObject response = (com.google.gson.JsonObject) eventHandler.target;
                        if (response == null) {
                            throw new IOException("stream ended before response.completed");
                        }
                        // The model's output items are appended to the message list in
                        // `stream.payload` first, followed by the tool outputs.
                        com.google.gson.JsonArray outputArray = response.getAsJsonArray("output");
                        if (outputArray == null) {
                            outputArray = new com.google.gson.JsonArray();
                        }
                        ArrayList outputItems = new ArrayList(outputArray.asList());
                        int outputSize = outputItems.size();
                        for (int i = 0; i < outputSize; i++) {
                            ((ArrayList) stream.payload).add((com.google.gson.JsonElement) outputItems.get(i));
                        }
                        ((ArrayList) stream.payload).addAll(toolOutputs);
                        // Send the tool results back in a follow-up request
                        service.sendRequest(stream, round + 1, call);
                    } else if (((StringBuilder) stream.content).length() == 0) {
                        service.notifyError("stream content is empty");
                    } else {
                        // Type 2 carries the whole collected text and the token total across all
                        // rounds.
                        LLMData resultData = new LLMData(2, ((StringBuilder) stream.content).toString(), stream.tokens);
                        ResultCallback2 statusListener2 = service.resultListener;
                        if (statusListener2 != null) {
                            statusListener2.onResult(resultData);
                        }
                    }
                }
            } catch (IOException | RuntimeException readError) {
                if (service.isCurrentCall(call) && service.sessionActive && !call.isCanceled()) {
                    FileLogger.logError("LLMModelImplGptAzure", "chat stream read failed: " + readError.getMessage());
                    service.notifyError(readError.getMessage());
                }
            } finally {
                // The session flag is cleared only while this call is still the service's current
                // one. A session owned by a different call is left as it is.
                if (service.isCurrentCall(call)) {
                    service.sessionActive = false;
                }
            }
            return;
        }
        // Permission branch: requests `permissions` through a new fragment. The
        // `BufferedValueSource` bundles the task, the `deniedPermissions` list, the request code
        // and the permissions for the result.
        androidx.room.s_2 task = (androidx.room.s_2) this.target;
        Activity activity = (Activity) this.scope;
        ArrayList permissions = (ArrayList) this.body;
        ArrayList deniedPermissions = (ArrayList) this.state;
        int requestCode = this.round;
        PermissionRequestFragment.requestPermissions2(activity, permissions, new handler.SplitRequestCallback(), new BufferedValueSource(task, deniedPermissions, requestCode, permissions));
    }
}
