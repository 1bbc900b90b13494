/*
 * Handles ASR callbacks for free-talk translation. Each onResult collects the text of the
 * transcriptions not yet handled, using owner.segmentIndex as a shared cursor, and picks the
 * language tag that appears on the most segments. When both language codes resolve among the cloud
 * languages and the text is not empty, the text goes straight to
 * FreeTalkModelImpl3.dispatchResult. The exception is when AppUtils.isEmptyLanguagePair holds:
 * then ML Kit language identification runs first, and LanguageDetectCallback2 receives the result.
 * Status 2 restarts recognition, and errors stop the owner.
 */
package app.speech2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.iflytek.sparkchain.core.asr.Segment;
import com.iflytek.sparkchain.core.asr.Transcription;

import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import app.voice.LanguageItem;
import app.voice.LanguageLists;

import java.util.HashMap;
import java.util.List;

public final class FreeTalkAsrListener implements AsrCallbacks {
    public final FreeTalkModelImpl3 owner;
    public final String language;
    public final String tranLanguage;

    public FreeTalkAsrListener(FreeTalkModelImpl3 owner, String language, String tranLanguage) {
        this.owner = owner;
        this.language = language;
        this.tranLanguage = tranLanguage;
    }

    @Override
    public void onResult(ASR.ASRResult asrResult, Object usrTag) {
        int status = asrResult.getStatus();
        FileLogger.logDebug("FreeTalkModelImplIfOversea", "onASRResult begin = " + asrResult.getBegin());
        FileLogger.logDebug("FreeTalkModelImplIfOversea", "onASRResult end = " + asrResult.getEnd());
        FileLogger.logDebug("FreeTalkModelImplIfOversea", "onASRResult status = " + status);
        FileLogger.logDebug("FreeTalkModelImplIfOversea", "onASRResult bestMatchText = " + asrResult.getBestMatchText());
        FileLogger.logDebug("FreeTalkModelImplIfOversea", "onASRResult tag = " + usrTag);
        // Status 2 restarts recognition; running must be cleared first, because start
        // ignores calls while running is true.
        if (status == 2) {
            owner.running = false;
            owner.start(owner.sessionTag, owner.language, owner.tranLanguage);
            return;
        }

        // A new tag for each result, made of the prefix plus System.currentTimeMillis(). It is not
        // owner.sessionTag.
        String sessionTag = "FreeTalkModelImplIfOversea" + System.currentTimeMillis();
        StringBuilder textSb = new StringBuilder();
        // 统计单次识别结果里最多的语言标签
        HashMap<String, Integer> lgCountMap = new HashMap<>();
        // Stays null when no segment is read. In that case the result is dropped unless the pair
        // test below holds.
        String resultTextLang = null;
        int maxCount = 0;
        List<Transcription> transcriptions = asrResult.getTranscriptions();

        // 从上次处理到的位置继续
        for (int i = owner.segmentIndex; i < transcriptions.size(); i++) {
            owner.segmentIndex++;
            Transcription transcription = transcriptions.get(i);
            List<Segment> segments = transcription.getSegments();
            for (int j = 0; j < segments.size(); j++) {
                Segment segment = segments.get(j);
                String text = segment.getText();
                String lg = segment.getLg();
                textSb.append(text);
                // Only a strictly greater count replaces the leader, so a tie keeps the language
                // that reached that count first. Example: tags en, zh, zh, en give en=1 (leader),
                // zh=1, zh=2 (new leader), en=2 (not greater), so zh wins.
                int count = (lgCountMap.get(lg) == null) ? 1 : lgCountMap.get(lg) + 1;
                lgCountMap.put(lg, count);
                if (count > maxCount) {
                    maxCount = count;
                    resultTextLang = lg;
                }
            }
        }
        // Goes on when a tag was found, or when the pair test holds; in the second case the tag
        // may still be null.
        if ((resultTextLang != null) || AppUtils.isEmptyLanguagePair(this.language, this.tranLanguage)) {
            FileLogger.logDebug("FreeTalkModelImplIfOversea", "onASRResult language = " + this.language);
            FileLogger.logDebug("FreeTalkModelImplIfOversea", "onASRResult tranLanguage = " + this.tranLanguage);
            FileLogger.logDebug("FreeTalkModelImplIfOversea", "onASRResult resultTextLang = " + resultTextLang);
            FileLogger.logDebug("FreeTalkModelImplIfOversea", "onASRResult textSb = " + textSb);
            FileLogger.logDebug("FreeTalkModelImplIfOversea", "onASRResult lgCountMap = " + GsonHolder.gson.h(lgCountMap));
            final LanguageItem asrLanguageItem = LanguageLists.findLanguage(this.language, LanguageLists.getCloudLanguages());
            final LanguageItem tranLanguageItem = LanguageLists.findLanguage(this.tranLanguage, LanguageLists.getCloudLanguages());
            // Both codes must resolve among the cloud languages, otherwise the result is dropped.
            if (asrLanguageItem != null && tranLanguageItem != null) {
                String text = textSb.toString();
                if (!text.isEmpty()) {
                    if (AppUtils.isEmptyLanguagePair(this.language, this.tranLanguage)) {
                        // identifyLanguage returns a Task that completes later, so the result is
                        // handled in its listeners.
                        Task task = ((LanguageIdentifierImpl) AppUtils.getLanguageIdentifier()).identifyLanguage(text);
                        String language = this.language;
                        String tranLanguage = this.tranLanguage;
                        final String recognizedText = text;
                        final String langTag = resultTextLang;
                        // Both listeners receive a LanguageDetectCallback2 built from the same
                        // values; only the success listener is tied to the main thread.
                        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new LanguageDetectCallback2(this, sessionTag, recognizedText, langTag, language, tranLanguage, asrLanguageItem, tranLanguageItem));
                        task.addOnFailureListener(new LanguageDetectCallback2(this, sessionTag, text, resultTextLang, this.language, this.tranLanguage, asrLanguageItem, tranLanguageItem));
                        // Nothing is dispatched here; the callback decides what happens to the
                        // text.
                        return;
                    }
                    // This line is reached only when the pair test is false, so resultTextLang is
                    // non-null, as dispatchResult needs in order to match a side.
                    FreeTalkModelImpl3.dispatchResult(this.owner, sessionTag, text, resultTextLang, this.language, this.tranLanguage, asrLanguageItem, tranLanguageItem);
                }
            }
        }
    }

    @Override
    public void onError(ASR.ASRError asrError, Object usrTag) {
        FileLogger.logDebug("FreeTalkModelImplIfOversea", "ASR.ASRError error " + asrError.getCode());
        // running is cleared before stop, so a later start is accepted. stop itself only queues an
        // AsrStopTask.
        owner.running = false;
        owner.stop();
    }

    @Override
    public void onBeginOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onRecordVolume(double volume, int vad_flag) {

    }

}
