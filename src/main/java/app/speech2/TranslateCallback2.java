/*
 * Receives the result of one ITS translation request and wraps it as TranslateData with the
 * request tag, the given languages, and the source and translated text. The data goes first to the
 * owner's resultListener, then to the per-request listener, and either one may be null. Both a
 * result and an error clear the owner's translating flag. An error is only logged and notifies no
 * listener.
 */
package app.speech2;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.TranslateData;

import app.chat2.ResultDispatcher;
import app.util3.AppUtils;
import app.util3.FileLogger;

public final class TranslateCallback2 implements ITSCallbacks {
    public final TranslateModel owner;
    public final String srcLang;
    public final String outLang;
    public final TranslateListener callback;

    public TranslateCallback2(
            TranslateModel translateModel,
            String srcLang,
            String outLang,
            TranslateListener resultCallback) {
        this.owner = translateModel;
        this.srcLang = srcLang;
        this.outLang = outLang;
        this.callback = resultCallback;
    }

    @Override
    public final void onError(ITS.ITSError error, Object obj) {
        FileLogger.logError("MTModelImplIfOversea", "error sid:" + error.getSid());
        FileLogger.logError("MTModelImplIfOversea", "error code:" + error.getCode());
        // The tag object is cast to String here, as it is in onResult.
        FileLogger.logError("MTModelImplIfOversea", "error tag:" + ((String) obj));
        owner.translating = false;
    }

    @Override
    public final void onResult(ITS.ITSResult result, Object obj) {
        String src = result.getTransResult().getSrc();
        String dst = result.getTransResult().getDst();
        String summary = "sid:" + result.getSid() + "\nsrc:" + src + "\ndst:" + dst + "\nstatus:" + result.getStatus() + "\n";
        FileLogger.logDebug("MTModelImplIfOversea", "Translation result " + summary);
        if (!AppUtils.isBlank(dst)) {
            dst = dst.replace("习近平", "习");
        }
        TranslateData translateData = new TranslateData();
        // The tag passed with the callback is copied so the result stays tied to its request.
        translateData.setTag((String) obj);
        translateData.setSrcLang(srcLang);
        translateData.setOutLang(outLang);
        translateData.setSrcText(src);
        translateData.setOutText(dst);
        ResultDispatcher resultDispatcher = owner.resultListener;
        if (resultDispatcher != null) {
            resultDispatcher.onResult(translateData);
        }
        TranslateListener translateResultCallback = callback;
        if (translateResultCallback != null) {
            translateResultCallback.onResult(translateData);
        }
        // Cleared only after both listeners have run.
        this.owner.translating = false;
    }
}
