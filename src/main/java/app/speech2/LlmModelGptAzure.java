/*
 * Streams chat-model replies from a Responses endpoint, one request at a time. sendText() wraps
 * the input in a system and a user message and passes them to setHotwords(), which marks the
 * session active and calls sendRequest(). sendRequest() builds the body, records activeCall and
 * enqueues it with an AzureStreamTask callback. parseStreamEvent() turns each streamed event into
 * growing text for resultListener, and notifyError() reports failures to errorListener. stop()
 * cancels the active call and clears the session flag.
 */
package app.speech2;

import com.google.gson.JsonObject;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LLMData;
import com.selviro.ai.data.request.ResponsesAzureRequestBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import http.Call;
import app.config2.AppStateHolder;
import app.core2.ToolFactory;
import app.network.ApiClient;
import app.stream.AzureStreamTask;
import app.util3.FileLogger;
import app.voice2.VoiceCallbackHandler;

public final class LlmModelGptAzure implements AsrController {
    /**
     * When true, each request carries the tool from ToolFactory.
     */
    public final boolean useTools;

    /**
     * Set when a request starts and cleared by stop(); while it is set, setHotwords() refuses new
     * input.
     */
    public volatile boolean sessionActive = false;
    public volatile Call activeCall;
    public ResultCallback2 resultListener;
    public ResultCallback2 errorListener;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public LlmModelGptAzure(boolean useTools) {
        this.useTools = useTools;
    }

    @Override
    public final void addResultCallback(ResultCallback2 callback) {
        // Stored as the error listener, the one notifyError() uses.
        this.errorListener = callback;
    }

    @Override
    public final void sendText(String content) {
        List<ChatGptMessages> msg = new ArrayList<>();
        ChatGptMessages sysMsg = new ChatGptMessages("system", "You are a assistant.");
        msg.add(sysMsg);

        ChatGptMessages userMsg = new ChatGptMessages("user", content);
        msg.add(userMsg);

        setHotwords(msg);
    }

    @Override
    public final synchronized void stop() {
        // Reads the volatile field once, so the null check and the cancel act on the same call.
        Call call = activeCall;
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        sessionActive = false;
    }

    @Override
    public final void removeResultCallback(ResultCallback2 callback) {
        // Stored as the result listener, the one parseStreamEvent() feeds with text.
        this.resultListener = callback;
    }

    @Override
    public final synchronized void setHotwords(List hotwords) {
        // A second input during an active session is logged and dropped, not queued.
        if (sessionActive) {
            FileLogger.logError("LLMModelImplGptAzure", "session not finished");
            return;
        }
        sessionActive = true;
        sendRequest(new AzureStreamTask(hotwords), 0, null);
    }

    public final boolean isCurrentCall(Call call) {
        // Compares by reference, so a callback can tell whether its call is still the latest one.
        return activeCall == call;
    }

    public final void notifyError(String message) {
        if (errorListener != null) {
            errorListener.onResult(new ErrorMsg("LLMModelImplGptAzure", 1, message));
        }
    }

    public final void parseStreamEvent(StringBuilder eventData, AzureStreamTask streamState, VoiceCallbackHandler responseHolder) throws IOException {
        StringBuilder partialContent = (StringBuilder) streamState.content;
        // Empty input, blank events and the [DONE] marker are skipped; malformed JSON is rethrown
        // as IOException.
        if (eventData.length() == 0) {
            return;
        }

        String trimmed = eventData.toString().trim();
        if (trimmed.isEmpty() || "[DONE]".equals(trimmed)) {
            return;
        }

        String delta = null;
        JsonObject root;
        try {
            root = com.google.gson.JsonParser.parseString(trimmed).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("invalid stream event", e);
        }
        String type = VoiceCallbackHandler.jsonString(root, "type");
        // Deltas are appended to the shared content, and the listener gets the full text so far
        // with type 1: deltas "Hel" then "lo" deliver "Hel" then "Hello".
        if ("response.output_text.delta".equals(type)) {
            delta = VoiceCallbackHandler.jsonString(root, "delta");
        } else if ("response.completed".equals(type)) {
            // The completed event's response object is kept in the holder for the caller.
            responseHolder.target = root.getAsJsonObject("response");
        } else if ("response.failed".equals(type) || "response.incomplete".equals(type) || "error".equals(type)) {
            throw new IOException("Azure response failed: " + trimmed);
        }

        if (delta != null && !delta.isEmpty()) {
            StringBuilder resultBuilder = partialContent.append(delta);
            LLMData data = new LLMData(1, resultBuilder.toString());
            if (resultListener != null) {
                resultListener.onResult(data);
            }
        }
    }

    public final synchronized void sendRequest(AzureStreamTask state, int attempt, Call call) {
        // A passed-in call is honoured only if it is still activeCall and not canceled, so work
        // for a superseded or stopped request ends here; with no call, only the session flag is
        // checked.
        if (!sessionActive || call != null && (!isCurrentCall(call) || call.isCanceled())) {
            return;
        }

        ResponsesAzureRequestBody body = new ResponsesAzureRequestBody();
        body.setInput((ArrayList) state.payload);
        if (AppStateHolder.state.isBusy) {
            Key.validateRegionKeys(Key.getDefaultRegion());
        }
        body.setModel("gpt-4o-mini");
        body.setStream(true);
        if (useTools) {
            body.getTools().add(ToolFactory.createTool());
        }

        activeCall = new Call(ApiClient.getService().createResponse(body));
        activeCall.enqueue(new AzureStreamTask(this, state, attempt));
    }
}
