/*
 * Holds one recognized text and its context while ML Kit identifies its language, then hands it to
 * FreeTalkModelImpl.handleAsrResult on either outcome. On failure the language counted from the
 * recognition segments is kept. On success the detected BCP-47 code goes through
 * AppUtils.getLanguageOrDefault with that counted language as the fallback.
 */
package app.speech2;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.util3.AppUtils;
import app.util3.FileLogger;
import app.voice.LanguageItem;

public final class FreeTalkLangCallback implements OnSuccessListener, OnFailureListener {

    public final FreeTalkAsrCallbacks asrCallback;
    public final String tag;
    public final String text;
    public final String resultLang;
    public final String srcLang;
    public final String tranLang;
    public final LanguageItem srcLanguage;
    public final LanguageItem tranLanguage;

    public FreeTalkLangCallback(FreeTalkAsrCallbacks parent,
                                String tag,
                                String text,
                                String resultLang,
                                String srcLang,
                                String tranLang,
                                LanguageItem srcLan,
                                LanguageItem tranLan) {
        this.asrCallback = parent;
        this.tag = tag;
        this.text = text;
        this.resultLang = resultLang;
        this.srcLang = srcLang;
        this.tranLang = tranLang;
        this.srcLanguage = srcLan;
        this.tranLanguage = tranLan;
    }

    @Override
    public void onFailure(Exception e) {
        FileLogger.logWarn("FreeTalkModelImplIf", "ML Kit language identification failed: " + e.getMessage());
        // A failed identification still delivers the text, so the recognized speech is not dropped
        // at this step.
        FreeTalkModelImpl.handleAsrResult(asrCallback.owner, tag, text, resultLang, srcLang,
                tranLang, srcLanguage, tranLanguage);
    }

    @Override
    public void onSuccess(Object obj) {
        // The identifyLanguage task yields a String language code, so this cast matches the task
        // the listener is attached to.
        String bcp47 = (String) obj;
        FreeTalkModelImpl owner = asrCallback.owner;
        String validated = AppUtils.getLanguageOrDefault(bcp47, resultLang);
        FreeTalkModelImpl.handleAsrResult(owner, tag, text, validated,
                srcLang, tranLang, srcLanguage, tranLanguage);
    }
}
