/*
 * Receives SparkChain AST session events for one RtasrRecordModel and turns them into model state
 * changes and listener calls. Errors clear the model's running flag and, except for code 37010,
 * reach its error listener as an ErrorMsg. Results are routed by type. Recognized text becomes
 * RTASRData sent through notifyResult, and the final segment is kept in finalData so a later
 * translation result can be attached to it. Synthesized speech is copied into the model's
 * AudioTrackPlayer while TTS is enabled, and a result flagged as the end also clears running.
 */
package app.speech2;

import com.iflytek.sparkchain.core.ast.AST;
import com.iflytek.sparkchain.core.ast.ASTCallbacks;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;

import java.util.UUID;

import app.util3.AppUtils;
import app.util3.AudioTrackPlayer;
import app.util3.FileLogger;

/**
 * The fields are fixed at construction, and each RTASRData built here is stamped with this
 * session's sid, language and scene.
 */
public final class RtasrAstCallback implements ASTCallbacks {
    public final RtasrRecordModel owner;
    public final String sid;
    public final String language;
    public final String scene;

    public RtasrAstCallback(RtasrRecordModel owner, String sid, String language, String scene) {
        this.owner = owner;
        this.sid = sid;
        this.language = language;
        this.scene = scene;
    }

    /**
     * Logs the error and marks the owner not running before anything else, then parses the SDK's
     * string code; a non-numeric code is logged and left as 0.
     */
    @Override
    public final void onError(AST.ASTError error, Object tag) {
        FileLogger.logDebug("RTASRModelImplAST", "errorcode: " + error.getCode());
        FileLogger.logDebug("RTASRModelImplAST", "errordesc: " + error.getDesc());
        FileLogger.logDebug("RTASRModelImplAST", "errortag: " + ((String) tag));
        int code = 0;
        this.owner.running = false;
        try {
            code = Integer.parseInt(error.getCode());
        } catch (NumberFormatException unused) {
            FileLogger.logError("RTASRModelImplAST", "errorcode: " + error.getCode());
        }
        // Only code 37010 is held back; every other code, including 0 from a failed parse, goes to
        // errorListener when one is set.
        if (code != 37010) {
            RtasrRecordModel model = this.owner;
            ErrorMsg errorMsg = new ErrorMsg("RTASRModelImplAST", code, error.getDesc());
            ResultCallback3 errorListener = model.errorListener;
            if (errorListener != null) {
                errorListener.onResult(errorMsg);
            }
        }
    }

    /**
     * Dispatches on resType: asr, trans and tts are handled, and any other type is only logged. In
     * every case an isEnd value of 1 then clears the owner's running flag.
     */
    @Override
    public final void onResult(AST.ASTResult result, Object tag) {
        String resType = result.getResType();
        String sid = this.sid;
        FileLogger.logDebug("RTASRModelImplAST", "-----------------------------------");
        FileLogger.logDebug("RTASRModelImplAST", "resType: " + resType);
        FileLogger.logDebug("RTASRModelImplAST", "isEnd: " + result.getIsEnd());
        FileLogger.logDebug("RTASRModelImplAST", "sid: " + sid);
        FileLogger.logDebug("RTASRModelImplAST", "tag: " + tag);
        if ("asr".equals(resType)) {
            RtasrRecordModel model = this.owner;
            String tagText = (String) tag;
            String language = this.language;
            String scene = this.scene;
            int status = result.getStatus();
            String data = result.getData();
            FileLogger.logDebug("RTASRModelImplAST", "asr status: " + status);
            FileLogger.logDebug("RTASRModelImplAST", "asr data: " + data);
            // Each recognition chunk becomes an RTASRData built from the tag, sid, SDK status,
            // language, raw data and scene.
            RTASRData rtasrData = new RTASRData(tagText, sid, status, language, data, 0, scene, "");
            // Status 2 marks a final segment: it gets a fresh random UUID as pid and replaces
            // finalData, which the trans branch later fills with the translation.
            if (status == 2) {
                rtasrData.setPid(UUID.randomUUID().toString());
                model.finalData = rtasrData;
            }
            model.notifyResult(rtasrData);
            // A translation is requested only when Cantonese is on one side and the pair is not cn
            // with cn_cantonese in either order, and only when the data state is 2. For example,
            // language cn_cantonese with scene en calls the translator, while language cn with
            // scene cn_cantonese does not.
            boolean cnToCantonese = "cn".equals(language) && "cn_cantonese".equals(scene);
            boolean cantoneseToCn = "cn".equals(scene) && "cn_cantonese".equals(language);
            boolean involvesCantonese = "cn_cantonese".equals(language) || "cn_cantonese".equals(scene);
            if (!cnToCantonese && !cantoneseToCn && involvesCantonese && rtasrData.getDataState() == 2) {
                // Leading punctuation is trimmed first, and a blank remainder skips the request;
                // the mode 6 callback receives the same RTASRData object.
                String text = AppUtils.trimLeadingPunct(rtasrData.getData());
                if (!AppUtils.isBlank(text)) {
                    model.translator.translateAsync(sid, language, scene, text, new RtasrTranslationCallback(model, 6, rtasrData));
                }
            }
        } else if ("trans".equals(resType)) {
            RtasrRecordModel model = this.owner;
            AST.ASTTransResult transResult = result.getTransResult();
            if (transResult != null) {
                String src = transResult.getSrc();
                String dst = transResult.getDst();
                String from = transResult.getFrom();
                String to = transResult.getTo();
                int type = transResult.getType();
                boolean isEnd = transResult.isEnd();
                FileLogger.logDebug("RTASRModelImplAST", "trans src: " + src);
                FileLogger.logDebug("RTASRModelImplAST", "trans dst: " + dst);
                FileLogger.logDebug("RTASRModelImplAST", "trans from: " + from);
                FileLogger.logDebug("RTASRModelImplAST", "trans to: " + to);
                FileLogger.logDebug("RTASRModelImplAST", "trans type: " + type);
                FileLogger.logDebug("RTASRModelImplAST", "trans end: " + isEnd);
                // A translation is attached only to the last final segment and is dropped when
                // there is none yet; that segment is re-sent with data state 0, translation state
                // 2 and the dst text.
                RTASRData finalData = model.finalData;
                if (finalData != null) {
                    finalData.setDataState(0);
                    model.finalData.setTranState(2);
                    model.finalData.setTransData(dst);
                    model.notifyResult(model.finalData);
                }
            }
        } else if ("tts".equals(resType)) {
            RtasrRecordModel model = this.owner;
            AST.ASTTtsResult ttsResult = result.getTtsResult();
            if (ttsResult != null) {
                int status = ttsResult.getStatus();
                byte[] audio = ttsResult.getAudio();
                int len = ttsResult.getLen();
                FileLogger.logDebug("RTASRModelImplAST", "tts status: " + status);
                FileLogger.logDebug("RTASRModelImplAST", "tts audio len: " + len);
                // Audio is played only while ttsEnabled, which setMuted controls; status 3 is
                // logged either way.
                if (model.ttsEnabled) {
                    int length = audio.length;
                    AudioTrackPlayer audioTrackPlayer = model.pcmBuffer;
                    int chunkSize = Math.min(audioTrackPlayer.bufferSize, length);
                    int chunk = 0;
                    // Ceiling division of the audio length by the chunk size. For example, a
                    // 4096-byte buffer and 10000 bytes give chunkSize 4096, chunkCount 3 and
                    // lastChunkSize 10000 - 8192 = 1808, written at offsets 0, 4096 and 8192.
                    // Empty audio or a zero buffer size gives chunkSize 0 and no writes.
                    int chunkCount = chunkSize == 0 ? 0 : (length % chunkSize == 0 ? 0 : 1) + (length / chunkSize);
                    int lastChunk = chunkCount - 1;
                    int lastChunkSize = length - (chunkSize * lastChunk);
                    // Feed the audio to the player in chunks no larger than its buffer
                    while (chunk < chunkCount) {
                        if (chunk == lastChunk) {
                            audioTrackPlayer.write(chunk * chunkSize, lastChunkSize, audio);
                        } else {
                            audioTrackPlayer.write(chunk * chunkSize, chunkSize, audio);
                        }
                        chunk++;
                    }
                }
                if (status == 3) {
                    FileLogger.logDebug("RTASRModelImplAST", "TTS synthesis completed");
                }
            }
        }
        // Checked after the type branches, so the end result is still processed before running is
        // cleared.
        if (result.getIsEnd() == 1) {
            this.owner.running = false;
        }
    }
}
