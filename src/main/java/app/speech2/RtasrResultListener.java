/*
 * Receives real-time speech recognition results, converts Chinese script when either side is
 * Traditional, and wraps each result in an RTASRData passed to the owner's notifyResult. Grouping
 * into paragraphs relies on state shared with the owning RTASRModelImpl. lastText holds the open
 * paragraph id, lastData the last finished segment, and retryCount the last known speaker. A
 * status-0 result opens a new id (in one-shot mode only when its translation status is also 0),
 * status 1 reuses the id, and status 2 closes it. Finished Cantonese segments are also sent to the
 * owner's translateModel.
 */
package app.speech2;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.response.RTASRRawData;
import com.selviro.ai.data.response.RTASRRawResult;
import com.zqc.opencc.android.lib.ChineseConverter;

import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.GsonHolder;

import java.util.UUID;

public final class RtasrResultListener
implements RTASRCallbacks {
    public final RTASRModelImpl owner;
    public final String srcLang;
    public final String dstLang;
    /**
     * When true, a status-0 result starts a new paragraph id only if its translation status is 0.
     */
    public final boolean oneShot;
    /**
     * Used as the tag of follow-up translation requests; it is separate from the per-result extra
     * tag.
     */
    public final String tag;

    public RtasrResultListener(
            RTASRModelImpl owner, String srcLang, String dstLang,
            boolean oneShot,
            String tag) {
        this.owner = owner;
        this.srcLang = srcLang;
        this.dstLang = dstLang;
        this.oneShot = oneShot;
        this.tag = tag;
    }

    @Override
    public final void onBeginOfSpeech() {

    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(RTASR.RtAsrError error, Object extra) {
        FileLogger.logDebug("RTASRModelImplIf", "errorcode:" + error.getCode());
        FileLogger.logDebug("RTASRModelImplIf", "errortag:" + ((String) extra));
        // Any error clears the owner's running flag after the code and tag are logged.
        this.owner.running = false;
    }

    @Override
    public final void onResult(RTASR.RtAsrResult result, Object extra) {
        String sid = result.getSid();
        String data = result.getData();
        String _srcLang = this.srcLang;
        // Source text gets converter mode 5 for zh-Hant and 6 for zh-TW; other languages pass
        // through unchanged. The target text below follows the same rule.
        if ("zh-Hant".equals(_srcLang)) {
            data = ChineseConverter.a(AppUtils.appContext, 5, data);
        } else if ("zh-TW".equals(_srcLang)) {
            data = ChineseConverter.a(AppUtils.appContext, 6, data);
        }

        String dst = result.getTransResult().getDst();
        String _dstLang = this.dstLang;
        if ("zh-Hant".equals(_dstLang)) {
            dst = ChineseConverter.a(AppUtils.appContext, 5, dst);
        } else if ("zh-TW".equals(_dstLang)) {
            dst = ChineseConverter.a(AppUtils.appContext, 6, dst);
        }

        FileLogger.logDebug("RTASRModelImplIf", "-----------------------------------");
        FileLogger.logDebug("RTASRModelImplIf", "data:" + data);

        String rawJson = result.getRawResult();
        int speaker = 0;

        // Speaker parsing runs only when the owner records live. The raw JSON carries a nested
        // JSON string in its data field, so it is parsed twice. Any parse failure, or a role that
        // is not an integer, leaves speaker at 0.
        if (this.owner.recordLive) {
            try {
                RTASRRawResult rawResult = (RTASRRawResult) GsonHolder.gson
                        .fromJson(rawJson, RTASRRawResult.class); // 将 JSON 字符串解析为 RTASRRawResult 对象
                if (rawResult != null && rawResult.getData() != null) {
                    String dataString = rawResult.getData();
                    RTASRRawData rawData = (RTASRRawData) GsonHolder.gson.fromJson(dataString, RTASRRawData.class);
                    String role = rawData.getRole(); // 从原始数据中获取角色信息
                    if (role != null) {
                        FileLogger.logDebug("RTASRModelImplIf", "role:" + role);
                        try {
                            int _speaker = Integer.parseInt(role);
                            speaker = _speaker;
                        } catch (NumberFormatException e) {
                            FileLogger.logError("RTASRModelImplIf", "Error parsing role: " + e.getMessage());
                        }
                    }
                }
            } catch (Exception e) {
                FileLogger.logError("RTASRModelImplIf", "Error parsing JSON: " + e.getMessage());
            }
        }

        // Speaker 0 means unknown and inherits the last speaker held in owner.retryCount, while a
        // new nonzero role replaces it. Example: if the last speaker is 2 and the role is missing,
        // the result is 2; if the role is "3", the result is 3 and 3 is stored.
        if (speaker == 0 || speaker == this.owner.retryCount) { // 检查角色是否有效或与最后一个角色相同
            speaker = this.owner.retryCount;
        } else {
            this.owner.retryCount = speaker;
        }

        FileLogger.logDebug("RTASRModelImplIf", "data status:" + result.getStatus());
        FileLogger.logDebug("RTASRModelImplIf", "src:" + result.getTransResult().getSrc());
        FileLogger.logDebug("RTASRModelImplIf", "dst:" + dst);
        FileLogger.logDebug("RTASRModelImplIf", "transstatus:" + result.getTransResult().getStatus());
        FileLogger.logDebug("RTASRModelImplIf", "sid:" + sid);
        FileLogger.logDebug("RTASRModelImplIf", "tag:" + extra);
        FileLogger.logDebug("RTASRModelImplIf", "-----------------------------------");

        int dataStatus = result.getStatus();
        int transStatus = result.getTransResult().getStatus();
        RTASRData recData = new RTASRData((String) extra, sid, dataStatus,
                srcLang, data, transStatus, dstLang, dst
        );
        recData.setRole(speaker); // 设置角色标识

        // A translation result that arrives before any paragraph exists gets a fresh id, so the
        // segments that follow can share it.
        if (this.owner.lastText == null && this.owner.lastData == null && transStatus >= 1) {
            this.owner.lastText = UUID.randomUUID().toString();
        }
        // This check runs before the status-1 and status-2 handling, so each qualifying status-0
        // result replaces any id that is still open.
        if (dataStatus == 0 && (!this.oneShot || transStatus == 0)) {
            this.owner.lastText = UUID.randomUUID().toString();
            recData.setPid(this.owner.lastText);
        }

        if (dataStatus == 1) {
            if (this.owner.lastText == null) { // 检查上一个 pid 是否为 null
                this.owner.lastText = UUID.randomUUID().toString(); // 如果为 null，则生成一个新的 uuid 并设置为上一个 pid
            }
            recData.setPid(this.owner.lastText); // 将数据的 pid 设置为上一个 pid
        }

        // Status 2 closes the paragraph. The id is attached and then cleared so the next segment
        // starts fresh, and the segment is kept as lastData so late translation results can reuse
        // its id.
        if (dataStatus == 2) {
            if (this.owner.lastText == null) { // 检查上一个 pid 是否为 null
                this.owner.lastText = UUID.randomUUID().toString(); // 如果为 null，则生成一个新的 uuid 并设置为上一个 pid
            }
            recData.setPid(this.owner.lastText);
            this.owner.lastText = null;
            this.owner.lastData = recData; // 保存最后一次处理的数据
        }

        // A translation result that has no id takes the open paragraph id, or else the id of the
        // last closed segment; if neither exists, the pid stays null.
        if (transStatus >= 1) {
            if (recData.getPid() == null) { // 检查当前数据的 pid 是否为 null
                if (this.owner.lastText != null) {
                    recData.setPid(this.owner.lastText); // 将数据的 pid 设置为上一个 pid
                } else {
                    if (this.owner.lastData != null) {
                        RTASRData lastData = this.owner.lastData;
                        String pid = lastData.getPid(); // 获取最后一次处理数据的 pid
                        recData.setPid(pid); // 将数据的 pid 设置为最后一次处理数据的 pid
                    }
                }
            }
        }

        // The segment reaches the owner before any follow-up translation starts, so the
        // translation always arrives later, through the callback.
        RTASRModelImpl.notifyResult(this.owner, recData);

        // Follow-up translation happens only when one side is cn_cantonese and neither side is cn,
        // zh-Hant or zh-TW. For example, cn_cantonese to en qualifies, but cn_cantonese to cn does
        // not.
        if (!"cn".equals(this.srcLang) && !"cn".equals(this.dstLang) &&
                !"zh-Hant".equals(this.srcLang) && !"zh-Hant".equals(this.dstLang) &&
                !"zh-TW".equals(this.srcLang) && !"zh-TW".equals(this.dstLang) &&
                ("cn_cantonese".equals(this.srcLang) || "cn_cantonese".equals(this.dstLang))
        ) {
            // Only finished segments (state 2) are translated. Leading punctuation is trimmed
            // first, and a segment left blank is skipped.
            if (recData.getDataState() == 2) {
                String text = recData.getData();
                text = AppUtils.trimLeadingPunct(text);
                if (!AppUtils.isBlank(text)) {
                    RtasrTranslationCallback callback = new RtasrTranslationCallback(this, 7, recData);
                    this.owner.translateModel.translateAsync(
                            this.tag, this.srcLang, this.dstLang,
                            text, callback);
                }
            }
        }
    }
}
