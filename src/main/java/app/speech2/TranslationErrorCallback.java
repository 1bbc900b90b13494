/*
 * SparkChain ITS callbacks that chain two translation passes through the same ITS instance. Errors
 * clear TranslateModel.translating and report an ErrorMsg. A result is logged and, when its
 * translated text is not blank, submitted again with its tag through its.arun. The first output
 * thus becomes the input of a second run.
 */
package app.speech2;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.ErrorMsg;

import app.util3.AppUtils;
import app.util3.FileLogger;
import app.logging.LogUtil;

public final class TranslationErrorCallback implements ITSCallbacks {
    public final TranslateModel model;
    public final ITS its;

    public TranslationErrorCallback(TranslateModel model, ITS its) {
        this.model = model;
        this.its = its;
    }

    @Override
    public final void onError(ITS.ITSError error, Object tag) {
        FileLogger.logError("MTModelImplIf", "error sid:" + error.getSid());
        FileLogger.logError("MTModelImplIf", "error code:" + error.getCode());
        FileLogger.logError("MTModelImplIf", "error tag:" + ((String) tag));
        this.model.translating = false;
        this.model.notifyError(new ErrorMsg("MTModelImplIf", error.getCode(), LogUtil.appendValue(error.getCode(), "error code:")));
    }

    @Override
    public final void onResult(ITS.ITSResult result, Object tag) {
        String dst = result.getTransResult().getDst();
        StringBuilder sb = new StringBuilder("sid:");
        sb.append(result.getSid());
        sb.append("\nsrc:");
        sb.append(result.getTransResult().getSrc());
        sb.append("\ndst:");
        sb.append(dst);
        sb.append("\nstatus:");
        sb.append(result.getStatus());
        sb.append("\n");
        FileLogger.logDebug("MTModelImplIf", "Translation result " + sb.toString());
        TranslateModel translateModel = this.model;
        // A blank first result ends the chain quietly: translating is cleared and no error is
        // reported.
        if (AppUtils.isBlank(dst)) {
            translateModel.translating = false;
            return;
        }
        // Run a second translation pass on the first result
        int arun = this.its.arun(dst, tag);
        LogUtil.logWithCode(arun, "its.arun ret2:", "MTModelImplIf");
        // Any non-zero arun code clears translating and is reported as a run error; on 0,
        // translating is left set here.
        if (arun != 0) {
            translateModel.translating = false;
            translateModel.notifyError(new ErrorMsg("MTModelImplIf", arun, LogUtil.appendValue(arun, "run error2:")));
        }
    }
}
