package app.stream;

import app.chat.ChatStreamTask;
import app.speech2.LlmModelGptAzure;
import app.util3.FileLogger;

import http.Call;
import http.HttpCallback;
import http.HttpResponse;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * One streamed request to the Azure responses model, in two roles. As a state (made from the
 * input list) payload is the conversation sent, content the text streamed so far and tokens the
 * tokens used over all rounds. As the request's callback (made from the model, the state and the
 * round) payload is the model; a streamed answer is read by ChatStreamTask on the model's executor.
 */
public final class AzureStreamTask implements HttpCallback<ResponseBody> {
    public final Object payload;
    public final Object content;
    public int tokens;
    public final int round;

    public AzureStreamTask(List input) {
        this.payload = input;
        this.content = new StringBuilder();
        this.round = 0;
    }

    public AzureStreamTask(LlmModelGptAzure model, AzureStreamTask state, int round) {
        this.payload = model;
        this.content = state;
        this.round = round;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, HttpResponse<ResponseBody> response) {
        LlmModelGptAzure model = (LlmModelGptAzure) payload;
        if (response.body != null) {
            model.executor.execute(new ChatStreamTask(this, call, response.body, content, round, 1));
            return;
        }
        onFailure(call, new java.io.IOException("HTTP " + response.raw.code()));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        LlmModelGptAzure model = (LlmModelGptAzure) payload;
        if (!model.isCurrentCall(call)) {
            return;
        }
        if (model.sessionActive && !call.isCanceled()) {
            FileLogger.logError("LLMModelImplGptAzure", "chat request failed: " + throwable.getMessage());
            model.notifyError(throwable.getMessage());
        }
        model.sessionActive = false;
    }
}
