/*
 * SparkChain ITS callbacks for one TranslateModel translation request. An error clears the model's
 * translating flag and sends an ErrorMsg carrying the SDK code. A result is logged and packed into
 * TranslateData with the request tag and the source and target languages. It is handed first to
 * the model and then to the optional per-request listener.
 */
package app.speech2;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;

import app.util3.AppUtils;
import app.util3.FileLogger;
import app.logging.LogUtil;

public final class TranslationCallback implements ITSCallbacks {
    public final TranslateModel model;
    public final String srcLang;
    public final String dstLang;
    public final TranslateListener listener;

    public TranslationCallback(TranslateModel model, String srcLang, String dstLang, TranslateListener listener) {
        this.model = model;
        this.srcLang = srcLang;
        this.dstLang = dstLang;
        this.listener = listener;
    }

    @Override
    public final void onError(ITS.ITSError error, Object tag) {
        FileLogger.logError("MTModelImplIf", "error sid:" + error.getSid());
        FileLogger.logError("MTModelImplIf", "error code:" + error.getCode());
        FileLogger.logError("MTModelImplIf", "error tag:" + ((String) tag));
        // translating is cleared before notifyError is called.
        this.model.translating = false;
        this.model.notifyError(new ErrorMsg("MTModelImplIf", error.getCode(), LogUtil.appendValue(error.getCode(), "error code:")));
    }

    @Override
    public final void onResult(ITS.ITSResult result, Object tag) {
        String src = result.getTransResult().getSrc();
        String dst = result.getTransResult().getDst();
        StringBuilder sb = new StringBuilder("sid:");
        sb.append(result.getSid());
        sb.append("\nsrc:");
        sb.append(src);
        sb.append("\ndst:");
        sb.append(dst);
        sb.append("\nstatus:");
        sb.append(result.getStatus());
        sb.append("\n");
        FileLogger.logDebug("MTModelImplIf", "Translation result " + sb.toString());
        // Non-blank output has one fixed phrase replaced with a shorter one; the blank check also
        // keeps replace from running on a null dst.
        if (!AppUtils.isBlank(dst)) {
            dst = dst.replace("习近平", "习");
        }
        TranslateData translateData = new TranslateData();
        translateData.setTag((String) tag);
        translateData.setSrcLang(this.srcLang);
        translateData.setOutLang(this.dstLang);
        translateData.setSrcText(src);
        translateData.setOutText(dst);
        TranslateModel translateModel = this.model;
        // translating stays true until both the model and the listener have received the result,
        // so it is cleared last.
        translateModel.notifyResult(translateData);
        TranslateListener translateResultCallback = this.listener;
        if (translateResultCallback != null) {
            translateResultCallback.onResult(translateData);
        }
        translateModel.translating = false;
    }
}
