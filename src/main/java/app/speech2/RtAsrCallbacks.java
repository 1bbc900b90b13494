/*
 * Handles events from a streaming speech recognizer for one recognition round owned by
 * RTASRModelImplIfAll. Each result is logged and, when needed, converted to the chosen Chinese
 * script. It is then wrapped in RTASRData with a pid kept in owner.lastText and reported through
 * owner.notifyResult. A result with status 2 ends the round: its text is sent for translation
 * under that pid and, while owner.running is still true, a new round starts with the same
 * languages. An error clears owner.running and then stops the owner.
 */
package app.speech2;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.selviro.ai.data.RTASRData;
import com.zqc.opencc.android.lib.ChineseConverter;

import app.asr.AsrCallbackTask;
import app.util3.AppUtils;
import app.util3.FileLogger;

import java.util.UUID;

/**
 * 【讯飞语音识别结果回调】
 * 处理讯飞 ASR 返回的识别结果，进行：
 * - 繁简转换（zh-Hant / zh-TW）
 * - 创建 RTASRData 对象供翻译使用
 * - 识别完成后发起翻译并继续下一轮识别
 */
public final class RtAsrCallbacks implements AsrCallbacks {
    public final RTASRModelImplIfAll owner;
    public final String eid;
    public final String sessionKey;
    public final String srcLang;
    public final String outLang;

    public RtAsrCallbacks(RTASRModelImplIfAll owner, String eid, String srcLang, String targetLang, String sessionKey) {
        this.owner = owner;
        this.eid = eid;
        this.sessionKey = sessionKey;
        this.srcLang = srcLang;
        this.outLang = targetLang;
    }

    @Override
    public void onError(ASR.ASRError error, Object arg1) {
        FileLogger.logDebug("RTASRModelImplIfAll", "ASR.ASRError error " + error.getCode());
        // running is cleared before stop(), so a status-2 result handled afterwards in onResult
        // does not start another round.
        owner.running = false;
        owner.stop();
    }

    @Override
    public void onRecordVolume(double volume, int level) {

    }

    @Override
    public void onBeginOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {

    }



    @Override
    public void onResult(ASR.ASRResult result, Object usrTag) {
        // 提取识别结果
        int status = result.getStatus();
        FileLogger.logDebug("RTASRModelImplIfAll", "onASRResult sid = " + result.getSid());
        FileLogger.logDebug("RTASRModelImplIfAll", "onASRResult begin = " + result.getBegin());
        FileLogger.logDebug("RTASRModelImplIfAll", "onASRResult end = " + result.getEnd());
        FileLogger.logDebug("RTASRModelImplIfAll", "onASRResult status = " + status);
        String text = result.getBestMatchText();
        FileLogger.logDebug("RTASRModelImplIfAll", "onASRResult bestMatchText = " + text);
        FileLogger.logDebug("RTASRModelImplIfAll", "onASRResult tag = " + usrTag);
        // 状态为 0：新会话开始，生成 pid
        if (status == 0) {
            String uuid = UUID.randomUUID().toString();
            // A status-0 result always starts a new pid; results with other statuses reuse the
            // current one, so the partial and final results of an utterance share it.
            owner.lastText = uuid;
        }

        // 状态为 2 且无 pid：生成 pid
        if (status == 2) {
            // A final result with no pid yet, for example when no status-0 result came, gets a
            // fresh one so the translation still has a key.
            boolean isBlank = AppUtils.isBlank(owner.lastText);
            if (isBlank) {
                String uuid = UUID.randomUUID().toString();
                owner.lastText = uuid;
            }
        }

        // 繁简转换
        if (owner.language.equals("zh-Hant")) {
            // owner.language picks conversion mode 5 or 6; for any other language the text passes
            // through unchanged.
            text = ChineseConverter.convert(AppUtils.appContext, 5, text);
        } else if (owner.language.equals("zh-TW")) {
            text = ChineseConverter.convert(AppUtils.appContext, 6, text);
        }

        // 创建 RTASRData 对象
        RTASRData data = new RTASRData(eid, srcLang, status, outLang, text, 0, sessionKey, "");
        // The pid links this result to its later translation, which is requested with the same
        // owner.lastText.
        data.setPid(owner.lastText);

        // 通知识别结果
        owner.notifyResult(data);
        owner.lastData = data;

        // 确定源语言和目标语言（方言统一按 "cn" 翻译）
        String srcSessionModelLang = owner.language;
        String targetSessionModelLang = owner.translationLanguage;
        // Dialect codes are collapsed to "cn" for translation only, so cn_sichuanese becomes cn;
        // owner.language itself is not changed.
        if (AppUtils.equalsNullable(srcSessionModelLang, "cn_wuhanese") || AppUtils.equalsNullable(srcSessionModelLang, "cn_minnanese") || AppUtils.equalsNullable(srcSessionModelLang, "cn_shandongnese") || AppUtils.equalsNullable(srcSessionModelLang, "cn_henanese") || AppUtils.equalsNullable(srcSessionModelLang, "cn_taiwanese") || AppUtils.equalsNullable(srcSessionModelLang, "cn_shanxinese") || AppUtils.equalsNullable(srcSessionModelLang, "cn_hefeinese") || AppUtils.equalsNullable(srcSessionModelLang, "cn_shanghainese") || AppUtils.equalsNullable(srcSessionModelLang, "cn_dongbeiese") || AppUtils.equalsNullable(srcSessionModelLang, "cn_sichuanese") || AppUtils.equalsNullable(srcSessionModelLang, "cn_changshanese")) {
            srcSessionModelLang = "cn";
        }
        if (AppUtils.equalsNullable(targetSessionModelLang, "cn_wuhanese") || AppUtils.equalsNullable(targetSessionModelLang, "cn_minnanese") || AppUtils.equalsNullable(targetSessionModelLang, "cn_shandongnese") || AppUtils.equalsNullable(targetSessionModelLang, "cn_henanese") || AppUtils.equalsNullable(targetSessionModelLang, "cn_taiwanese") || AppUtils.equalsNullable(targetSessionModelLang, "cn_shanxinese") || AppUtils.equalsNullable(targetSessionModelLang, "cn_hefeinese") || AppUtils.equalsNullable(targetSessionModelLang, "cn_shanghainese") || AppUtils.equalsNullable(targetSessionModelLang, "cn_dongbeiese") || AppUtils.equalsNullable(targetSessionModelLang, "cn_sichuanese") || AppUtils.equalsNullable(targetSessionModelLang, "cn_changshanese")) {
            targetSessionModelLang = "cn";
        }

        // 状态为 2：识别完成，调用翻译
        if (status == 2) {
            String pid = owner.lastText;
            String trimmed = AppUtils.trimLeadingPunct(text);
            // Leading punctuation is trimmed before translating, and the result goes to
            // AsrCallbackTask together with the data object already reported.
            owner.audioLock.translateWithCallback(pid, srcSessionModelLang, targetSessionModelLang, trimmed, new AsrCallbackTask(this, 8, data));

            // 如果会话仍在运行，继续下一轮识别
            if (owner.running) {
                // The next round starts with srcLang from this callback and the owner's current
                // tag and languages.
                owner.startRecognition(srcLang, owner.tag, owner.language, owner.translationLanguage);
            }
        }
    }
}
