/*
 * Receives the outcome of an ML Kit language identification for a free-talk utterance and
 * continues the translation flow either way. The fields hold the request context captured when
 * identification started: languages, voice, speaker and the two LanguageItem callbacks. They are
 * handed unchanged to FreeTalkModelImpl3.dispatchResult on both paths. On success the detected tag
 * goes through AppUtils.getLanguageOrDefault, with sourceLang as the default. On failure the
 * warning is logged and sourceLang is used directly. A failed identification therefore never stops
 * dispatch; it only loses the detected language.
 */
package app.speech2;

import app.util3.AppUtils;
import app.util3.FileLogger;
import app.voice.LanguageItem;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * 自由对话语言识别回调（海外版 ML Kit 识别成功/失败）。
 */
public final class LanguageDetectCallback2 implements OnSuccessListener, OnFailureListener {
    public final FreeTalkAsrListener owner;
    public final String fromLang;
    public final String toLang;
    public final String sourceLang;
    public final String voice;
    public final String speaker;
    public final LanguageItem primaryCallback;
    public final LanguageItem fallbackCallback;

    public LanguageDetectCallback2(FreeTalkAsrListener owner, String fromLang, String toLang,
                            String sourceLang, String voice, String speaker,
                            LanguageItem primaryCallback, LanguageItem fallbackCallback) {
        this.owner = owner;
        this.fromLang = fromLang;
        this.toLang = toLang;
        this.sourceLang = sourceLang;
        this.voice = voice;
        this.speaker = speaker;
        this.primaryCallback = primaryCallback;
        this.fallbackCallback = fallbackCallback;
    }

    @Override
    public void onSuccess(Object result) {
        // The success result is cast to String, so this listener must only be attached to a task
        // whose result is a language tag.
        String resolvedLang = AppUtils.getLanguageOrDefault((String) result, sourceLang);
        FreeTalkModelImpl3.dispatchResult(owner.owner, fromLang, toLang, resolvedLang, voice, speaker, primaryCallback, fallbackCallback);
    }

    @Override
    public void onFailure(Exception paramException) {
        FileLogger.logWarn("FreeTalkModelImplIfOversea", "ML Kit language identification failed: " + paramException.getMessage());
        FreeTalkModelImpl3.dispatchResult(owner.owner, fromLang, toLang, sourceLang, voice, speaker, primaryCallback, fallbackCallback);
    }
}
