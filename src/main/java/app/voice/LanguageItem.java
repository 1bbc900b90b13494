package app.voice;

/**
 * One language of a catalogue. The service catalogues (LanguageLists) give its flag and name
 * resources, the service's language code, the synthesis voice and, for recognition, the ASR
 * language, accent and domain. The locale catalogue (VoiceLocales) builds an empty item and sets
 * the flag, the name and the parsed locale tag. Screens mark the chosen item as selected.
 */
public class LanguageItem {
    public int flagResId;
    public int nameResId;
    public String code;
    public String voiceName;
    public String asrLanguage;
    public String asrAccent;
    public String asrDomain;
    /** The file transcription task type of the language (iflyrec catalogue). */
    public String taskType;
    /** The locale parsed by VoiceLocales, or null for a service catalogue item. */
    public LanguageTag tag;
    /** ISO 639 code where it differs from code (Filipino "fil" for "tl"). */
    public String isoCode;
    /** The code the iFlytek services take: the service catalogue's code. */
    public String iflyCode;
    /** The locale the Microsoft services take. */
    public String msLang;
    /** The locale of the speech services, when it differs from the code. */
    public String localeTag;
    public boolean selected;
    private String languageTag;

    public LanguageItem() {
    }

    public LanguageItem(int flagResId, int nameResId, String code) {
        this(flagResId, nameResId, code, null, null, null, null);
    }

    public LanguageItem(int flagResId, int nameResId, String code, String voiceName) {
        this(flagResId, nameResId, code, voiceName, null, null, null);
    }

    public LanguageItem(int flagResId, int nameResId, String code, String voiceName, String asrLanguage, String asrAccent, String asrDomain) {
        this.flagResId = flagResId;
        this.nameResId = nameResId;
        this.code = code;
        this.iflyCode = code;
        this.voiceName = voiceName;
        this.asrLanguage = asrLanguage;
        this.asrAccent = asrAccent;
        this.asrDomain = asrDomain;
    }

    public LanguageItem(int flagResId, String code, String voiceName, int nameResId, String taskType) {
        this(flagResId, nameResId, code, voiceName, null, null, null);
        this.taskType = taskType;
    }

    /** The BCP 47 tag of the language, where the code is not one ("yue" for "cn_cantonese"). */
    public void setLanguageTag(String languageTag) {
        this.languageTag = languageTag;
        this.localeTag = languageTag;
    }
}
