/*
 * Receives the result of an asynchronous language identification for recognized text. Success and
 * failure both pass the text on to the model's handleRecognitionResult, with either the detected
 * language or the source language.
 */
package app.speech2;

import app.util3.AppUtils;
import app.util3.FileLogger;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * 【语言识别回调】
 * - 从识别文本中检测语言（ML Kit）
 * - 失败时使用当前输入方言作为Fallback
 */
public final class LanguageDetectCallback implements
    OnSuccessListener,
    OnFailureListener {
    public final FreeTalkModelImpl2 model;
    public final String tag;
    public final String text;
    public final String srcLang;
    /**
     * Passed back unchanged so the model can match the answer to its request.
     */
    public final int requestId;

    public LanguageDetectCallback(FreeTalkModelImpl2 model, String tag, String text, String srcLang, int requestId) {
        this.model = model;
        this.tag = tag;
        this.text = text;
        this.srcLang = srcLang;
        this.requestId = requestId;
    }

    @Override
    public void onFailure(Exception e) {
        FileLogger.logWarn("FreeTalkModelImplIfApi", "ML Kit language identification failed: " + e.getMessage());
        // 识别失败：使用Fallback方言处理
        model.handleRecognitionResult(requestId, tag, text, srcLang, false);
    }

    @Override
    public void onSuccess(Object languageCode) {
        String detectedLangCode = (String) languageCode;
        // getLanguageOrDefault turns the detected code into the language used, falling back to
        // srcLang.
        String detectedLangCode2 = AppUtils.getLanguageOrDefault(detectedLangCode, srcLang);
        model.handleRecognitionResult(requestId, tag, text, detectedLangCode2, false);
    }
}
