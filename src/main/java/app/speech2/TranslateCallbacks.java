/*
 * Receives the outcome of one translation request and clears the model's translating flag on both
 * error and result. A result with non-blank output becomes a TranslateData tagged with the request
 * tag passed as o. It goes first to the per-request callback, if one was given, and then to
 * model.notifyResult.
 */
package app.speech2;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.TranslateData;
import app.logging.LogUtil;
import app.util3.AppUtils;
import app.util3.FileLogger;

public final class TranslateCallbacks implements ITSCallbacks {
    public final TranslateModel model;
    public final String srcLanguage;
    public final String tranLanguage;
    public final ResultCallback4 callback;

    public TranslateCallbacks(TranslateModel model,
                              String srcLanguage,
                              String language,
                              ResultCallback4 callBack) {
        this.model = model;
        this.srcLanguage = srcLanguage;
        this.tranLanguage = language;
        this.callback = callBack;
    }

    @Override
    public final void onError(ITS.ITSError itsError, Object o) {
        FileLogger.logError("MTModelImplIf", "error sid:" + itsError.getSid());
        FileLogger.logError("MTModelImplIf", "error code:" + itsError.getCode());
        // The tag object is cast to String, so requests must carry a String tag.
        FileLogger.logError("MTModelImplIf", "error tag:" + ((String) o));
        model.translating = false;
    }

    @Override
    public final void onResult(ITS.ITSResult itsResult, Object o) {
        // src and dst come from the same transResult, so the delivered pair is the service's own
        // source text and its translation.
        String dst = itsResult.getTransResult().getDst();
        String src = itsResult.getTransResult().getSrc();

        String builder = "sid:" + itsResult.getSid() + "\nsrc:" + src + "\ndst:" + dst + "\nstatus:" + itsResult.getStatus() + "\n";
        LogUtil.logJoined("Translation result ", builder, "MTModelImplIf");
        model.translating = false;
        if (!AppUtils.isBlank(dst)) {
            dst = dst.replace("习近平", "习");
        }
        // Blank output is logged above but reaches neither the callback nor the model.
        if (!AppUtils.isBlank(dst)) {
            TranslateData data = new TranslateData();
            data.setTag((String) o);
            data.setSrcLang(srcLanguage);
            data.setOutLang(tranLanguage);
            data.setSrcText(src);
            data.setOutText(dst);

            if (callback != null) {
                callback.onResult(data);
            }
            model.notifyResult(data);
        }
    }
}
