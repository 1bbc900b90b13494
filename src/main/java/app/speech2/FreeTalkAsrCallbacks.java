/*
 * Receives streaming speech-recognition events for one source and target language pair of a
 * FreeTalkModelImpl. Errors stop the owner, and a result with status 2 restarts it with its stored
 * tag and languages. Other results have the text of their new transcriptions joined and the most
 * frequent segment language picked. Once both languages are found in the cloud list and the text
 * is non-empty, the result goes to FreeTalkModelImpl.handleAsrResult, through an ML Kit language
 * check first when the pair counts as empty.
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
import java.util.Map;

public final class FreeTalkAsrCallbacks implements AsrCallbacks {

    public final FreeTalkModelImpl owner;
    public final String srcLang;
    public final String tranLang;

    public FreeTalkAsrCallbacks(FreeTalkModelImpl parent, String srcLang, String tranLang) {
        this.owner = parent;
        this.srcLang = srcLang;
        this.tranLang = tranLang;
    }

    @Override
    public final void onBeginOfSpeech() {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(ASR.ASRError error, Object obj) {
        FileLogger.logDebug("FreeTalkModelImplIf", "ASR.ASRError error " + error.getCode());
        owner.running = false;
        owner.stop();
    }

    @Override
    public final void onResult(ASR.ASRResult str, Object obj) {
        int status = str.getStatus();
        FileLogger.logDebug("FreeTalkModelImplIf", "onASRResult begin = " + str.getBegin());
        FileLogger.logDebug("FreeTalkModelImplIf", "onASRResult end = " + str.getEnd());
        FileLogger.logDebug("FreeTalkModelImplIf", "onASRResult status = " + status);
        FileLogger.logDebug("FreeTalkModelImplIf", "onASRResult bestMatchText = " + str.getBestMatchText());
        FileLogger.logDebug("FreeTalkModelImplIf", "onASRResult tag = " + obj);
        if (status == 2) {
            // Status 2 ends this recognition round: the owner is marked stopped and started again
            // with the same settings, and the result's text is not delivered.
            owner.running = false;
            owner.start(owner.tag, owner.language, owner.outLanguage);
            return;
        }
        // Each delivered result gets a fresh tag built from the current time in milliseconds.
        String tag = "FreeTalkModelImplIf" + System.currentTimeMillis();
        StringBuilder textSb = new StringBuilder();
        Map<String, Integer> lgCountMap = new HashMap<>();
        List<Transcription> transcriptions = str.getTranscriptions();
        String resultTextLang = null;
        int maxCount = 0;
        // owner.errorCount works as the count of transcriptions already consumed: a first result
        // with 2 transcriptions reads indexes 0 and 1 and leaves it at 2, so a later result
        // holding 3 yields only index 2.
        for (int i = owner.errorCount; i < transcriptions.size(); i++) {
            owner.errorCount++;
            Transcription currentTranscription = transcriptions.get(i);
            List<Segment> segments = currentTranscription.getSegments();
            for (int j = 0; j < segments.size(); j++) {
                Segment currentSegment = segments.get(j);
                String text = currentSegment.getText();
                String lg = currentSegment.getLg();
                textSb.append(text);
                int count = lgCountMap.get(lg) == null ? 1 : lgCountMap.get(lg) + 1;
                lgCountMap.put(lg, count);
                // Strict > keeps the earlier language on a tie: segments zh, en, en give en with
                // 2, while zh, en give zh.
                if (count > maxCount) {
                    resultTextLang = lg;
                    maxCount = count;
                }
            }
        }
        // Goes on when a winning language exists or when the pair is empty, since ML Kit may then
        // still supply one.
        if (resultTextLang != null || AppUtils.isEmptyLanguagePair(srcLang, tranLang)) {
            FileLogger.logDebug("FreeTalkModelImplIf", "onASRResult language = " + srcLang);
            FileLogger.logDebug("FreeTalkModelImplIf", "onASRResult tranLanguage = " + tranLang);
            FileLogger.logDebug("FreeTalkModelImplIf", "onASRResult resultTextLang = " + resultTextLang);
            FileLogger.logDebug("FreeTalkModelImplIf", "onASRResult textSb = " + textSb);
            FileLogger.logDebug("FreeTalkModelImplIf", "onASRResult lgCountMap = " + GsonHolder.gson.h(lgCountMap));

            LanguageItem srcLanguage = LanguageLists.findLanguage(srcLang, LanguageLists.getCloudLanguages());
            LanguageItem tranLanguage = LanguageLists.findLanguage(tranLang, LanguageLists.getCloudLanguages());
            if (srcLanguage == null || tranLanguage == null) {
                return;
            }
            String text2 = textSb.toString();
            if (text2.isEmpty()) {
                return;
            }
            if (AppUtils.isEmptyLanguagePair(srcLang, tranLang)) {
                // Success and failure get the same captured values, so handleAsrResult runs on
                // either outcome; success is delivered on the main thread.
                Task task = ((LanguageIdentifierImpl) AppUtils.getLanguageIdentifier()).identifyLanguage(text2);
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new FreeTalkLangCallback(this, tag, text2, resultTextLang, srcLang, tranLang,
                        srcLanguage, tranLanguage));
                task.addOnFailureListener(new FreeTalkLangCallback(this, tag, text2, resultTextLang, srcLang, tranLang,
                        srcLanguage, tranLanguage));
                return;
            }
            FreeTalkModelImpl.handleAsrResult(owner, tag, text2, resultTextLang,
                    srcLang, tranLang, srcLanguage, tranLanguage);
        }
    }

    @Override
    public final void onRecordVolume(double d, int i) {
    }
}
