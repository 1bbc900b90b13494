/*
 * Receives the outcome of one iFlytek ITS translation request and reports it to the
 * TranslateModel, and on success also to the per-request TranslateListener. For the zh-Hant and
 * zh-TW locales the text is converted with ChineseConverter. It is then packed into TranslateData
 * with the stored source language, output language and source text. Both paths clear the model's
 * translating flag.
 */
package app.speech2;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;
import com.zqc.opencc.android.lib.ChineseConverter;

import app.util3.AppUtils;
import app.util3.FileLogger;

public final class TranslationCallbacks implements ITSCallbacks {
    public final TranslateListener callback;
    public final String locale;
    public final TranslateModel model;
    public final String outLang;
    public final String srcLang;
    public final String srcText;

    public TranslationCallbacks(TranslateModel translateModel, String str, String str2, String str3, String str4, TranslateListener translateResultCallback) {
        this.model = translateModel;
        this.locale = str;
        this.srcLang = str2;
        this.outLang = str3;
        this.srcText = str4;
        this.callback = translateResultCallback;
    }

    @Override // com.iflytek.sparkchain.core.its.ITSCallbacks
    public final void onError(ITS.ITSError iTSError, Object obj) {
        FileLogger.logError("MTModelImplIf", "error sid:" + iTSError.getSid());
        FileLogger.logError("MTModelImplIf", "error code:" + iTSError.getCode());
        // translating is cleared before notifyError, so an error handler already sees the model as
        // idle.
        this.model.translating = false;
        this.model.notifyError(new ErrorMsg("MTModelImplIf", iTSError.getCode(), "run error:" + iTSError.getSid()));
    }

    @Override // com.iflytek.sparkchain.core.its.ITSCallbacks
    public final void onResult(ITS.ITSResult iTSResult, Object obj) {
        String dst = iTSResult.getTransResult().getDst();
        iTSResult.getTransResult().getSrc();
        FileLogger.logDebug("MTModelImplIf", "Translation result dst: " + dst);
        // A blank result skips substitution and conversion but is still delivered as the output
        // text.
        if (!AppUtils.isBlank(dst)) {
            dst = dst.replace("习近平", "习");
            // convert to traditional Chinese for the traditional locales
            if ("zh-Hant".equals(this.locale)) {
                dst = ChineseConverter.a(AppUtils.appContext, 5, dst);
            } else if ("zh-TW".equals(this.locale)) {
                dst = ChineseConverter.a(AppUtils.appContext, 6, dst);
            }
        }
        TranslateData translateData = new TranslateData();
        // The request context object becomes the tag; it must be a String or null, or the cast
        // throws ClassCastException.
        translateData.setTag((String) obj);
        translateData.setSrcLang(this.srcLang);
        translateData.setOutLang(this.outLang);
        translateData.setSrcText(this.srcText);
        translateData.setOutText(dst);
        this.model.notifyResult(translateData);
        TranslateListener translateResultCallback = this.callback;
        if (translateResultCallback != null) {
            translateResultCallback.onResult(translateData);
        }
        // Unlike the error path, translating is cleared only after both notifications, so result
        // handlers still see a request in progress.
        this.model.translating = false;
    }
}
