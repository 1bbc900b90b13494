/*
 * Translates text through the Microsoft Translator REST API (version 3.0) and reports failures to
 * an error listener. Both translate entry points map the app's language tags with mapLanguage and
 * require both mapped codes to be known to LanguageConstant before calling doTranslate.
 * doTranslate drops empty text and any request made within 10 seconds of a still-busy one. The
 * Retrofit API is built once into the static TranslatorClient.api and reused, and each reply goes
 * to a ChatBinding that carries the request id, languages, text and optional callback.
 */
package app.speech2;

import android.text.TextUtils;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.request.Text;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.model.ModuleHolder;
import app.chat2.LiveDataForwarder;
import app.chat2.ResultDispatcher;
import app.media.LanguageConstant;
import app.network.SdkInitListener;
import app.network.TranslatorApi;
import app.network.TranslatorClient;
import app.util3.FileLogger;
import app.voice.LanguageItem;
import bindings.ChatBinding;
import equalizer.EqModelImpl;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;
import interceptor.OkHttpBuilder;

public final class MTModelImplMs implements ModelListener {

    /**
     * Tags not listed here pass through mapLanguage unchanged.
     */
    public static final HashMap LANGUAGE_MAP = new HashMap();


    /**
     * Set when a request is sent; while it is true, doTranslate refuses new requests until 10
     * seconds after lastRequestTime.
     */
    public boolean busy = false;
    /**
     * Wall-clock millis of the last request actually sent.
     */
    public long lastRequestTime;

    public ResultDispatcher listener;
    public LiveDataForwarder errorListener;

    public MTModelImplMs() {
    }

    @Override
    public void release() {
    }

    @Override
    public void setListener(ResultDispatcher listener) {
        this.listener = listener;

    }

    @Override
    public void setErrorListener(LiveDataForwarder listener) {
        this.errorListener = listener;

    }

    /**
     * Passes a null callback to doTranslate. An unsupported pair produces an ErrorMsg with code 1
     * for the request id instead of an exception.
     */
    @Override
    public void translate(String requestId, String sourceLang, String targetLang, String sourceText) {
        String srcLang = mapLanguage(sourceLang);
        String dstLang = mapLanguage(targetLang);
        if (srcLang != null && dstLang != null) {
            // The mapped codes are looked up, not the original tags, so zh-CN is checked as
            // zh-Hans.
            LanguageItem srcItem = LanguageConstant.findLanguageItem(LanguageConstant.getLanguageCodes(), srcLang);
            LanguageItem dstItem = LanguageConstant.findLanguageItem(LanguageConstant.getLanguageCodes(), dstLang);
            if (srcItem != null && dstItem != null) {
                this.doTranslate(requestId, srcLang, dstLang, sourceText, (ResultCallback4)null);
            } else {
                FileLogger.logError("MTModelImplMs", "Language not found: srcLang=" + sourceLang + " (converted: " + srcLang + "), outLang=" + targetLang + " (converted: " + dstLang + ")");
                this.notifyError(new ErrorMsg(requestId, 1, "Language not supported"));
            }
        } else {
            FileLogger.logError("MTModelImplMs", "Language conversion failed: srcLang=" + sourceLang + ", outLang=" + targetLang);
            this.notifyError(new ErrorMsg(requestId, 1, "Language not supported"));
        }
    }

    /**
     * Validation failures go to errorListener, never to the callback passed in here.
     */
    public void translateWithCallback(String requestId, String sourceLang, String targetLang, String sourceText, ResultCallback4 callback) {
        String srcLang = mapLanguage(sourceLang);
        String dstLang = mapLanguage(targetLang);
        if (srcLang != null && dstLang != null) {
            LanguageItem srcItem = LanguageConstant.findLanguageItem(LanguageConstant.getLanguageCodes(), srcLang);
            LanguageItem dstItem = LanguageConstant.findLanguageItem(LanguageConstant.getLanguageCodes(), dstLang);
            if (srcItem != null && dstItem != null) {
                this.doTranslate(requestId, srcLang, dstLang, sourceText, callback);
            } else {
                FileLogger.logError("MTModelImplMs", "Language not found: srcLang=" + sourceLang + " (converted: " + srcLang + "), outLang=" + targetLang + " (converted: " + dstLang + ")");
                this.notifyError(new ErrorMsg(requestId, 1, "Language not supported"));
            }
        } else {
            FileLogger.logError("MTModelImplMs", "Language conversion failed: srcLang=" + sourceLang + ", outLang=" + targetLang);
            this.notifyError(new ErrorMsg(requestId, 1, "Language not supported"));
        }
    }

    public void doTranslate(String requestId, String sourceLang, String targetLang, String sourceText, ResultCallback4 callback) {
        // Empty or null text is dropped with only a log line, and no error is reported.
        if (TextUtils.isEmpty(sourceText)) {
            FileLogger.logError("MTModelImplMs", "srcText is null");
        } else if (this.busy && System.currentTimeMillis() - this.lastRequestTime < 10000L) {
            // Reached when busy is set and less than 10000 ms have passed. For example, a request
            // busy for 4 s is rejected, while one busy for 12 s lets the new request through.
            FileLogger.logError("MTModelImplMs", "isTranslate");
        } else {
            // Time and flag are set before the call is queued, so a second doTranslate made right
            // after this one is rejected.
            this.lastRequestTime = System.currentTimeMillis();
            this.busy = true;
            FileLogger.logDebug("MTModelImplMs", "Translating: srcLang=" + sourceLang + ", outLang=" + targetLang + ", text=" + sourceText);
            ArrayList<Text> texts = new ArrayList();
            Text text = new Text();

            text.setText(sourceText);
            texts.add(text);

            // The translator API client is created lazily on first use.
            if (TranslatorClient.api == null) {
                OkHttpBuilder loggingInterceptor = new OkHttpBuilder(new SdkInitListener(1));
                loggingInterceptor.level = 2;
                // The builder comes from TranslatorClient and is changed in place, receiving the
                // DNS resolver, timeouts and interceptor before build.
                OkHttpClient.Builder builder = TranslatorClient.clientBuilder;
                builder.dns(new EqModelImpl(9));
                TimeUnit unit = TimeUnit.SECONDS;
                // Connect, read and write timeouts are each 100 seconds.
                builder.connectTimeout(100L, unit);
                builder.readTimeout(100L, unit);
                builder.writeTimeout(100L, unit);
                builder.addInterceptor(loggingInterceptor);
                OkHttpClient client = builder.build();
                ModuleHolder apiBuilder = new ModuleHolder(7);
                apiBuilder.secondary = client;
                apiBuilder.setBaseUrl("https://api.cognitive.microsofttranslator.com");
                apiBuilder.addListener(GsonConverterFactory.create());
                TranslatorClient.api = (TranslatorApi) apiBuilder.buildClient().create(TranslatorApi.class);
            }
            // The call is asynchronous and carries one Text entry; ChatBinding receives the
            // request details it needs to build the reply.
            TranslatorClient.api.translate("3.0", sourceLang, targetLang, texts).enqueue(new ChatBinding(this, requestId, sourceLang, targetLang, sourceText, callback));
        }
    }

    /**
     * The listener is read once into a local, so clearing the field at the same time cannot lead
     * to a null call.
     */
    public void notifyError(ErrorMsg errorMsg) {
        LiveDataForwarder listener = this.errorListener;
        if (listener != null) {
            listener.onResult(errorMsg);
        }
    }

    static {
        LANGUAGE_MAP.put("zh-CN", "zh-Hans");
        LANGUAGE_MAP.put("zh-TW", "zh-Hant");
        LANGUAGE_MAP.put("zh-HK", "zh-Hant");
        LANGUAGE_MAP.put("yue-HK", "yue");
        LANGUAGE_MAP.put("cn", "zh-Hans");
    }

    /**
     * Null or empty input returns null, which both translate paths treat as unsupported. Listed
     * tags get the table value and all others pass through; for example, cn becomes zh-Hans and
     * en-US stays en-US.
     */
    public static String mapLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return null;
        } else {
            String mapped = (String)LANGUAGE_MAP.get(language);
            if (mapped != null) {
                FileLogger.logDebug("MTModelImplMs", "Mapped language code: " + language + " -> " + mapped);
                return mapped;
            } else {
                return language;
            }
        }
    }
}
