/*
 * Runs on a worker thread to build an Azure translation recognizer for a TranslationAsrModel and
 * start continuous recognition, storing the config, push stream, audio config, recognizer and all
 * six event handlers on the model. Any failure clears running and sends an ErrorMsg to
 * statusListener when one is set: code 5 for a missing key, code 1 for an unsupported language or
 * any exception. On success it records the restart time, then starts the model's timer and record
 * service. The thread stays blocked until the SDK reports that recognition has started.
 */
package model;

import android.text.TextUtils;

import com.microsoft.cognitiveservices.speech.SpeechSynthesisOutputFormat;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.AudioInputStream;
import com.microsoft.cognitiveservices.speech.translation.SpeechTranslationConfig;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognizer;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;

import app.logging.LogUtil;
import app.speech2.RecognitionEventHandler;
import app.speech2.TranslationAsrModel;
import app.media.LanguageConstant;
import app.util3.FileLogger;
import app.voice.LanguageItem;
import app.voice.VoiceLocales;

public final class StartRecognitionTask implements Runnable {

    public final TranslationAsrModel model;
    public final String language;
    public final boolean isTran;
    public final String tranLanguage;

    public StartRecognitionTask(TranslationAsrModel model, String language, boolean isTran, String tranLanguage) {
        this.model = model;
        this.language = language;
        this.isTran = isTran;
        this.tranLanguage = tranLanguage;
    }

    @Override
    public void run() {
        TranslationAsrModel m = model;
        String recognitionLanguage = language;
        boolean translationEnabled = isTran;
        String targetLanguage = tranLanguage;
        try {
            String subscriptionKey = Key.getAzureApiKey();
            // With no key, the task stops before any SDK object is created.
            if (TextUtils.isEmpty(subscriptionKey)) {
                FileLogger.logError("RTASRModelImplMsAST", "Azure subscription key is empty");
                m.running = false;
                ErrorMsg errorMsg = new ErrorMsg("RTASRModelImplMsAST", 5, "Azure subscription key is empty");
                if (m.statusListener != null) {
                    m.statusListener.onResult(errorMsg);
                }
                return;
            }

            m.translationConfig = SpeechTranslationConfig.fromSubscription(subscriptionKey, Key.getAzureRegion());

            String azureLanguage = null;
            // Resolution order: alias, then msLang from language items as is. Otherwise msLang
            // from language codes through toLocaleCode, and if that gives null, the alias
            // through toLocaleCode. Empty input leaves azureLanguage null and reports code 1.
            if (!TextUtils.isEmpty(recognitionLanguage)) {
                String alias = TranslationAsrModel.mapLanguageCode(recognitionLanguage);
                LanguageItem item = LanguageConstant.findLanguageItem(
                        LanguageConstant.getLanguageItems(), alias);
                // A missing item and an item with an empty msLang both move on to the
                // language-code list.
                String locale = item != null ? item.msLang : null;
                if (!TextUtils.isEmpty(locale)) {
                    azureLanguage = locale;
                } else {
                    item = LanguageConstant.findLanguageItem(
                            LanguageConstant.getLanguageCodes(), alias);
                    locale = item != null ? item.msLang : null;
                    if (!TextUtils.isEmpty(locale)) {
                        azureLanguage = TranslationAsrModel.toLocaleCode(locale);
                    }
                    if (azureLanguage == null) {
                        azureLanguage = TranslationAsrModel.toLocaleCode(alias);
                    }
                }
            }

            // Also reached when the input language was empty, since azureLanguage then stays null.
            if (TextUtils.isEmpty(azureLanguage)) {
                FileLogger.logError("RTASRModelImplMsAST", "Failed to convert language code: " + recognitionLanguage);
                m.running = false;
                ErrorMsg errorMsg = new ErrorMsg("RTASRModelImplMsAST", 1, "Language not supported: " + recognitionLanguage);
                if (m.statusListener != null) {
                    m.statusListener.onResult(errorMsg);
                }
                return;
            }

            m.translationConfig.setSpeechRecognitionLanguage(azureLanguage);
            // A target is added only when translation is on and a target is given. If the code
            // cannot be converted, this is only logged and recognition still starts without
            // translation.
            if (translationEnabled && !TextUtils.isEmpty(targetLanguage)) {
                String targetLocale = TranslationAsrModel.toTranslationCode(targetLanguage);
                if (!TextUtils.isEmpty(targetLocale)) {
                    m.translationConfig.addTargetLanguage(targetLocale);
                    String voiceName = VoiceLocales.getVoiceName(targetLanguage);
                    if (!TextUtils.isEmpty(voiceName)) {
                        m.translationConfig.setVoiceName(voiceName);
                        FileLogger.logDebug("RTASRModelImplMsAST", "Set TTS voice name: " + voiceName + " for language: " + targetLocale);
                    } else {
                        FileLogger.logWarn("RTASRModelImplMsAST", "No voice name found for language: " + targetLocale);
                    }
                    // Requests raw 16 kHz, 16-bit mono PCM for the synthesized translation speech.
                    m.translationConfig.setSpeechSynthesisOutputFormat(SpeechSynthesisOutputFormat.Raw16Khz16BitMonoPcm);
                    FileLogger.logDebug("RTASRModelImplMsAST", "Translation enabled with TTS: " + azureLanguage + " -> " + targetLocale);
                } else {
                    FileLogger.logWarn("RTASRModelImplMsAST", "Failed to convert translation language code: " + targetLanguage);
                }
            }

            // A push stream means the recognizer hears only audio written into pushStream, not the
            // microphone directly.
            m.pushStream = AudioInputStream.createPushStream();
            m.audioConfig = AudioConfig.fromStreamInput(m.pushStream);
            m.translationRecognizer = new TranslationRecognizer(m.translationConfig, m.audioConfig);

            // Handlers 0 to 5 cover recognizing, recognized, synthesizing, canceled, session
            // started and session stopped; each one is also stored on the model as it is
            // registered.
            m.translationRecognizer.recognizing.addEventListener(
                    m.startRecognizerTask = new RecognitionEventHandler(m, 0));
            m.translationRecognizer.recognized.addEventListener(
                    m.stopRecognizerTask = new RecognitionEventHandler(m, 1));
            m.translationRecognizer.synthesizing.addEventListener(
                    m.synthesizingHandler = new RecognitionEventHandler(m, 2));
            m.translationRecognizer.canceled.addEventListener(
                    m.canceledHandler = new RecognitionEventHandler(m, 3));
            m.translationRecognizer.sessionStarted.addEventListener(
                    m.sessionStartedHandler = new RecognitionEventHandler(m, 4));
            m.translationRecognizer.sessionStopped.addEventListener(
                    m.sessionStoppedHandler = new RecognitionEventHandler(m, 5));

            // get() blocks until the SDK reports the start, and any failure it reports lands in
            // the catch below.
            m.translationRecognizer.startContinuousRecognitionAsync().get();

            FileLogger.logInfo("RTASRModelImplMsAST", "Continuous translation recognition started: language=" + azureLanguage + ", isTran=" + translationEnabled);
            // Recorded only after a successful start, just before the timer and record service are
            // started.
            m.restartTimeMillis = System.currentTimeMillis();
            m.startTimer();
            m.startRecordService();
        } catch (Exception e) {
            LogUtil.logError(e, new StringBuilder("Error starting RTASR: "), "RTASRModelImplMsAST");
            m.running = false;
            ErrorMsg errorMsg = new ErrorMsg("RTASRModelImplMsAST", 1, "Failed to start RTASR: " + e.getMessage());
            if (m.statusListener != null) {
                m.statusListener.onResult(errorMsg);
            }
        }
    }
}
