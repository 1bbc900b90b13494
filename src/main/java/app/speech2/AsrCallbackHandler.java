/*
 * Receives speech recognizer callbacks for its owning model and turns each result into an ASRData
 * for the owner's asrListener. Status 2 marks a final result, and both a final result and an error
 * clear the owner's busy flag and call finish. For a final result that has transcriptions, it
 * counts the language tags of all segments. When Chinese tags make up under 30% of them, it
 * replaces the best-match text with the concatenated segment texts.
 */
package app.speech2;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.iflytek.sparkchain.core.asr.Segment;
import com.iflytek.sparkchain.core.asr.Transcription;
import com.selviro.ai.data.ASRData;

import app.util3.FileLogger;

import java.util.HashMap;
import java.util.List;

public final class AsrCallbackHandler implements AsrCallbacks {

    public final TtsModelImpl3 owner;

    public AsrCallbackHandler(TtsModelImpl3 ttsModelImpl3) {
        this.owner = ttsModelImpl3;
    }

    @Override
    public final void onBeginOfSpeech() {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    /**
     * An error ends the session the same way a final result does, but sends no ASRData to the
     * listener.
     */
    @Override
    public final void onError(ASR.ASRError error, Object tag) {
        FileLogger.logDebug("ASRModelImplIf", "ASR.ASRError error " + error.getCode());
        TtsModelImpl3 ttsModelImpl3 = this.owner;
        ttsModelImpl3.busy = false;
        ttsModelImpl3.finish();
    }

    @Override
    public final void onRecordVolume(double volume, int percent) {
    }

    @Override
    public final void onResult(ASR.ASRResult result, Object tag) {
        List<Transcription> list;
        String finalText;
        FileLogger.logDebug("ASRModelImplIf", "onASRResult begin = " + result.getBegin());
        FileLogger.logDebug("ASRModelImplIf", "onASRResult end = " + result.getEnd());
        FileLogger.logDebug("ASRModelImplIf", "onASRResult status = " + result.getStatus());
        String bestMatchText = result.getBestMatchText();
        // Partial results, and final results with no best-match text or no transcriptions, keep
        // the best-match text unchanged.
        if ((result.getStatus() != 2 || bestMatchText == null || bestMatchText.isEmpty() || (list = result.getTranscriptions()) == null || list.isEmpty())) {
            finalText = bestMatchText;
        } else {
            StringBuilder sb = new StringBuilder();
            HashMap hashMap = new HashMap();
            for (Transcription transcription : list) {
                List<Segment> segments = transcription.getSegments();
                if (segments != null) {
                    for (Segment segment : segments) {
                        String text = segment.getText();
                        String lg = segment.getLg();
                        if (lg != null && !lg.isEmpty()) {
                            // Counts segments per language tag. A segment with no tag adds its
                            // text but no count.
                            hashMap.merge(lg, 1, new IntegerSumFunction());
                        }
                        if (text != null) {
                            sb.append(text);
                        }
                    }
                }
            }
            // Both "zh" and "cn" count as Chinese. Example: tags en, en, en, zh give 1/4 = 0.25,
            // which is under 0.3, so the joined text is used. Tags en, zh, zh give 2/3, so the
            // best match is kept. If no segment has a tag, sum is 0 and the best match is kept.
            int intValue = ((Integer) hashMap.getOrDefault("zh", 0)).intValue() + ((Integer) hashMap.getOrDefault("cn", 0)).intValue();
            int sum = hashMap.values().stream().mapToInt(new IntegerUnboxer()).sum();
            // Use the joined segments when Chinese makes up less than 30% of them
            if (sum > 0 && ((double) intValue) / ((double) sum) < 0.3d) {
                FileLogger.logWarn("ASRModelImplIf", "Detected non-Chinese dominant language, using combined text");
                finalText = sb.toString();
            } else {
                finalText = bestMatchText;
            }
        }
        FileLogger.logDebug("ASRModelImplIf", "onASRResult bestMatchText = " + bestMatchText);
        FileLogger.logDebug("ASRModelImplIf", "onASRResult finalText = " + finalText);
        FileLogger.logDebug("ASRModelImplIf", "onASRResult tag = " + tag);
        TtsModelImpl3 ttsModelImpl3 = this.owner;
        // The listener gets every result, partial or final, before a final one clears busy and
        // finishes the owner.
        ASRData aSRData = new ASRData(result.getStatus(), finalText);
        AsrDataListener asrDataListener = ttsModelImpl3.asrListener;
        if (asrDataListener != null) {
            asrDataListener.onAsrData(aSRData);
        }
        if (result.getStatus() == 2) {
            this.owner.busy = false;
            this.owner.finish();
        }
    }
}
