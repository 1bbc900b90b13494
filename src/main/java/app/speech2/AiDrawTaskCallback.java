/*
 * Retrofit callback for the request that creates a drawing task; its outcome decides whether the
 * owning model stays busy. Only a successful HTTP response whose body header code is 0 keeps
 * model.busy set; it passes the returned task id and the original prompt to scheduleRetry. Every
 * other path clears busy and builds an ErrorMsg. That covers network failure with code 6, a
 * non-zero header code with the header message, and a failed HTTP status or empty body with the
 * HTTP code.
 */
package app.speech2;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.response.IflyAIDrawResponse;

import app.logging.LogUtil;
import app.util3.FileLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AiDrawTaskCallback implements Callback<IflyAIDrawResponse> {
    public final AiDrawModelImpl model;
    public final String prompt;

    public AiDrawTaskCallback(AiDrawModelImpl model, String prompt) {
        this.model = model;
        this.prompt = prompt;
    }

    @Override
    public final void onFailure(Call<IflyAIDrawResponse> call, Throwable e) {
        model.busy = false;
        FileLogger.logError("AIDrawModelImplIfApi", "Create task error: " + e.getMessage());
        new ErrorMsg("AIDrawModelImplIfApi", 6, e.getMessage());
    }

    @Override
    public final void onResponse(Call<IflyAIDrawResponse> call, Response<IflyAIDrawResponse> response) {
        okhttp3.Response rawResponse = response.raw();
        if (rawResponse.isSuccessful()) {
            IflyAIDrawResponse body = response.body();
            if (body != null) {
                if (body.getHeader().getCode() == 0) {
                    String taskId = body.getHeader().getTaskId();
                    LogUtil.log("Task created: ", taskId, "AIDrawModelImplIfApi");
                    model.scheduleRetry(prompt, taskId);
                    return;
                }
                model.busy = false;
                new ErrorMsg("AIDrawModelImplIfApi", body.getHeader().getCode(), body.getHeader().getMessage());
                return;
            }
        }
        // Also reached when the HTTP call succeeded but the body was null, so the reported code is
        // then a 2xx status.
        model.busy = false;
        new ErrorMsg("AIDrawModelImplIfApi", rawResponse.code(), "Request failed: " + rawResponse.message());
    }
}
