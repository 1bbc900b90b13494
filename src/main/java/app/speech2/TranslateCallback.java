package app.speech2;

import android.text.TextUtils;

import app.util3.FileLogger;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;
import com.selviro.ai.data.response.IflyMTResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each path below ends in exactly one finishTranslation call, with either data or an ErrorMsg.
 */
public final class TranslateCallback implements Callback {
    public final TranslateModelImpl listener;
    public final TranslateRequest request;

    public TranslateCallback(TranslateModelImpl listener, TranslateRequest request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void onResponse(Call call, Response response) {
        String tag = request.tag;
        int code = response.code();
        ResponseBody errorBody = response.errorBody();
        okhttp3.Response resp = response.raw();

        // This path needs resp.isSuccessful() and a non-null response.body(). Everything else falls through to the
        // HTTP error path.
        if (resp.isSuccessful() && response.body() != null) {
            IflyMTResponse body = (IflyMTResponse) response.body();
            // Walks the body null-safely. A missing data or result object leaves result null and
            // leads to an error.
            IflyMTResponse.TransResult result = (body.getData() != null && body.getData().getResult() != null)
                    ? body.getData().getResult().getTransResult()
                    : null;
            // Success needs service code 0 and a non-empty dst. An empty dst with code 0 is still
            // reported as an error with code 0.
            if (body.getCode() == 0 && result != null && !TextUtils.isEmpty(result.getDst())) {
                TranslateData data = new TranslateData();
                data.setTag(tag);
                data.setSrcLang(request.srcLang);
                data.setOutLang(request.outLang);
                data.setSrcText(request.srcText);
                data.setOutText(result.getDst());
                listener.finishTranslation(request, data, null);
            } else {
                listener.finishTranslation(request, null, new ErrorMsg(tag, body.getCode(), body.getMessage()));
            }
            return;
        }
        String errorContent = "";
        if (errorBody != null) {
            try {
                errorContent = errorBody.string();
                // Only the log is truncated. A 5000-character body logs its first 1024 characters.
                if (errorContent.length() > 1024) errorContent = errorContent.substring(0, 1024);
            } catch (Exception e) {
                // A failed read does not stop the error report. Only the logged text changes.
                errorContent = "<unreadable: " + e.getMessage() + ">";
            }
        }
        // The listener gets resp.message() in its message. The error body goes only to the log.
        String msg = "Translation API error: " + resp.message();
        if (!TextUtils.isEmpty(errorContent)) {
            FileLogger.logError("MTModelImplIfApi", "Translation API error tag=" + tag + ", code=" + code + ", body=" + errorContent);
        }
        listener.finishTranslation(request, null, new ErrorMsg(tag, code, msg));
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        String tag = request.tag;
        // Code 3 is used only when call.isCanceled() holds and the request was flagged timedOut. Everything
        // else becomes code 6 with the throwable's message. The "8000 ms" in the text is fixed
        // here and not read from the request.
        if (call.isCanceled() && request.timedOut.get()) {
            listener.finishTranslation(request, null, new ErrorMsg(tag, 3, "Translation timeout after 8000 ms"));
        } else {
            FileLogger.logError("MTModelImplIfApi", "Translation error: " + t.getMessage());
            listener.finishTranslation(request, null, new ErrorMsg(tag, 6, t.getMessage()));
        }
    }
}
