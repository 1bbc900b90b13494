/*
 * Sends a chat prompt to a remote chat service as a base64-encoded OpenAI-style request body, with
 * at most one request in flight. sendText wraps the text with a fixed system prompt and passes the
 * messages to setHotwords. setHotwords serializes them, encodes the body and enqueues the call
 * with a CallbackDispatcher bound to this object. stop cancels an unfinished call and clears the
 * busy flag. Errors raised while building the request go to the listener stored by
 * addResultCallback.
 */
package app.speech2;

import android.util.Base64;

import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.request.IflyAIChatRequest;
import com.selviro.ai.data.request.OpenAIChatRequestBody;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.core2.ServiceProvider;
import app.callback.CallbackDispatcher;
import http.Call;
import app.util3.FileLogger;
import app.util3.GsonHolder;

public final class IflyLlmModel implements AsrController {
    public ResultCallback2 resultListener;
    public ResultCallback2 errorListener;
    public Call request;
    /**
     * Set while a request is in flight; a setHotwords call made while it is true is dropped with a
     * log entry.
     */
    public volatile boolean busy = false;

    @Override
    public final void addResultCallback(ResultCallback2 callback) {
        this.errorListener = callback;
    }

    @Override
    public final void sendText(String text) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ChatGptMessages("system", "You are a assistant."));
        arrayList.add(new ChatGptMessages("user", text));
        setHotwords(arrayList);
    }

    @Override
    public final void stop() {
        Call call = this.request;
        if (call != null && !call.isFinished()) {
            // The cancel is skipped for a call that has already finished. busy is cleared in every
            // case, so the next prompt is accepted.
            this.request.cancel();
        }
        this.busy = false;
    }

    @Override
    public final void removeResultCallback(ResultCallback2 callback) {
        this.resultListener = callback;
    }

    @Override
    public final void setHotwords(List text) {
        // Checked and set without a lock, so it guards against repeated calls in sequence rather
        // than against two threads racing.
        if (busy) {
            FileLogger.logError("LLMModelImplIfApi", "session not finished");
            return;
        }
        busy = true;
        try {
            String json = GsonHolder.gson.toJson(new OpenAIChatRequestBody(text));
            FileLogger.logDebug("LLMModelImplIfApi", "OpenAI JSON: " + json);
            // Base64 flag 2 is NO_WRAP, so the encoded body contains no line breaks.
            request = new Call(ServiceProvider.getService().chat(new IflyAIChatRequest(Key.getIflyAppId(true), Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), 2))));
            request.enqueue(new CallbackDispatcher(11, this));
        } catch (Exception e) {
            // Cleared so that a failed build does not block every later request.
            busy = false;
            FileLogger.logError("LLMModelImplIfApi", "chat error: " + e.getMessage());
            notifyError(e.getMessage());
        }
    }

    /**
     * The message is dropped silently when no error listener has been set.
     */
    public final void notifyError(String text) {
        ResultCallback2 errorListener = this.errorListener;
        if (errorListener != null) {
            errorListener.onResult(new ErrorMsg("LLMModelImplIfApi", 1, text));
        }
    }
}
