/*
 * Handles the reply to one poll of a drawing task. It checks the HTTP status, then the header
 * code, then whether an image came back. A finished image is decoded from Base64 into a PNG under
 * the app files directory, and the model's item for the sid is updated and the cache saved. Errors
 * and network failures all go through fail, while a missing image only reschedules the poll.
 */
package callback;

import android.util.Base64;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.response.IflyAIDrawResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.speech2.AiDrawModelImpl;
import app.util3.AppUtils;
import app.util3.FileLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to one poll of a drawing task (RecognitionTask kind 0). A drawn picture is saved under
 * the app's files and shown in the item of its sid; a task still drawing is polled again through
 * the model's scheduleRetry, which gives up after its poll budget; any failure clears busy.
 */
public final class ChatImageBinding implements Callback<IflyAIDrawResponse> {
    public final AiDrawModelImpl model;
    public final String sid;
    public final String taskId;
    public final int kind;

    public ChatImageBinding(AiDrawModelImpl model, String sid, String taskId, int kind, boolean flag) {
        this.model = model;
        this.sid = sid;
        this.taskId = taskId;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<IflyAIDrawResponse> call, Response<IflyAIDrawResponse> response) {
        IflyAIDrawResponse body = response.body();
        // A non-2xx reply, an empty body or a body without a header is reported with the HTTP
        // status code as the failure code.
        if (!response.isSuccessful() || body == null || body.getHeader() == null) {
            fail(response.code(), "Query failed: " + response.message());
            return;
        }
        // Header code 0 means the query was accepted; any other code is passed on with the
        // service's own message.
        if (body.getHeader().getCode() != 0) {
            fail(body.getHeader().getCode(), body.getHeader().getMessage());
            return;
        }
        String image = body.getImageBase64();
        // An empty image means the task is still drawing, so busy stays set while the poll is
        // rescheduled.
        if (image == null || image.isEmpty()) {
            model.scheduleRetry(sid, taskId);
            return;
        }
        // There is one file per sid, so a later result for the same sid overwrites the earlier
        // picture.
        File file = new File(new File(AppUtils.appContext.getFilesDir(), "ai_draw"), sid + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Base64.decode throws IllegalArgumentException on malformed input, so it is caught
            // together with write errors as code 5.
            out.write(Base64.decode(image, Base64.DEFAULT));
        } catch (IOException | IllegalArgumentException e) {
            fail(5, "Save picture failed: " + e.getMessage());
            return;
        }
        // The item's current message is kept beside the new image path; an unknown sid gets an
        // empty message.
        AIChatListItem item = model.cacheItems.get(sid);
        model.busy = false;
        model.upsertItem(1, sid, item == null ? "" : item.getMsg(), file.getAbsolutePath());
        model.saveCache();
    }

    @Override
    public void onFailure(Call<IflyAIDrawResponse> call, Throwable e) {
        fail(6, e.getMessage());
    }

    /**
     * All error paths end here, so busy is cleared on every failure.
     */
    private void fail(int code, String message) {
        model.busy = false;
        FileLogger.logError("AIDrawModelImplIfApi", "Query task error: " + message);
        new ErrorMsg("AIDrawModelImplIfApi", code, message);
    }
}
