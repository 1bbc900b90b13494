/*
 * Handles one Retrofit reply to a translation request made through MTModelImplMs. It keeps the
 * request's id, languages, source text and optional callback so the reply can be matched and
 * packaged. On a usable reply it builds a TranslateData tagged with the request id; on any failure
 * it reports an ErrorMsg through the model.
 */
package bindings;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;
import com.selviro.ai.data.response.AzureTranslation;
import com.selviro.ai.data.response.AzureTranslationResponse;

import java.util.List;

import app.speech2.MTModelImplMs;
import app.speech2.ResultCallback4;
import app.util3.FileLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Microsoft Translator reply for one request: the first translation goes to the request's
 * callback, else to the model's listener; a failed or empty reply is reported as an error under
 * the request id. Either way the model may translate again.
 */
public final class ChatBinding implements Callback<List<AzureTranslationResponse>> {
    public final MTModelImplMs model;
    public final String requestId;
    public final String sourceLang;
    public final String targetLang;
    public final String sourceText;
    public final ResultCallback4 callback;

    public ChatBinding(MTModelImplMs model, String requestId, String sourceLang, String targetLang, String sourceText,
            ResultCallback4 callback) {
        this.model = model;
        this.requestId = requestId;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
        this.sourceText = sourceText;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<List<AzureTranslationResponse>> call, Response<List<AzureTranslationResponse>> response) {
        // Cleared before anything else, so every path, including the early return for a failed
        // reply, leaves the model free for its next request.
        model.busy = false;
        List<AzureTranslationResponse> body = response.body();
        // A translation needs a 2xx status, a non-null and non-empty body, and a first entry whose
        // first translation exists; for example, a 200 reply with an empty list goes to the error
        // path with code 200.
        AzureTranslation translation = response.isSuccessful() && body != null && !body.isEmpty()
                ? body.get(0).getFirstTranslation() : null;
        if (translation == null) {
            model.notifyError(new ErrorMsg(requestId, response.code(), "Translation failed: " + response.message()));
            return;
        }
        TranslateData data = new TranslateData();
        data.setTag(requestId);
        data.setSrcLang(sourceLang);
        data.setOutLang(targetLang);
        data.setSrcText(sourceText);
        data.setOutText(translation.getText());
        // The per-request callback takes precedence over the model's listener; with neither set,
        // the result is dropped.
        if (callback != null) {
            callback.onResult(data);
        } else if (model.listener != null) {
            model.listener.onResult(data);
        }
    }

    @Override
    public void onFailure(Call<List<AzureTranslationResponse>> call, Throwable t) {
        model.busy = false;
        FileLogger.logError("MTModelImplMs", "Translation error: " + t.getMessage());
        // Code 6 is fixed for transport failures; String.valueOf turns a null exception message
        // into the text null.
        model.notifyError(new ErrorMsg(requestId, 6, String.valueOf(t.getMessage())));
    }
}
