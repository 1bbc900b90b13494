/*
 * Translates text through cached ITS engine instances, sending each TranslateData to
 * resultListener and each ErrorMsg to errorListener. Mode 0 resolves language names to codes and
 * calls translateWithCallback. That method converts Chinese script pairs locally, sends pairs
 * touching cn to one engine, routes Traditional pairs through cn, and pivots every other pair
 * through cn with two chained engines. Any other mode calls translateOversea, which uses one
 * GTRANS engine per pair. The translating flag and lastTranslateTime together drop a new request
 * while a previous one is marked in flight and started under ten seconds ago.
 */
package app.speech2;

import android.text.TextUtils;

import app.chat2.LiveDataForwarder;
import app.chat2.ResultDispatcher;
import app.logging.LogUtil;
import text.StringUtils;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.voice.LanguageItem;
import app.voice.LanguageLists;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.TransType;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;
import com.zqc.opencc.android.lib.ChineseConverter;

import java.util.HashMap;

public final class TranslateModel
implements ModelListener {
    /**
     * Value 0 selects the translateWithCallback path and any other value the translateOversea
     * path. The two constructor branches do the same setup.
     */
    public final int mode;

    public ResultDispatcher resultListener;
    public LiveDataForwarder errorListener;

    /**
     * Written at the start of each accepted request. A flag left set stops blocking new requests
     * once 10 000 ms have passed since this time.
     */
    public long lastTranslateTime;
    /**
     * Set before local conversion or an engine run. It is cleared after a local result or a
     * nonzero run code.
     */
    public boolean translating;
    /**
     * Maps a language-pair key to an ITS engine, so each pair's engine is created once and reused
     * by every later request for that key.
     */
    public final HashMap itsCache;

    public TranslateModel(int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                this.translating = false;
                this.itsCache = new HashMap<>();
                break;
            default:
                translating = false;
                itsCache = new HashMap<>();
                break;
        }
    }

    public final void start() {
        int mode = this.mode;
    }

    private final void reset() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void setListener(
            ResultDispatcher resultListener) {
        switch (mode) {
            case 0:
                this.resultListener = resultListener;
                break;
            default:
                this.resultListener = resultListener;
                break;
        }
    }

    @Override
    public final void setErrorListener(
            LiveDataForwarder live) {
        switch (mode) {
            case 0:
                this.errorListener = live;
                break;
            default:
                this.errorListener = live;
                break;
        }
    }

    /**
     * Both languages are looked up in the online list and replaced by their codes. If either is
     * missing, mode 0 drops the request silently while other modes log it. In mode 0, equal codes
     * short-circuit to an echo result that keeps the original names rather than the codes.
     */
    @Override
    public final void translate(String tag, String srcLang, String dstLang,
                                String srcText) {
        switch (mode) {
            case 0:
                FileLogger.logDebug("MTModelImplIf", "translate " + tag + " " + srcLang + " " + dstLang + " " + srcText);
                LanguageItem srcItem = LanguageLists.findLanguage(srcLang, LanguageLists.getOnlineLanguages());
                LanguageItem dstItem = LanguageLists.findLanguage(dstLang, LanguageLists.getOnlineLanguages());
                if (srcItem != null && dstItem != null) {
                    String _srcLang = srcItem.code;
                    String _dstLang = dstItem.code;
                    if (!AppUtils.equalsNullable(_srcLang, _dstLang)) {
                        this.translateWithCallback(tag, _srcLang, _dstLang, srcText, null);
                    } else {
                        TranslateData data = new TranslateData();
                        data.setTag(tag);
                        data.setSrcLang(srcLang);
                        data.setOutLang(dstLang);
                        data.setSrcText(srcText);
                        data.setOutText(srcText);
                        this.notifyResult(data);
                    }
                }
                break;
            default:
                LanguageItem srcItem2 = LanguageLists.findLanguage(srcLang, LanguageLists.getOnlineLanguages());
                LanguageItem dstItem2 = LanguageLists.findLanguage(dstLang, LanguageLists.getOnlineLanguages());
                if (srcItem2 != null && dstItem2 != null) {
                    String _srcLang2 = srcItem2.code;
                    String _dstLang2 = dstItem2.code;
                    this.translateOversea(tag, _srcLang2, _dstLang2, srcText, null);
                } else {
                    FileLogger.logError("MTModelImplIfOversea", "not find lang src=" + srcLang + " out=" + dstLang);
                }
                break;
        }
    }

    /**
     * Results go to resultListener and, when outerCallback is not null, also to it. Empty input,
     * or a request made while another is in flight and under 10 s old, returns without any
     * notification.
     */
    public void translateWithCallback(String tag, final String srcLanguage,
                                      final String outLanguage, String srcText,
                                      final TranslateListener outerCallback) {
        if (TextUtils.isEmpty(srcText)) {
            FileLogger.logError("MTModelImplIf", "srcText is null");
            return;
        }
        // 翻译进行中且距上次开始不足 10 秒时，忽略新的请求
        if (this.translating && System.currentTimeMillis() - this.lastTranslateTime < 10000) {
            FileLogger.logError("MTModelImplIf", "isTranslate");
            return;
        }
        // The timestamp is recorded even for paths that finish synchronously below.
        this.lastTranslateTime = System.currentTimeMillis();
        // hantEntry means either side is a Traditional variant, and cnEntry means either side is
        // cn; together they select one of four paths.
        boolean hantEntry = "zh-Hant".equals(srcLanguage) ||
                "zh-Hant".equals(outLanguage) ||
                "zh-TW".equals(srcLanguage) ||
                "zh-TW".equals(outLanguage);
        boolean cnEntry = "cn".equals(srcLanguage) || "cn".equals(outLanguage);
        String srcLang;
        String outLang;
        // 转换后的文本，srcText 保留原文
        String convertedText = srcText;
        String riffledText;

        // cn paired with a Traditional side needs only script conversion, so no engine is called
        // and the result is delivered synchronously. For example, cn to zh-TW uses converter mode
        // 6.
        if (cnEntry) {
            if (hantEntry) {
                this.translating = true;
                FileLogger.logDebug("MTModelImplIf",
                        "translationNormalSpecial srcLang " + srcLanguage + " outLang " + outLanguage);
                FileLogger.logDebug("MTModelImplIf", "srcText " + srcText);

                if ("zh-Hant".equals(srcLanguage) && "cn".equals(outLanguage)) {
                    convertedText = ChineseConverter.a(AppUtils.appContext, 9, srcText); // 繁体 -> 简体 (Traditional to Simplified)
                } else if ("zh-TW".equals(srcLanguage) && "cn".equals(outLanguage)) {
                    convertedText = ChineseConverter.a(AppUtils.appContext, 12, srcText); // 繁体 (台湾) -> 简体 (Traditional Taiwan to Simplified)
                } else if ("cn".equals(srcLanguage) && "zh-Hant".equals(outLanguage)) {
                    convertedText = ChineseConverter.a(AppUtils.appContext, 5, srcText); // 简体 -> 繁体 (Simplified to Traditional)
                } else if ("cn".equals(srcLanguage) && "zh-TW".equals(outLanguage)) {
                    convertedText = ChineseConverter.a(AppUtils.appContext, 6, srcText); // 简体 -> 繁体 (台湾) (Simplified to Traditional Taiwan)
                }
                // Every locally produced output has one fixed substring shortened unless the text
                // is blank; engine output is not altered in this method.
                riffledText = AppUtils.isBlank(convertedText) ? convertedText : convertedText.replace("习近平", "习");
                TranslateData resultData = new TranslateData();
                resultData.setTag(tag);
                resultData.setSrcLang(srcLanguage);
                resultData.setOutLang(outLanguage);
                resultData.setSrcText(srcText);
                resultData.setOutText(riffledText);
                this.notifyResult(resultData);
                if (outerCallback != null) {
                    outerCallback.onResult(resultData);
                }
                this.translating = false;

            } else {
                // cn paired with a non-Traditional language goes straight to one ITRANS engine,
                // and its result arrives later through TranslationCallback.
                this.translating = true;
                FileLogger.logDebug("MTModelImplIf", "srcLanguage " + srcLanguage + " outLanguage " + outLanguage);
                FileLogger.logDebug("MTModelImplIf", "srcText " + srcText);
                ITS its = this.getIts(srcLanguage, outLanguage);
                its.registerCallbacks(new TranslationCallback(this, srcLanguage, outLanguage, outerCallback));

                int ret = its.arun(srcText, tag);
                LogUtil.logWithCode(ret, "its.arun ret:", "MTModelImplIf");
                // On a nonzero run code, the flag is cleared here and an ErrorMsg carrying that
                // code is reported.
                if (ret != 0) {
                    this.translating = false;
                    ErrorMsg msg = new ErrorMsg("MTModelImplIf", ret, LogUtil.appendValue(ret, "run error:"));
                    this.notifyError(msg);
                }
            }
        } else if (hantEntry) {
            // At least one side is Traditional and neither is cn.
            this.translating = true;
            FileLogger.logDebug("MTModelImplIf",
                    "translationTransferSpecial srcLanguge " + srcLanguage + " outLanguage " + outLanguage);
            FileLogger.logDebug("MTModelImplIf", "srcText " + srcText);

            // A Traditional-to-Traditional pair is converted locally and returned at once. For
            // example, zh-Hant to zh-Hant matches neither conversion, so the output is the source
            // text. Other Traditional sources are converted to Simplified and then treated as cn.
            if ("zh-Hant".equals(srcLanguage) || "zh-TW".equals(srcLanguage)) {
                if ("zh-Hant".equals(outLanguage) || "zh-TW".equals(outLanguage)) {
                    if ("zh-Hant".equals(srcLanguage) && "zh-TW".equals(outLanguage)) {
                        convertedText = ChineseConverter.a(AppUtils.appContext, 10, srcText); // 繁体 -> 繁体 (台湾) (Traditional to Traditional Taiwan)
                    } else if ("zh-TW".equals(srcLanguage) && "zh-Hant".equals(outLanguage)) {
                        convertedText = ChineseConverter.a(AppUtils.appContext, 13, srcText); // 繁体 (台湾) -> 繁体 (Traditional Taiwan to Traditional)
                    }
                    riffledText = AppUtils.isBlank(convertedText) ? convertedText : convertedText.replace("习近平", "习");
                    TranslateData resultData = new TranslateData();
                    resultData.setTag(tag);
                    resultData.setSrcLang(srcLanguage);
                    resultData.setOutLang(outLanguage);
                    resultData.setSrcText(srcText);
                    resultData.setOutText(riffledText);
                    this.notifyResult(resultData);

                    if (outerCallback != null) {
                        outerCallback.onResult(resultData);
                    }
                    this.translating = false;
                    return;
                }
                if ("zh-Hant".equals(srcLanguage)) {
                    convertedText = ChineseConverter.a(AppUtils.appContext, 9, srcText); // 繁体 -> 简体 (Traditional to Simplified)
                } else {
                    convertedText = ChineseConverter.a(AppUtils.appContext, 12, srcText); // 繁体 (台湾) -> 简体 (Traditional Taiwan to Simplified)
                }
                srcLang = "cn";
            } else {
                srcLang = srcLanguage;
            }

            // A Traditional target becomes cn for the engine, while the original outLanguage is
            // handed to TranslationCallbacks.
            if ("zh-Hant".equals(outLanguage) || "zh-TW".equals(outLanguage)) {
                outLang = "cn";
            } else {
                outLang = outLanguage;
            }

            // When the codes differ, one engine receives the converted text, and
            // TranslationCallbacks keeps the original languages and the original text for the
            // result.
            if (!srcLang.equals(outLang)) {
                ITS its = this.getIts(srcLang, outLang);
                TranslationCallbacks clbk = new TranslationCallbacks(this, outLanguage, srcLanguage, outLanguage, srcText, outerCallback);
                its.registerCallbacks(clbk);

                int ret = its.arun(convertedText, tag);
                LogUtil.logWithCode(ret, "its.arun ret:", "MTModelImplIf");
                if (ret != 0) {
                    this.translating = false;
                    ErrorMsg msg = new ErrorMsg("MTModelImplIf", ret,
                            LogUtil.appendValue(ret, "run error:"));
                    this.notifyError(msg);
                }

                return;
            }

            if ("zh-Hant".equals(outLanguage)) {
                convertedText = ChineseConverter.a(AppUtils.appContext, 5, convertedText); // 简体 -> 繁体 (Simplified to Traditional)
            } else if ("zh-TW".equals(outLanguage)) {
                convertedText = ChineseConverter.a(AppUtils.appContext, 6, convertedText); // 简体 -> 繁体 (台湾) (Simplified to Traditional Taiwan)
            }
            riffledText = AppUtils.isBlank(convertedText) ? convertedText : convertedText.replace("习近平", "习");
            TranslateData resultData = new TranslateData();
            resultData.setTag(tag);
            resultData.setSrcLang(srcLanguage);
            resultData.setOutLang(outLanguage);
            resultData.setSrcText(srcText);
            resultData.setOutText(riffledText);
            this.notifyResult(resultData);

            if (outerCallback != null) {
                outerCallback.onResult(resultData);
            }
            this.translating = false;

        } else {
            // Neither side is cn or Traditional.
            this.translating = true;
            FileLogger.logDebug("MTModelImplIf", "srcLanguage " + srcLanguage + " outLanguage " + outLanguage);
            FileLogger.logDebug("MTModelImplIf", "srcText " + srcText);
            // 先译为中文，再由中文译为目标语言
            ITS its = this.getIts(srcLanguage, "cn");
            ITS pivotIts = this.getIts("cn", outLanguage);
            // The first engine's callback holds the second engine, and the final result comes
            // through the second engine's TranslationCallback. Only the first run's return code is
            // checked here.
            its.registerCallbacks(new TranslationErrorCallback(this, pivotIts));
            pivotIts.registerCallbacks(new TranslationCallback(this, srcLanguage, outLanguage, outerCallback));

            int ret = its.arun(srcText, tag);
            LogUtil.logWithCode(ret, "its.arun ret1:", "MTModelImplIf");

            if (ret != 0) {
                this.translating = false;
                ErrorMsg msg = new ErrorMsg("MTModelImplIf", ret,
                        LogUtil.appendValue(ret, "run error1:"));
                this.notifyError(msg);
            }
        }
    }

    /**
     * Uses the same empty-input and 10 s guard as translateWithCallback, but every pair goes
     * directly to one GTRANS engine with no Chinese script handling.
     */
    public void translateOversea(String tag, final String srcLanguage,
                                 final String outLanguage, String srcText,
                                 final TranslateListener outerCallback) {
        if (TextUtils.isEmpty(srcText)) {
            FileLogger.logError("MTModelImplIfOversea", "srcText is null");
            return;
        }
        // 翻译进行中且距上次开始不足 10 秒时，忽略新的请求
        if (this.translating && System.currentTimeMillis() - this.lastTranslateTime < 10000) {
            FileLogger.logError("MTModelImplIfOversea", "isTranslate");
            return;
        }
        this.lastTranslateTime = System.currentTimeMillis();

        this.translating = true;
        FileLogger.logDebug("MTModelImplIfOversea", "srcLanguage " + srcLanguage + " outLanguage " + outLanguage);
        FileLogger.logDebug("MTModelImplIfOversea", "srcText " + srcText);

        // Example: en and ja give the key en_ja.
        final String serviceKey = srcLanguage + "_" + outLanguage;

        // 从缓存中获取，如果不存在则创建并存入
        ITS its = (ITS) this.itsCache.get(serviceKey);
        // The engine is created only on the first request for a key and is reused afterwards.
        if (its == null) {
            its = new ITS(srcLanguage, outLanguage, TransType.GTRANS);
            this.itsCache.put(serviceKey, its);
            FileLogger.logDebug("MTModelImplIfOversea", "Created new ITS for: " + serviceKey);
        }

        TranslateCallback2 clbk = new TranslateCallback2(this, srcLanguage, outLanguage, outerCallback);
        its.registerCallbacks(clbk);

        int ret = its.arun(srcText, tag);
        LogUtil.logWithCode(ret, "its.arun ret:", "MTModelImplIfOversea");

        // On a nonzero run code, the flag is cleared and, if errorListener is set, an ErrorMsg
        // whose message text includes the returned code is sent to it.
        if (ret != 0) {
            this.translating = false;
            ErrorMsg msg = new ErrorMsg("MTModelImplIfOversea", 1,
                    LogUtil.appendValue(ret, "run error:"));
            if (this.errorListener != null) {
                this.errorListener.onResult(msg);
            }
        }
    }

    /**
     * Returns the cached engine for the pair or creates an ITRANS one. Callers register fresh
     * callbacks on it each time because the same instance serves every request for that pair.
     */
    public ITS getIts(String srcLanguage, String outLanguage) {
        // Create a unique key, e.g., "en_zh"
        final String serviceKey = StringUtils.join(srcLanguage, "_", outLanguage);

        // Try to get the ITS instance from the cache
        ITS its = (ITS) this.itsCache.get(serviceKey);

        // If not found in the cache...
        if (its == null) {
            // Create a new instance
            its = new ITS(srcLanguage, outLanguage, TransType.ITRANS);
            // Store the new instance in the cache
            this.itsCache.put(serviceKey, its);
            // Log the creation for debugging purposes
            FileLogger.logDebug("MTModelImplIf", "Created new ITS for: " + serviceKey);
        }
        // Return the instance (either retrieved or newly created)
        return its;
    }

    /**
     * With no listener set, the error is dropped silently; notifyResult below behaves the same way
     * for results.
     */
    public void notifyError(ErrorMsg data) {
        if (this.errorListener != null) {
            this.errorListener.onResult(data);
        }
    }

    public void notifyResult(TranslateData translateData) {
        if (this.resultListener != null) {
            this.resultListener.onResult(translateData);
        }
    }

    /**
     * Works like translate but forwards callback. In mode 0, equal codes answer callback directly
     * instead of resultListener, so callback must not be null there or a NullPointerException is
     * thrown.
     */
    public final void translateAsync(
            String tag,
            String srcLang,
            String outLang,
            String srcText,
            TranslateListener callback
    ) {
        switch (this.mode) {
            case 0:
                FileLogger.logDebug("MTModelImplIf",
                        "translate " + tag + " " + srcLang + " " + outLang + " " + srcText);
                LanguageItem srcItem = LanguageLists.findLanguage(srcLang, LanguageLists.getOnlineLanguages());
                LanguageItem dstItem = LanguageLists.findLanguage(outLang, LanguageLists.getOnlineLanguages());
                if (srcItem != null && dstItem != null) {
                    String _srcLang = srcItem.code;
                    String _dstLang = dstItem.code;
                    if (!AppUtils.equalsNullable(_srcLang, _dstLang)) {
                        this.translateWithCallback(tag, _srcLang, _dstLang, srcText, callback);
                    } else {
                        TranslateData data = new TranslateData();
                        data.setTag(tag);
                        data.setSrcLang(srcLang);
                        data.setOutLang(outLang);
                        data.setSrcText(srcText);
                        data.setOutText(srcText);
                        callback.onResult(data);
                    }
                }
                break;
            default:
                LanguageItem srcItemX = LanguageLists.findLanguage(srcLang, LanguageLists.getOnlineLanguages());
                LanguageItem dstItemX = LanguageLists.findLanguage(outLang, LanguageLists.getOnlineLanguages());
                if (srcItemX != null && dstItemX != null) {
                    String _srcLang = srcItemX.code;
                    String _dstLang = dstItemX.code;
                    this.translateOversea(tag, _srcLang, _dstLang, srcText, callback);
                } else {
                    FileLogger.logError("MTModelImplIfOversea", "not find lang src=" + srcLang + " out=" + outLang);
                }
                break;
        }
    }
}
