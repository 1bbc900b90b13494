/*
 * Provides static helpers for a background message queue, language-tag handling and small list
 * builders. postDelayed registers a listener in callbacksByKey under code / 100, starts one shared
 * HandlerThread with a DispatchHandler on its looper the first time it is needed, and then posts a
 * message carrying the code and payload. Every posted message is handled on that one background
 * thread, not on the caller's. normalizeLanguageCode reduces a tag to a short key.
 * getLanguageName, getSpeakLabel and getPauseLabel each switch on that key to return a
 * native-language string, and each has its own fallback for unknown keys. The list helpers use
 * Kotlin's Intrinsics for their null checks.
 */
package app.util2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.analytics.CallbackListener;
import app.dispatch.DispatchHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Declared abstract so it cannot be instantiated directly; every member is static, and the three
 * fields are shared by all callers in the process.
 */
public abstract class AppHelper {
    /**
     * Bound to dispatchThread's looper. It is created in postDelayed only in the same locked step
     * that starts the thread, and it is read without the lock when a message is posted.
     */
    public static DispatchHandler dispatchHandler;
    /**
     * Background thread named ccg_dispatch that owns the looper. It is started on the first
     * postDelayed call that has a non-null context and listener.
     */
    public static HandlerThread dispatchThread;

    // One listener per block of 100 message codes (code / 100); the first registration wins.
    public static HashMap callbacksByKey;

    /**
     * Does nothing unless both ctx and listener are non-null; ctx is only null-checked and is not
     * otherwise used. delayMs goes straight to sendMessageDelayed, so the message is handled later
     * on the dispatch thread. Any Throwable raised while starting the thread or sending is caught,
     * and the method returns normally.
     */
    public static void postDelayed(Context ctx, int code, CallbackListener listener, Object obj, long delayMs) {
        if (ctx != null && listener != null) {
            // The map is created and filled under the class lock, so concurrent first calls share
            // one map and one winning listener per key.
            synchronized (AppHelper.class) {
                if (callbacksByKey == null) {
                    callbacksByKey = new HashMap();
                }
                // Integer division groups codes: 1234 and 1299 both give key 12, so a listener
                // passed with code 1250 is not stored while key 12 holds one. Division truncates
                // toward zero, so -150 gives -1, and every code from -99 to 99 shares key 0.
                if (!callbacksByKey.containsKey(Integer.valueOf(code / 100))) {
                    callbacksByKey.put(Integer.valueOf(code / 100), listener);
                }
            }
            // Unlocked fast check; the locked re-check below keeps two racing callers from each
            // starting a thread.
            if (dispatchThread == null || dispatchHandler == null) {
                try {
                    synchronized (AppHelper.class) {
                        if (dispatchThread == null) {
                            HandlerThread thread = new HandlerThread("ccg_dispatch");
                            dispatchThread = thread;
                            // The thread must be started before getLooper is called, because
                            // getLooper waits for a running thread to prepare its looper.
                            thread.start();
                            if (dispatchHandler == null) {
                                dispatchHandler = new DispatchHandler(dispatchThread.getLooper(), 7, false);
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
            try {
                // If the handler could not be created, no message is sent and the listener stays
                // registered.
                Handler handler = dispatchHandler;
                if (handler != null) {
                    Message obtainMessage = handler.obtainMessage();
                    // The what value marks this as a dispatch message. arg1 carries the full code
                    // rather than the code / 100 key used in callbacksByKey.
                    obtainMessage.what = 256;
                    obtainMessage.arg1 = code;
                    obtainMessage.obj = obj;
                    dispatchHandler.sendMessageDelayed(obtainMessage, delayMs);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Same as postDelayed with zero delay. The message still goes through the handler's queue, so
     * it is handled asynchronously on the dispatch thread after this returns.
     */
    public static void postNow(Context ctx, int code, CallbackListener listener, Object obj) {
        postDelayed(ctx, code, listener, obj, 0L);
    }

    // Returns the given instance when it is non-empty, otherwise the shared default instance.
    public static ci.c_2 resolveOrDefault(ci.c_2 response) {
        // The argument is changed before the choice: f() is called and c is set to true, even when
        // the shared d instance is returned. b above zero selects the argument; b of zero or less
        // selects d. A null argument throws NullPointerException at the f() call.
        response.f();
        response.c = true;
        return response.b > 0 ? response : ci.c_2.d;
    }

    /**
     * Lowercases the tag with the default locale and tests the rules in order. Null maps to en.
     * Exact Cantonese and Wu forms come next. Then zh tags containing tw, hk or hant map to zh-tw,
     * and any other zh prefix, or bare cn, maps to zh. Otherwise the result is the part before the
     * first hyphen, else the part before the first underscore, else the whole lowercased tag.
     */
    public static String normalizeLanguageCode(String tag) {
        if (tag == null) return "en";
        String normalized = tag.toLowerCase();

        // Only these exact forms match here. yue-HK lowercases to yue-hk, matches none of them,
        // and reaches the hyphen split below, which also yields yue.
        if (normalized.equals("yue") || normalized.equals("cn_cantonese") || normalized.equals("yue-cn")) return "yue";
        if (normalized.equals("wuu") || normalized.equals("wuu-cn")) return "wuu";

        // These are substring tests. zh-Hant-HK becomes zh-hant-hk and returns zh-tw, and zh_TW
        // does the same. The startsWith guard keeps en-hk out, so it later splits to en.
        if ((normalized.contains("tw") || normalized.contains("hk") || normalized.contains("hant")) && normalized.startsWith("zh")) return "zh-tw";
        // Reached only when tw, hk and hant are all absent, so zh-CN and zh_Hans both give zh.
        if (normalized.startsWith("zh") || normalized.equals("cn")) return "zh";

        // A hyphen is checked before an underscore: pt-BR gives pt, en_US gives en, and a tag
        // holding both splits at the hyphen. A tag with neither, including an empty one, is
        // returned lowercased.
        if (normalized.contains("-")) return normalized.split("-")[0];
        if (normalized.contains("_")) return normalized.split("_")[0];

        return normalized;
    }

    /**
     * Looks up the native name of the normalized key; null input normalizes to en and gives
     * English. Unknown keys return the caller's original argument, not the normalized key, so
     * xx-YY comes back as xx-YY rather than xx.
     */
    public static String getLanguageName(String code) {
        String normalized = normalizeLanguageCode(code);
        switch (normalized) {
            case "en": return "English";
            case "es": return "Español";
            case "fr": return "Français";
            case "ar": return "العربية";
            case "zh": return "中文";
            case "zh-tw": return "繁體中文";
            case "yue": return "粤语";
            case "wuu": return "吴语";
            case "de": return "Deutsch";
            case "ru": return "Русский";
            case "pt": return "Português";
            case "it": return "Italiano";
            case "nl": return "Nederlands";
            case "pl": return "Polski";
            case "uk": return "Українська";
            case "el": return "Ελληνικά";
            case "cs": return "Čeština";
            case "sv": return "Svenska";
            case "no": return "Norsk";
            case "nb": return "Norsk bokmål";
            case "da": return "Dansk";
            case "fi": return "Suomi";
            case "hu": return "Magyar";
            case "ro": return "Română";
            case "hr": return "Hrvatski";
            case "bg": return "Български";
            case "he": return "עברית";
            case "ko": return "한국어";
            case "ja": return "日本語";
            case "jv": return "Basa Jawa";
            case "hi": return "हिन्दी";
            case "th": return "ไทย";
            case "fa": return "فارسی";
            case "af": return "Afrikaans";
            case "bs": return "Bosanski";
            case "ca": return "Català";
            case "cy": return "Cymraeg";
            case "et": return "Eesti";
            case "fil": return "Filipino";
            case "ga": return "Gaeilge";
            case "gl": return "Galego";
            case "id": return "Bahasa Indonesia";
            case "is": return "Íslenska";
            case "sw": return "Kiswahili";
            case "lt": return "Lietuvių";
            case "lv": return "Latviešu";
            case "ms": return "Bahasa Melayu";
            case "mt": return "Malti";
            case "az": return "Azərbaycan";
            case "eu": return "Euskara";
            case "bn": return "বাংলা";
            case "gu": return "ગુજરાતી";
            case "kn": return "ಕನ್ನಡ";
            case "ml": return "മലയാളം";
            case "mr": return "मराठी";
            case "sq": return "Shqip";
            case "sk": return "Slovenčina";
            case "sl": return "Slovenščina";
            case "sr": return "Српски";
            case "so": return "Soomaali";
            case "tr": return "Türkçe";
            case "uz": return "O\u02bbzbek";
            case "vi": return "Tiếng Việt";
            case "zu": return "isiZulu";
            case "am": return "አማርኛ";
            case "as": return "\u0985\u09b8\u09ae\u09c0\u09af\u09bc\u09be";
            case "kk": return "Қазақ";
            case "km": return "ខ្មែរ";
            case "lo": return "ລາວ";
            case "mk": return "Македонски";
            case "mn": return "Монгол";
            case "my": return "မြန်မာ";
            case "ne": return "नेपाली";
            case "or": return "\u0b13\u0b21\u0b3c\u0b3f\u0b06";
            case "pa": return "ਪੰਜਾਬੀ";
            case "ps": return "پښتو";
            case "si": return "සිංහල";
            case "ta": return "தமிழ்";
            case "te": return "తెలుగు";
            case "ur": return "اردو";
            case "ka": return "ქართული";
            case "hy": return "Հայերեն";
            default: return code;
        }
    }

    /**
     * Returns a localized speak label for the normalized key. There is no en case, so English
     * tags, null (which normalizes to en) and unlisted keys all get the English default. The yue
     * and wuu keys reuse the simplified Chinese text, and no and nb share one string.
     */
    public static String getSpeakLabel(String code) {
        String normalized = normalizeLanguageCode(code);
        switch (normalized) {
            case "es": return "Toca para hablar";
            case "fr": return "Cliquez pour parler";
            case "ar": return "انقر للتحدث";
            case "zh": return "点击说话";
            case "zh-tw": return "點擊說話";
            case "yue": return "点击说话";
            case "wuu": return "点击说话";
            case "de": return "Klicken zum Sprechen";
            case "ru": return "Нажмите, чтобы говорить";
            case "pt": return "Toque para falar";
            case "it": return "Tocca per parlare";
            case "nl": return "Klik om te spreken";
            case "pl": return "Kliknij, aby mówić";
            case "uk": return "Натисніть, щоб говорити";
            case "el": return "Κάντε κλικ για ομιλία";
            case "cs": return "Kliknutím mluvte";
            case "sv": return "Klicka för att tala";
            case "no": case "nb": return "Klikk for å snakke";
            case "da": return "Klik for at tale";
            case "fi": return "Napsauta puhuaksesi";
            case "hu": return "Kattintson a beszédhez";
            case "ro": return "Atingeți pentru a vorbi";
            case "hr": return "Kliknite za govor";
            case "bg": return "Кликнете, за да говорите";
            case "he": return "לחץ כדי לדבר";
            case "ko": return "눌러서 말하기";
            case "ja": return "タップして話す";
            case "jv": return "Klik kanggo ngomong";
            case "hi": return "बोलने के लिए टैप करें";
            case "th": return "แตะเพื่อพูด";
            case "fa": return "برای صحبت کلیک کنید";
            case "af": return "Klik om te praat";
            case "bs": return "Kliknite da govorite";
            case "ca": return "Feu clic per parlar";
            case "cy": return "Cliciwch i siarad";
            case "et": return "Rääkimiseks klõpsake";
            case "fil": return "I-click para magsalita";
            case "ga": return "Cliceáil chun labhairt";
            case "gl": return "Fai clic para falar";
            case "id": return "Ketuk untuk bicara";
            case "is": return "Smelltu til að tala";
            case "sw": return "Bofya ili kuzungumza";
            case "lt": return "Spustelėkite, kad kalbėtumėte";
            case "lv": return "Noklikšķiniet, lai runātu";
            case "ms": return "Ketik untuk bercakap";
            case "mt": return "Ikklikkja biex titkellem";
            case "az": return "Danışmaq üçün klikləyin";
            case "eu": return "Egin klik hitz egiteko";
            case "bn": return "কথা বলতে ক্লিক করুন";
            case "gu": return "બોલવા માટે ક્લિક કરો";
            case "kn": return "ಮಾತನಾಡಲು ಕ್ಲಿಕ್ ಮಾಡಿ";
            case "ml": return "\u0d38\u0d02\u0d38\u0d3e\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d7b \u0d15\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15";
            case "mr": return "बोलण्यासाठी क्लिक करा";
            case "sq": return "Kliko për të folur";
            case "sk": return "Kliknutím hovorte";
            case "sl": return "Kliknite za govor";
            case "sr": return "Кликните да бисте говорили";
            case "so": return "Guji si aad u hadasho";
            case "tr": return "Konuşmak için dokun";
            case "uz": return "Gapirish uchun bosing";
            case "vi": return "Nhấn để nói";
            case "zu": return "Chofoza ukuze ukhulume";
            case "am": return "ለመናገር ጠቅ ያድርጉ";
            case "as": return "ক'বলৈ ক্লিক কৰক";
            case "kk": return "Сөйлеу үшін басыңыз";
            case "km": return "ចុចដើម្បីនិយាយ";
            case "lo": return "ຄລິກເພື່ອເວົ້າ";
            case "mk": return "Кликнете за да зборувате";
            case "mn": return "Ярихын тулд дарна уу";
            case "my": return "စကားပြောရန် ကလစ်နှိပ်ပါ";
            case "ne": return "बोल्नको लागि क्लिक गर्नुहोस्";
            case "or": return "କହିବାକୁ କ୍ଲିକ୍ କରନ୍ତୁ";
            case "pa": return "ਬੋਲਣ ਲਈ ਕਲਿੱਕ ਕਰੋ";
            case "ps": return "د خبرو کولو لپاره کلیک وکړئ";
            case "si": return "කතා කිරීමට ක්ලික් කරන්න";
            case "ta": return "பேச கிளிக் செய்யவும்";
            case "te": return "మాట్లాడటానికి క్లిక్ చేయండి";
            case "ur": return "بولنے کے لیے کلک کریں";
            case "ka": return "დააწკაპუნეთ სასაუბროდ";
            case "hy": return "Սեղմեք խոսելու համար";
            default: return "Click to speak";
        }
    }

    /**
     * Uses the same key handling and English fallback as getSpeakLabel. Each of the three switches
     * matches keys on its own, so a language listed in one switch but missing from another falls
     * back to that switch's default.
     */
    public static String getPauseLabel(String code) {
        String normalized = normalizeLanguageCode(code);
        switch (normalized) {
            case "es": return "Toca para pausar";
            case "fr": return "Cliquez pour mettre en pause";
            case "ar": return "انقر للإيقاف المؤقت";
            case "zh": return "点击暂停";
            case "zh-tw": return "點擊暫停";
            case "yue": return "点击暂停";
            case "wuu": return "点击暂停";
            case "de": return "Klicken zum Pausieren";
            case "ru": return "Нажмите для паузы";
            case "pt": return "Toque para pausar";
            case "it": return "Tocca per mettere in pausa";
            case "nl": return "Klik om te pauzeren";
            case "pl": return "Kliknij, aby wstrzymać";
            case "uk": return "Натисніть, щоб призупинити";
            case "el": return "Κάντε κλικ για παύση";
            case "cs": return "Kliknutím pozastavíte";
            case "sv": return "Klicka för att pausa";
            case "no": case "nb": return "Klikk for å sette på pause";
            case "da": return "Klik for at sætte på pause";
            case "fi": return "Napsauta keskeyttääksesi";
            case "hu": return "Kattintson a szüneteltetéshez";
            case "ro": return "Atingeți pentru a întrerupe";
            case "hr": return "Kliknite za pauzu";
            case "bg": return "Кликнете за пауза";
            case "he": return "לחץ כדי להשהות";
            case "ko": return "눌러서 일시정지";
            case "ja": return "タップして一時停止";
            case "jv": return "Klik kanggo ngaso";
            case "hi": return "रोकने के लिए टैप करें";
            case "th": return "แตะเพื่อหยุดชั่วคราว";
            case "fa": return "برای مکث کلیک کنید";
            case "af": return "Klik om te pouseer";
            case "bs": return "Kliknite za pauzu";
            case "ca": return "Feu clic per fer una pausa";
            case "cy": return "Cliciwch i oedi";
            case "et": return "Peatamiseks klõpsake";
            case "fil": return "I-click para i-pause";
            case "ga": return "Cliceáil chun sos";
            case "gl": return "Fai clic para pausar";
            case "id": return "Ketuk untuk jeda";
            case "is": return "Smelltu til að gera hlé";
            case "sw": return "Bofya ili kusitisha";
            case "lt": return "Spustelėkite, kad pristabdytumėte";
            case "lv": return "Noklikšķiniet, lai apturētu";
            case "ms": return "Ketik untuk jeda";
            case "mt": return "Ikklikkja biex twaqqaf";
            case "az": return "Fasilə vermək üçün klikləyin";
            case "eu": return "Egin klik pausatzeko";
            case "bn": return "পজ করতে ক্লিক করুন";
            case "gu": return "થોભાવવા માટે ક્લિક કરો";
            case "kn": return "ವಿರಾಮಗೊಳಿಸಲು ಕ್ಲಿಕ್ ಮಾಡಿ";
            case "ml": return "\u0d24\u0d3e\u0d7d\u0d15\u0d4d\u0d15\u0d3e\u0d32\u0d3f\u0d15\u0d2e\u0d3e\u0d2f\u0d3f \u0d28\u0d3f\u0d7c\u0d24\u0d4d\u0d24\u0d3e\u0d7b \u0d15\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15";
            case "mr": return "पॉज करण्यासाठी क्लिक करा";
            case "sq": return "Kliko për të pauzuar";
            case "sk": return "Kliknutím pozastavíte";
            case "sl": return "Kliknite za premor";
            case "sr": return "Кликните да бисте паузирали";
            case "so": return "Guji si aad u hakiso";
            case "tr": return "Duraklatmak için dokun";
            case "uz": return "To'xtatish uchun bosing";
            case "vi": return "Nhấn để tạm dừng";
            case "zu": return "Chofoza ukuze ume kancane";
            case "am": return "ለአፍታ ለማቆም ጠቅ ያድርጉ";
            case "as": return "বিৰাম দিবলৈ ক্লিক কৰক";
            case "kk": return "Кідірту үшін басыңыз";
            case "km": return "ចុចដើម្បីផ្អាក";
            case "lo": return "ຄລິກເພື່ອຢຸດຊົ່ວຄາວ";
            case "mk": return "Кликнете за пауза";
            case "mn": return "Түр зогсоохын тулд дарна уу";
            case "my": return "ခေတ္တရပ်ရန် ကလစ်နှိပ်ပါ";
            case "ne": return "रोक्नको लागि क्लिक गर्नुहोस्";
            case "or": return "ବିରାମ କରିବାକୁ କ୍ଲିକ୍ କରନ୍ତୁ";
            case "pa": return "ਰੋਕਣ ਲਈ ਕਲਿੱਕ ਕਰੋ";
            case "ps": return "د ځنډولو لپاره کلیک وکړئ";
            case "si": return "විරාම කිරීමට ක්ලික් කරන්න";
            case "ta": return "இடைநிறுத்த கிளிக் செய்யவும்";
            case "te": return "పాజ్ చేయడానికి క్లిక్ చేయండి";
            case "ur": return "روکنے کے لیے کلک کریں";
            case "ka": return "დააწკაპუნეთ პაუზისთვის";
            case "hy": return "Սեղմեք դադար տալու համար";
            default: return "Click to pause";
        }
    }

    /**
     * Returns -1 for an empty list, and a null list throws NullPointerException.
     */
    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    /**
     * The result is immutable and holds exactly one element, which may itself be null; the check
     * that follows applies only to the returned list.
     */
    public static List singletonListOf(Object obj) {
        List singletonList = Collections.singletonList(obj);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    /**
     * Non-empty arguments are wrapped by Arrays.asList, so the list is fixed-size and backed by
     * the argument array: set writes through to it, while add and remove throw. A null array
     * reference fails the Intrinsics parameter check.
     */
    public static List listOf(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // An empty call returns the same shared empty list every time instead of wrapping
        // the array.
        return elements.length > 0 ? Arrays.asList(elements) : Collections.emptyList();
    }

    /**
     * Always returns a new, growable ArrayList. Non-empty input is copied, so later changes to the
     * list leave the argument array untouched.
     */
    public static ArrayList arrayListOf(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        if (elements.length == 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(elements));
    }

    /**
     * Never returns normally; every call throws ArithmeticException with the same fixed message.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

}
