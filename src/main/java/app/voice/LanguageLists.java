/*
 * Holds fixed catalogues of LanguageItem entries and hands out the right one for the current app
 * mode or for a server type. Each entry pairs a flag drawable and a name string resource with a
 * language code, and many entries carry further strings. After the lists are filled, several
 * non-final fields are pointed at other lists rather than copied. defaultLanguages,
 * defaultExtendedLanguages, iflyrecFallbackLanguages, selectedCloudLanguages and
 * alternateCloudLanguages therefore end up as the very objects basicLanguages, extendedLanguages,
 * iflyrecLanguages and cloudLanguages. findLanguage and getVoiceName scan lists linearly and stop
 * at the first entry whose code field matches.
 */
package app.voice;

import com.calralix.audio.R;

import java.util.ArrayList;
import java.util.List;

import jg.AppMode;
import app.config2.AppStateHolder;
import app.constant.ServerType;

/**
 * Shared language catalogues, built once in the static initializer when the class is first used.
 * The getters choose a list from AppStateHolder.state.mode. The lists are raw ArrayLists
 * whose elements every reader casts to LanguageItem. The getters return the lists themselves, so
 * an add or remove by one caller changes what every other caller and mode sees.
 */
public abstract class LanguageLists {
    /**
     * Reassigned to basicLanguages near the end of the static initializer. The empty list created
     * here is discarded, and getByServerType's default branch hands out basicLanguages itself.
     */
    public static ArrayList defaultLanguages = new ArrayList();
    /**
     * Filled in the initializer with a five-argument constructor whose argument order differs from
     * every other list. getByServerType returns it for both primary server types, and
     * iflyrecFallbackLanguages is later pointed at this same object.
     */
    public static final ArrayList iflyrecLanguages = new ArrayList();
    /**
     * Holds a reference to iflyrecLanguages once initialization finishes, not a copy. The
     * SECONDARY branch of getByServerType therefore returns the same entries as the primary
     * branches, unless some caller assigns this field a different list.
     */
    public static ArrayList iflyrecFallbackLanguages = new ArrayList();

    /**
     * Catalogue for the remaining modes: getOnlineLanguages returns it outside the extended,
     * iflyrec, cloud, online and live group, and getVoiceName searches it first in those modes.
     * Its order decides which entry wins when a code also occurs in basicLanguages or
     * iatLanguages.
     */
    public static final ArrayList<LanguageItem> ttsLanguages = new ArrayList<>();
    /**
     * Largest catalogue, returned by getOnlineLanguages for four modes and searched first by
     * getVoiceName in extended and iflyrec modes. Some entries get a language tag set after
     * construction that differs from their code, for example code "cn" with tag "zh".
     */
    public static final ArrayList<LanguageItem> extendedLanguages = new ArrayList<>();

    /**
     * Points at extendedLanguages after initialization, so LIVE_MODE callers of getOnlineLanguages
     * and getVoiceName see exactly the extended catalogue. A later reassignment of this field
     * would split the two, and live mode would then diverge from extended mode.
     */
    public static ArrayList defaultExtendedLanguages = new ArrayList();

    /**
     * Several entries here get an isoCode that differs from their code, so three Chinese variants
     * can share "zh" while keeping the distinct codes that lookups compare.
     */
    public static final ArrayList cloudLanguages = new ArrayList();
    /**
     * After initialization this and the next field alias cloudLanguages. getCloudLanguages picks
     * between the three fields by mode, so all of its branches return one list unless these two
     * fields are reassigned from outside.
     */
    public static ArrayList selectedCloudLanguages = new ArrayList();
    /**
     * Returned by getCloudLanguages only in LIVE_MODE; it is the same object as cloudLanguages
     * after initialization.
     */
    public static ArrayList alternateCloudLanguages = new ArrayList();

    /**
     * Mixes Chinese regional variants, which have distinct codes such as "cn_wuhanese" but share
     * the fifth argument "zh_cn", with single-language entries. getVoiceName searches it last in
     * its default branch, so only codes missing from both ttsLanguages and basicLanguages are
     * answered from here.
     */
    public static final ArrayList iatLanguages = new ArrayList();
    /**
     * Becomes defaultLanguages, and getIstLanguages returns it outside the extended, iflyrec and
     * live modes. Its entries use only the three- and four-argument constructors.
     */
    public static final ArrayList<LanguageItem> basicLanguages = new ArrayList<>();
    /**
     * Returned by getIstLanguages in extended and iflyrec modes. Every entry uses the
     * seven-argument constructor, and the last argument is not the same for all entries.
     */
    public static final ArrayList<LanguageItem> istLanguages = new ArrayList<>();
    /**
     * Returned by getIstLanguages in LIVE_MODE and searched second by getVoiceName in the
     * extended, iflyrec and live branches. Every entry passes the same last argument,
     * "ist_mul_sp".
     */
    public static final ArrayList multiSpeakerLanguages = new ArrayList();


    static {
        final ArrayList resultLanguages = new ArrayList();

        // getVoiceName returns the first entry whose code equals the request, so the order of
        // entries here matters. Chinese comes first, so "cn", and "zh" after its rewrite to "cn",
        // resolve to this entry in the default modes.
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_cn, R.string.ysai_language_chinese, "cn", "x4_lingxiaolu_en"));
        // Built as a named local so that setLanguageTag can be called before the add. The code
        // stays "cn_cantonese", which is what findLanguage and getVoiceName compare, while the tag
        // becomes "yue".
        LanguageItem ttsCantonese = new LanguageItem(R.drawable.ic_country_cn, R.string.ysai_cn_cantonese, "cn_cantonese", "x_xiaomei");
        ttsCantonese.setLanguageTag("yue");
        ttsLanguages.add(ttsCantonese);
        // Traditional Chinese and the "zh-TW" entry below use region-style codes rather than the
        // "cn" prefix. The "zh" rewrite in getVoiceName never produces them, so a caller must pass
        // "zh-Hant" or "zh-TW" exactly.
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_cn, R.string.ysai_language_zh_hant,  "zh-Hant", "x4_lingxiaolu_en"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_cn, R.string.ysai_language_zh_TW, "zh-TW", "x4_lingxiaolu_en"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_gb, R.string.ysai_language_english,"en",  "x4_enus_catherine_profnews"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_jp, R.string.ysai_language_japanese,"ja", "x2_jajp_zhongcun"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_ru, R.string.ysai_language_russian, "ru",  "x2_ruru_keshu"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_fr, R.string.ysai_language_french,"fr",  "x2_mariane"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_es, R.string.ysai_language_spanish,"es",  "x2_spes_aurora"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_sa, R.string.ysai_language_arabic,  "ar", "x2_aren_rania"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_it, R.string.ysai_language_italian, "it",  "x2_itit_anna"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_tr, R.string.ysai_language_turkish, "tr",  "x2_trtr_ersoy"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_vn, R.string.ysai_language_vietnamese, "vi", "x2_vivn_thuhien"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_th, R.string.ysai_language_thai,  "th",  "yingying"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_kr, R.string.ysai_language_korean,  "ko", "x2_kokr_miya"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_de, R.string.ysai_language_german,  "de", "x2_dede_christiane"));
        // Kazakh is added with code "kka" and no tag. Its extendedLanguages counterpart
        // additionally gets tag "kk", but findLanguage with "kka" matches either, because only the
        // code is compared.
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_kz, R.string.ysai_language_kazakh,  "kka"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_za, R.string.ysai_language_afrikaans,  "af"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_et, R.string.ysai_language_amharic,  "am"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_az, R.string.ysai_language_azerbaijani,  "az"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_bd, R.string.ysai_language_bengali,  "bn",  "x2_bnbd_elmy"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_es, R.string.ysai_language_catalan,  "ca"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_cz, R.string.ysai_language_czech,  "cs",  "x2_cscz_petra"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_dk, R.string.ysai_language_danish,  "da"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_gr, R.string.ysai_language_greek,  "el",  "x2_elgr_dimitra"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_ir, R.string.ysai_language_persian,  "fa", "x2_fair_saheli"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_fi, R.string.ysai_language_finnish,  "fi"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_il, R.string.ysai_language_hebrew,  "he"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_in, R.string.ysai_language_hindi,  "hi", "x2_hiin_mohita"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_hr, R.string.ysai_language_croatian,  "hr"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_hu, R.string.ysai_language_hungarian,  "hu"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_am, R.string.ysai_language_armenian,  "hy"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_id, R.string.ysai_language_indonesian,  "id",  "x2_IdId_Fira"));
        // Filipino is keyed "tl" here and in the cloud and recognition lists. extendedLanguages
        // also holds a separate "fil" entry with the same name resource, so the code a caller
        // holds decides which entry matches.
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_ph, R.string.ysai_language_fil, "tl", "x2_tlph_grace"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_ro, R.string.ysai_language_romanian,  "ro",  "x2_roro_miruna"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_ge, R.string.ysai_language_georgian,  "ka"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_kh, R.string.ysai_language_khmer,  "km"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_la, R.string.ysai_language_lao,  "lo"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_lt, R.string.ysai_language_lithuanian,  "lt"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_lv, R.string.ysai_language_latvian,  "lv"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_in, R.string.ysai_language_malayalam,  "ml"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_in, R.string.ysai_language_marathi,  "mr"));
        // Norwegian Bokmal has code "nb" and no tag here, while extendedLanguages sets tag "no" on
        // its own "nb" entry.
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_no, R.string.ysai_language_bokmal_norwegian,  "nb"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_np, R.string.ysai_language_nepali,  "ne"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_nl, R.string.ysai_language_dutch,  "nl", "x2_nlnl_robin"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_pl, R.string.ysai_language_polish,  "pl",  "x2_natali"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_pt, R.string.ysai_language_portuguese,  "pt",  "maria"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_lk, R.string.ysai_language_sinhalese,  "si"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_sk, R.string.ysai_language_slovak, "sk"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_id, R.string.ysai_language_javanese,  "jv"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_si, R.string.ysai_language_slovenian,  "sl"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_rs, R.string.ysai_language_serbian,  "sr"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_id, R.string.ysai_language_sundanese, "su"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_se, R.string.ysai_language_swedish,  "sv",  "x2_svse_michaela"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_tz, R.string.ysai_language_swahili,  "sw", "x2_swtz_hamdan"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_lk, R.string.ysai_language_tamil, "ta",  "x2_tain_udaya"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_in, R.string.ysai_language_telugu,  "te"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_my, R.string.ysai_language_malay, "ms",  "x2_msmy_hashim"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_ua, R.string.ysai_language_ukrainian,  "uk",  "x2_ukua_halyna"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_pk, R.string.ysai_language_urdu,  "ur",  "baili"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_za, R.string.ysai_language_zulu,  "zu"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_cn, R.string.ysai_language_inner_mongolian, "mn"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_mm, R.string.ysai_language_burmese,  "my"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_mn, R.string.ysai_language_outer_mongolian,  "nm"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_af, R.string.ysai_language_pashto, "ps"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_ng, R.string.ysai_language_hausa,  "ha", "x2_hang_zainab"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_uz, R.string.ysai_language_uzbek,  "uz",  "x2_uzuz_nigina"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_tm, R.string.ysai_language_turkmen,  "tk"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_tj, R.string.ysai_language_tajik, "tg"));
        ttsLanguages.add(new LanguageItem(R.drawable.ic_country_bg, R.string.ysai_language_bulgarian,  "bg", "x2_bgbg_zlati"));


        // Code "cn" is what findLanguage and getVoiceName compare. The tag "zh" set next is never
        // consulted by any method in this class.
        LanguageItem extendedChinese = new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_chinese,"cn","x_xiaoyan");
        extendedChinese.setLanguageTag("zh");
        extendedLanguages.add(extendedChinese);
        LanguageItem extendedCantonese = new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_cn_cantonese,"cn_cantonese", "x3_xiaoyue");
        extendedCantonese.setLanguageTag("yue");
        extendedLanguages.add(extendedCantonese);
        // The tag is set to the same string as the code. extendedLanguages has no "zh-Hant" entry,
        // so in extended, iflyrec and live modes getVoiceName("zh-Hant") finds nothing in this
        // list or in multiSpeakerLanguages and returns the empty string.
        LanguageItem extendedTaiwanese = new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_zh_TW,"zh-TW", "x_xiaoyan");
        extendedTaiwanese.setLanguageTag("zh-TW");
        extendedLanguages.add(extendedTaiwanese);
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_gb,R.string.ysai_language_english,  "en", "x_Catherine"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_jp,R.string.ysai_language_japanese,  "ja", "x2_zhongcun"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_ru,R.string.ysai_language_russian, "ru", "x2_ruru_keshu"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_fr,R.string.ysai_language_french, "fr", "mariane"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_es,R.string.ysai_language_spanish, "es", "x2_SpEs_Aurora"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_sa,R.string.ysai_language_arabic,  "ar", "x2_aren_rania"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_it,R.string.ysai_language_italian,  "it", "x2_ItIt_Anna"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_tr,R.string.ysai_language_turkish,  "tr", "x2_TrTr_Ersoy"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_vn,R.string.ysai_language_vietnamese,  "vi", "x2_vivn_thuhien"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_th,R.string.ysai_language_thai,  "th", "x2_thth_suparut"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_kr,R.string.ysai_language_korean,  "ko", "x2_KoKr_Miya"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_de,R.string.ysai_language_german,  "de", "leonie"));
        // Same "kka" code as in ttsLanguages, but here the tag is set to "kk". Any code reading
        // the tag therefore sees different values depending on which catalogue the item came from.
        LanguageItem kazakh = new LanguageItem(R.drawable.ic_country_kz,R.string.ysai_language_kazakh, "kka");
        kazakh.setLanguageTag("kk");
        extendedLanguages.add(kazakh);
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_za,R.string.ysai_language_afrikaans,"af"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_et,R.string.ysai_language_amharic,  "am"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_az,R.string.ysai_language_azerbaijani,  "az"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_bd,R.string.ysai_language_bengali,  "bn", "x2_BnBd_Elmy"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_es,R.string.ysai_language_catalan,  "ca"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_cz,R.string.ysai_language_czech,  "cs", "x2_CsCz_Petra"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_dk,R.string.ysai_language_danish,  "da"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_gr,R.string.ysai_language_greek,  "el", "x2_ElGr_Dimitra"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_ir,R.string.ysai_language_persian,  "fa", "x2_FaIr_Saheli"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_fi,R.string.ysai_language_finnish,  "fi"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_il,R.string.ysai_language_hebrew,  "he"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_in,R.string.ysai_language_hindi,  "hi", "x2_hiin_mohita"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_hr,R.string.ysai_language_croatian,  "hr"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_hu,R.string.ysai_language_hungarian,  "hu"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_am,R.string.ysai_language_armenian,  "hy"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_id,R.string.ysai_language_indonesian,  "id",  "x2_idid_kris"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_is,R.string.ysai_language_icelandic,  "is"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_ph,R.string.ysai_language_fil, "tl", "x2_tlph_grace"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_ro,R.string.ysai_language_romanian,  "ro",  "x2_RoRo_Miruna"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_ge,R.string.ysai_language_georgian,  "ka"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_kh,R.string.ysai_language_khmer, "km"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_la,R.string.ysai_language_lao,"lo"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_lt,R.string.ysai_language_lithuanian, "lt"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_lv,R.string.ysai_language_latvian,  "lv"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_in,R.string.ysai_language_malayalam, "ml"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_in,R.string.ysai_language_marathi,  "mr"));
        // Keeps code "nb" for lookups while the tag becomes "no". This differs from the untagged
        // "nb" entry in ttsLanguages.
        LanguageItem norwegian = new LanguageItem(R.drawable.ic_country_no,R.string.ysai_language_bokmal_norwegian, "nb");
        norwegian.setLanguageTag("no");
        extendedLanguages.add(norwegian);
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_np,R.string.ysai_language_nepali,"ne"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_nl,R.string.ysai_language_dutch,"nl", "x2_NlNl_Robin"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_pl,R.string.ysai_language_polish,   "pl",  "x2_PlPl_Malgorzata"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_pt,R.string.ysai_language_portuguese,  "pt",  "x2_PtPt_Pedro"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_lk,R.string.ysai_language_sinhalese,"si"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_sk,R.string.ysai_language_slovak,  "sk"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_id,R.string.ysai_language_javanese,  "jv"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_si,R.string.ysai_language_slovenian,  "sl"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_rs,R.string.ysai_language_serbian, "sr"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_id,R.string.ysai_language_sundanese,  "su"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_se,R.string.ysai_language_swedish,  "sv",  "x2_SvSe_Michaela"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_tz,R.string.ysai_language_swahili,  "sw", "x2_swtz_hamdan"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_lk,R.string.ysai_language_tamil,"ta",  "x2_TaIn_Udaya"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_in,R.string.ysai_language_telugu,  "te"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_my,R.string.ysai_language_malay,  "ms","x2_msmy_hashim"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_ua,R.string.ysai_language_ukrainian, "uk",  "x2_UkUa_Halyna"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_pk,R.string.ysai_language_urdu,  "ur",  "x2_urpk_noreen"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_za,R.string.ysai_language_zulu,  "zu"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_inner_mongolian, "mn"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_mm,R.string.ysai_language_burmese,  "my"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_af,R.string.ysai_language_pashto,  "ps"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_ng,R.string.ysai_language_hausa,  "ha",  "x2_hang_zainab"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_uz,R.string.ysai_language_uzbek,  "uz",  "x2_uzuz_nigina"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_tm,R.string.ysai_language_turkmen,  "tk"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_tj,R.string.ysai_language_tajik,  "tg"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_bg,R.string.ysai_language_bulgarian,  "bg",  "x2_BgBg_Zlati"));

        // Entries from here to the end of the list appear in no other catalogue in this class.
        // getVoiceName finds codes such as "sq" or "yua" only in extended, iflyrec and live modes,
        // and returns the empty string for them in every other mode.
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_al,R.string.ysai_language_sq,  "sq"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_in,R.string.ysai_language_as,  "as"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_ru,R.string.ysai_language_ba,  "ba"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_es,R.string.ysai_language_eu,  "eu"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_by,R.string.ysai_language_be,  "be"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_in,R.string.ysai_language_bho,  "bho" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_ba,R.string.ysai_language_bs,  "bs"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_mv,R.string.ysai_language_dv,  "dv" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_in,R.string.ysai_language_doi,  "doi" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_ee,R.string.ysai_language_et,  "et" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_fj,R.string.ysai_language_fj,  "fj" ));
        // Second Filipino entry: code "fil" next to the "tl" entry above, with the same name
        // resource. findLanguage("fil", extendedLanguages) returns this one, while "tl" returns
        // the earlier one.
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_ph,R.string.ysai_language_fil,  "fil" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_es,R.string.ysai_language_gl,  "gl"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_in,R.string.ysai_language_gu,  "gu"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_ht,R.string.ysai_language_ht,  "ht" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_ng,R.string.ysai_language_ig,  "ig" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_ie,R.string.ysai_language_ga,  "ga" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_in,R.string.ysai_language_kn,  "kn"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_rw,R.string.ysai_language_rw,  "rw" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_in,R.string.ysai_language_gom,  "gom" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_iq,R.string.ysai_language_ku,  "ku" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_kg,R.string.ysai_language_ky,  "ky"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_cd,R.string.ysai_language_ln,  "ln"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_lu,R.string.ysai_language_lb,  "lb" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_mk,R.string.ysai_language_mk,  "mk" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_in,R.string.ysai_language_mai,  "mai" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_mg,R.string.ysai_language_mg,  "mg" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_mt,R.string.ysai_language_mt,  "mt" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_nz,R.string.ysai_language_mi,  "mi"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_za,R.string.ysai_language_nso,  "nso" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_in,R.string.ysai_language_or,  "or" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_in,R.string.ysai_language_pa,  "pa" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_ws,R.string.ysai_language_sm,  "sm" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_ls,R.string.ysai_language_st,  "st"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_zw,R.string.ysai_language_sn,  "sn"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_pk,R.string.ysai_language_sd,  "sd"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_so,R.string.ysai_language_so,  "so" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_ru,R.string.ysai_language_tt,  "tt" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_er,R.string.ysai_language_ti,  "ti"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_bw,R.string.ysai_language_tn,  "tn"));
        // Uyghur uses plain "ug" here, whereas basicLanguages and iatLanguages key it as
        // "cn_uyghur". A code taken from one list does not find the entry in the other.
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_ug,  "ug"));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_gb_wls,R.string.ysai_language_cy,  "cy" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_za,R.string.ysai_language_xh,  "xh" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_ng,R.string.ysai_language_yo,  "yo" ));
        extendedLanguages.add(new LanguageItem(R.drawable.ic_country_mx,R.string.ysai_language_yua,  "yua" ));

        // Assigns the reference, not a copy, so defaultExtendedLanguages and extendedLanguages now
        // name one list and an add through either is seen through both. The ArrayList created at
        // the field declaration is dropped.
        defaultExtendedLanguages = extendedLanguages;

        // In default modes getVoiceName scans ttsLanguages before this list. For codes both lists
        // hold, such as "cn", "en" or "ko", the entry here is never the one whose voiceName is
        // returned; only codes ttsLanguages lacks, like "cn_uyghur" and "cn_tibetan", are answered
        // from here.
        basicLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_chinese,"cn"));
        basicLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_cn_cantonese,"cn_cantonese", "x_xiaomei"));
        basicLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_zh_hant,  "zh-Hant", "x4_lingxiaolu_en"));
        basicLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_zh_TW,"zh-TW",  "x4_lingxiaolu_en"));
        basicLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_ug,"cn_uyghur", "x2_ugsp_dilare"));
        basicLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_bo,"cn_tibetan", "x2_BoCn_YangJin"));
        basicLanguages.add(new LanguageItem(R.drawable.ic_country_gb,R.string.ysai_language_english,  "en"));
        basicLanguages.add(new LanguageItem(R.drawable.ic_country_fr,R.string.ysai_language_french, "fr"));
        basicLanguages.add(new LanguageItem(R.drawable.ic_country_de,R.string.ysai_language_german, "de"));
        basicLanguages.add(new LanguageItem(R.drawable.ic_country_jp,R.string.ysai_language_japanese,  "ja"));
        basicLanguages.add(new LanguageItem(R.drawable.ic_country_kr,R.string.ysai_language_korean,  "ko", "zhimin"));
        basicLanguages.add(new LanguageItem(R.drawable.ic_country_ru,R.string.ysai_language_russian,     "ru"));
        basicLanguages.add(new LanguageItem(R.drawable.ic_country_vn,R.string.ysai_language_vietnamese,  "vi",  "ThuHien"));
        basicLanguages.add(new LanguageItem(R.drawable.ic_country_es,R.string.ysai_language_spanish,  "es",  "gabriela"));
        basicLanguages.add(new LanguageItem(R.drawable.ic_country_it,R.string.ysai_language_italian,  "it",  "Anna"));
        basicLanguages.add(new LanguageItem(R.drawable.ic_country_sa,R.string.ysai_language_arabic,  "ar", "x2_aren_rania"));

        // Seven-argument entries add three strings after the fourth: a locale-style string, then
        // "mandarin" for all but Cantonese, then a final string that varies between entries, for
        // example "ist_open", "ist" and "ist_cbb". The casing of the locale-style string is not
        // uniform, as "th_TH" beside "ja_jp" shows.
        istLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_chinese,  "cn", "x_xiaoyan", "zh_cn", "mandarin", "ist_open"));
        istLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_cn_cantonese,  "cn_cantonese", "x3_xiaoyue", "zh_cn", "cantonese", "ist"));
        istLanguages.add(new LanguageItem(R.drawable.ic_country_gb,R.string.ysai_language_english,  "en", "x_Catherine", "en_us", "mandarin", "ist_open"));
        istLanguages.add(new LanguageItem(R.drawable.ic_country_fr,R.string.ysai_language_french,  "fr", "mariane", "fr_fr", "mandarin", "ist_open"));
        istLanguages.add(new LanguageItem(R.drawable.ic_country_de,R.string.ysai_language_german,  "de", "leonie", "de_de", "mandarin", "ist_cbb"));
        istLanguages.add(new LanguageItem(R.drawable.ic_country_jp,R.string.ysai_language_japanese,  "ja", "x2_zhongcun", "ja_jp", "mandarin", "ist"));
        istLanguages.add(new LanguageItem(R.drawable.ic_country_kr,R.string.ysai_language_korean,  "ko", "x2_KoKr_Miya", "ko_kr", "mandarin", "ist"));
        istLanguages.add(new LanguageItem(R.drawable.ic_country_vn,R.string.ysai_language_vietnamese,  "vi", "x2_vivn_thuhien", "vi_vn", "mandarin", "ist_open"));
        istLanguages.add(new LanguageItem(R.drawable.ic_country_es,R.string.ysai_language_spanish,  "es", "gabriela", "es_es", "mandarin", "ist"));
        istLanguages.add(new LanguageItem(R.drawable.ic_country_sa,R.string.ysai_language_arabic,  "ar", "x2_aren_rania", "ar_il", "mandarin", "ist_huanyu"));
        istLanguages.add(new LanguageItem(R.drawable.ic_country_th,R.string.ysai_language_thai,  "th", "x2_thth_suparut", "th_TH", "mandarin", "ist_open"));
        istLanguages.add(new LanguageItem(R.drawable.ic_country_id,R.string.ysai_language_indonesian,  "id", "x2_idid_kris", "id_id", "mandarin", "ist_hy"));

        // Cantonese passes "zh_YUE" as its fifth argument here, where istLanguages and
        // iatLanguages pass "zh_cn". The sixth argument is "mandarin" for every entry in this
        // list, including Cantonese.
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_chinese,  "cn", "x_xiaoyan", "zh_cn", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_cn_cantonese,  "cn_cantonese", "x3_xiaoyue", "zh_YUE", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_gb,R.string.ysai_language_english,  "en", "x_Catherine", "en_us", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_jp,R.string.ysai_language_japanese,  "ja", "x2_zhongcun", "ja_jp", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_ru,R.string.ysai_language_russian,  "ru", "x2_ruru_keshu", "ru_RU", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_fr,R.string.ysai_language_french,  "fr", "mariane", "fr_fr", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_es,R.string.ysai_language_spanish,  "es", "x2_SpEs_Aurora", "es_es", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_sa,R.string.ysai_language_arabic,  "ar", "x2_aren_rania", "ar_il", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_it,R.string.ysai_language_italian,  "it", "x2_ItIt_Anna", "it_IT", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_tr,R.string.ysai_language_turkish,  "tr", "x2_trtr_ersoy", "tr_TR", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_vn,R.string.ysai_language_vietnamese,  "vi", "x2_vivn_thuhien", "vi_VN", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_th,R.string.ysai_language_thai,  "th", "x2_thth_suparut", "th_TH", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_kr,R.string.ysai_language_korean,  "ko", "x2_KoKr_Miya", "ko_kr", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_de,R.string.ysai_language_german,"de","leonie", "de_DE", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_bd,R.string.ysai_language_bengali,  "bn", "x2_BnBd_Elmy", "bn_BD", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_cz,R.string.ysai_language_czech,  "cs", "x2_CsCz_Petra", "cs_CZ", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_gr,R.string.ysai_language_greek,  "el", "x2_ElGr_Dimitra", "el_GR", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_ir,R.string.ysai_language_persian,  "fa", "x2_FaIr_Saheli", "fa_IR", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_in,R.string.ysai_language_hindi,  "hi", "x2_hiin_mohita", "hi_IN", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_id,R.string.ysai_language_indonesian,  "id", "x2_idid_kris", "id_ID", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_ro,R.string.ysai_language_romanian,  "ro", "x2_RoRo_Miruna", "ro_RO", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_nl,R.string.ysai_language_dutch,"nl","x2_NlNl_Robin", "nl_NL", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_pl,R.string.ysai_language_polish,  "pl", "x2_PlPl_Malgorzata", "pl_PL", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_pt,R.string.ysai_language_portuguese,  "pt", "x2_PtPt_Pedro", "pt_PT", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_se,R.string.ysai_language_swedish,  "sv", "x2_SvSe_Michaela", "sv_SE", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_lk,R.string.ysai_language_tamil,"ta", "x2_TaIn_Udaya", "ta_IN", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_my,R.string.ysai_language_malay,  "ms","x2_msmy_hashim", "ms_MY", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_ua,R.string.ysai_language_ukrainian, "uk", "x2_ukua_halyna", "uk_UA", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_pk,R.string.ysai_language_urdu,  "ur", "x2_urpk_noreen", "ur_IN", "mandarin", "ist_mul_sp"));
        multiSpeakerLanguages.add(new LanguageItem(R.drawable.ic_country_bg,R.string.ysai_language_bulgarian,  "bg", "x2_BgBg_Zlati", "bg_BG", "mandarin", "ist_mul_sp"));

        // Another reference assignment: defaultLanguages and basicLanguages become one list.
        // getByServerType returns it for any server type other than the three it names.
        defaultLanguages = basicLanguages;

        // These entries use a five-argument form whose order is icon, code, a string, name
        // resource, then a final string per entry. Chinese and English pass the same final string,
        // so only their codes and names tell them apart.
        iflyrecLanguages.add(new LanguageItem(R.drawable.ic_country_cn,"cn","",  R.string.ysai_language_chinese,"iflyrec_voice_cn_10m_ed"));
        iflyrecLanguages.add(new LanguageItem(R.drawable.ic_country_cn,"cn_cantonese","x_xiaomei",  R.string.ysai_cn_cantonese,"iflyrec_voice_yueyu_24h"));
        iflyrecLanguages.add(new LanguageItem(R.drawable.ic_country_gb,"en","",  R.string.ysai_language_english, "iflyrec_voice_cn_10m_ed"));
        iflyrecLanguages.add(new LanguageItem(R.drawable.ic_country_fr,"fr","",  R.string.ysai_language_french, "iflyrec_voice_fr_fr_24h"));
        iflyrecLanguages.add(new LanguageItem(R.drawable.ic_country_de,"de","",  R.string.ysai_language_german, "iflyrec_voice_de_de_24h"));
        iflyrecLanguages.add(new LanguageItem(R.drawable.ic_country_jp,"ja","",  R.string.ysai_language_japanese,"iflyrec_voice_ja_jp_24h"));
        iflyrecLanguages.add(new LanguageItem(R.drawable.ic_country_kr,"ko","zhimin",  R.string.ysai_language_korean, "iflyrec_voice_ko_kr_24h"));
        iflyrecLanguages.add(new LanguageItem(R.drawable.ic_country_es,"es","gabriela",  R.string.ysai_language_spanish, "iflyrec_voice_es_es_24h"));
        iflyrecLanguages.add(new LanguageItem(R.drawable.ic_country_vn,"vi","x2_vivn_thuhien",  R.string.ysai_language_vietnamese,"iflyrec_voice_vi_vn_vais_24h"));
        iflyrecLanguages.add(new LanguageItem(R.drawable.ic_country_th,"th","x2_thth_suparut",  R.string.ysai_language_thai,"iflyrec_voice_th_th_sp_24h"));
        // Makes iflyrecFallbackLanguages the same object as iflyrecLanguages. Primary and
        // secondary server types in getByServerType then resolve to one ten-entry list until the
        // field is reassigned.
        iflyrecFallbackLanguages = iflyrecLanguages;

        // isoCode is assigned directly after construction, and all three Chinese cloud entries get
        // "zh". findLanguage compares code, not isoCode, so findLanguage("zh", cloudLanguages)
        // scans every entry and returns null; the codes that match are "cn", "zh-Hant" and
        // "zh-TW".
        LanguageItem cloudChinese = new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_chinese,"cn",  "x4_lingxiaolu_en");
        cloudChinese.isoCode = "zh";
        cloudLanguages.add(cloudChinese);
        LanguageItem cloudTraditionalChinese = new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_zh_hant,"zh-Hant", "x4_lingxiaolu_en");
        cloudTraditionalChinese.isoCode = "zh";
        cloudLanguages.add(cloudTraditionalChinese);
        LanguageItem cloudTaiwanese = new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_zh_TW,"zh-TW",  "x4_lingxiaolu_en");
        cloudTaiwanese.isoCode = "zh";
        cloudLanguages.add(cloudTaiwanese);
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_gb,R.string.ysai_language_english, "en", "x4_enus_catherine_profnews"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_jp,R.string.ysai_language_japanese,"ja",  "x2_jajp_zhongcun"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_ru,R.string.ysai_language_russian,"ru",  "x2_ruru_keshu"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_fr,R.string.ysai_language_french,"fr",  "x2_mariane"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_es,R.string.ysai_language_spanish,"es",  "x2_spes_aurora"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_it,R.string.ysai_language_italian,"it",  "Anna"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_sa,R.string.ysai_language_arabic,"ar",  "x2_aren_rania"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_tr,R.string.ysai_language_turkish,"tr",  "x2_trtr_ersoy"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_vn,R.string.ysai_language_vietnamese,"vi",  "x2_vivn_thuhien"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_th,R.string.ysai_language_thai, "th",  "yingying"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_kr,R.string.ysai_language_korean,"ko",  "x2_kokr_miya"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_de,R.string.ysai_language_german,"de",  "x2_dede_christiane"));

        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_bd,R.string.ysai_language_bengali,"bn",  "x2_bnbd_elmy"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_cz,R.string.ysai_language_czech,"cs",  "x2_cscz_petra"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_gr,R.string.ysai_language_greek, "el",  "x2_elgr_dimitra"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_ir,R.string.ysai_language_persian, "fa",  "x2_fair_saheli"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_in,R.string.ysai_language_hindi, "hi",  "x2_hiin_mohita"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_id,R.string.ysai_language_indonesian,"id",  "x2_IdId_Fira"));
        // Filipino keeps code "tl" with isoCode "fil". The same language answers to one string
        // through code and to another through isoCode.
        LanguageItem cloudFilipino = new LanguageItem(R.drawable.ic_country_ph,R.string.ysai_language_fil, "tl", "x2_tlph_grace");
        cloudFilipino.isoCode = "fil";
        cloudLanguages.add(cloudFilipino);
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_ro,R.string.ysai_language_romanian,"ro",  "x2_roro_miruna"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_nl,R.string.ysai_language_dutch, "nl",  "x2_nlnl_robin"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_pl,R.string.ysai_language_polish, "pl",  "x2_natali"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_pt,R.string.ysai_language_portuguese, "pt",  "maria"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_se,R.string.ysai_language_swedish, "sv",  "x2_svse_michaela"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_tz,R.string.ysai_language_swahili, "sw",  "x2_swtz_hamdan"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_lk,R.string.ysai_language_tamil,  "ta",  "x2_tain_udaya"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_my,R.string.ysai_language_malay,  "ms",  "x2_msmy_hashim"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_ua,R.string.ysai_language_ukrainian, "uk", "x2_ukua_halyna"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_pk,R.string.ysai_language_urdu, "ur", "baili"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_ng,R.string.ysai_language_hausa,  "ha", "x2_hang_zainab"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_uz,R.string.ysai_language_uzbek, "uz", "x2_uzuz_nigina"));
        cloudLanguages.add(new LanguageItem(R.drawable.ic_country_bg,R.string.ysai_language_bulgarian,"bg", "x2_bgbg_zlati"));

        // Both fields alias cloudLanguages, so while these assignments stand getCloudLanguages
        // returns this one list in every mode.
        selectedCloudLanguages = cloudLanguages;
        alternateCloudLanguages = cloudLanguages;

        // Regional variants share "zh_cn" as their fifth argument and differ in their code and
        // sixth argument. Every seven-argument entry in this list ends with "iat".
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_chinese, "cn", "x4_lingxiaolu_en", "zh_cn", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_cn_cantonese, "cn_cantonese", "x_xiaomei", "zh_cn", "cantonese", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_zh_cn_minnanese,"cn_minnanese", "x3_linlin", "zh_cn", "minnanese", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_zh_cn_wuhan,"cn_wuhanese", "x2_xiaowang", "zh_cn", "wuhanese", "iat"));

        iatLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_zh_cn_shandongnese,"cn_shandongnese", "x2_xiaodong", "zh_cn", "shandongnese", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_zh_cn_henan,"cn_henanese", "x2_xiaokun", "zh_cn", "henanese", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_zh_cn_taiwan,"cn_taiwanese", "x_yuer", "zh_cn", "taiwanese", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_zh_cn_shanxi,"cn_shanxinese", "x2_xiaoying", "zh_cn", "shanxinese", "iat"));

        iatLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_zh_cn_hefei,"cn_hefeinese", "x2_xiaofei", "zh_cn", "hefeinese", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_zh_cn_shanghai,"cn_shanghainese", "x3_ziling", "zh_cn", "shanghainese", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_zh_cn_dongbei,"cn_dongbeiese", "x4_xiaobei", "zh_cn", "dongbeiese", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_zh_cn_lmz,"cn_sichuanese", "x3_xiaodu", "zh_cn", "lmz", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_zh_cn_changsha,"cn_changshanese", "x2_xiaoqiang", "zh_cn", "changshanese", "iat"));

        // Uyghur and Tibetan use the four-argument form, unlike their seven-argument neighbours.
        // They repeat the codes and strings of basicLanguages, so in default modes getVoiceName
        // finds them in basicLanguages before reaching this list.
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_ug,"cn_uyghur", "x2_ugsp_dilare"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_bo,"cn_tibetan", "x2_BoCn_YangJin"));
        // Traditional Chinese and Taiwan reuse "zh_cn" and "mandarin", the same extra strings as
        // the "cn" entry. They differ from it only in code and name resource.
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_zh_hant,"zh-Hant", "x4_lingxiaolu_en", "zh_cn", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_zh_TW,"zh-TW", "x4_lingxiaolu_en", "zh_cn", "mandarin", "iat"));
        // English and the single-language entries after it all pass "mandarin" as the sixth
        // argument, as the entries in istLanguages and multiSpeakerLanguages do.
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_gb,R.string.ysai_language_english,"en", "x4_enus_catherine_profnews", "en_us", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_sa,R.string.ysai_language_arabic,  "ar", "x2_aren_rania",              "ar_il", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_bg,R.string.ysai_language_bulgarian, "bg", "x2_bgbg_zlati", "bg_bg", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_bd,R.string.ysai_language_bengali, "bn", "x2_bnbd_elmy", "bn_BD", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_cz,R.string.ysai_language_czech, "cs", "x2_cscz_petra", "cs_CZ", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_de,R.string.ysai_language_german,"de","x2_dede_christiane", "de_DE", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_gr,R.string.ysai_language_greek, "el", "x2_elgr_dimitra", "el_GR", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_es,R.string.ysai_language_spanish, "es", "x2_spes_aurora", "es_es", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_ir,R.string.ysai_language_persian, "fa", "x2_fair_saheli", "fa_IR", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_ph,R.string.ysai_language_fil, "tl", "x2_tlph_grace", "fil_PH", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_fr,R.string.ysai_language_french,"fr", "x2_mariane", "fr_fr", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_ng,R.string.ysai_language_hausa,"ha", "x2_hang_zainab", "ha_NG", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_in,R.string.ysai_language_hindi,"hi", "x2_hiin_mohita", "hi_in", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_id,R.string.ysai_language_indonesian,"id", "x2_IdId_Fira", "id_ID", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_it,R.string.ysai_language_italian, "it", "x2_itit_anna", "it_IT", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_jp,R.string.ysai_language_japanese,"ja","x2_jajp_zhongcun", "ja_jp", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_kr,R.string.ysai_language_korean, "ko", "x2_kokr_miya", "ko_kr", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_my,R.string.ysai_language_malay,"ms",  "x2_msmy_hashim", "ms_MY", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_nl,R.string.ysai_language_dutch, "nl", "x2_nlnl_robin", "nl_NL", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_pl,R.string.ysai_language_polish, "pl", "x2_natali", "pl_pl", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_pt,R.string.ysai_language_portuguese, "pt", "maria", "pt_PT", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem( R.drawable.ic_country_ro,R.string.ysai_language_romanian,"ro", "x2_roro_miruna", "ro_ro", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem( R.drawable.ic_country_ru,R.string.ysai_language_russian,"ru","x2_ruru_keshu", "ru-ru", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem( R.drawable.ic_country_se,R.string.ysai_language_swedish,"sv", "x2_svse_michaela", "sv_SE", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem( R.drawable.ic_country_tz,R.string.ysai_language_swahili,"sw", "x2_swtz_hamdan", "sw_KE", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_lk,R.string.ysai_language_tamil,"ta", "x2_tain_udaya", "ta_in", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_th,R.string.ysai_language_thai, "th", "yingying", "th_TH", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_tr,R.string.ysai_language_turkish, "tr", "x2_trtr_ersoy", "tr_TR", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_ua,R.string.ysai_language_ukrainian, "uk", "x2_ukua_halyna", "uk_UA", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_pk,R.string.ysai_language_urdu,"ur", "baili", "ur_IN", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_uz,R.string.ysai_language_uzbek,"uz", "x2_uzuz_nigina", "uz_UZ", "mandarin", "iat"));
        iatLanguages.add(new LanguageItem(R.drawable.ic_country_vn,R.string.ysai_language_vietnamese, "vi", "x2_vivn_thuhien", "vi_VN", "mandarin", "iat"));

        resultLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_language_chinese,"cn"));
        resultLanguages.add(new LanguageItem(R.drawable.ic_country_cn,R.string.ysai_cn_cantonese,  "cn_cantonese", "x_xiaomei"));
        resultLanguages.add(new LanguageItem(R.drawable.ic_country_gb,R.string.ysai_language_english,  "en"));
        resultLanguages.add(new LanguageItem(R.drawable.ic_country_fr,R.string.ysai_language_french,  "fr"));
        resultLanguages.add(new LanguageItem(R.drawable.ic_country_jp,R.string.ysai_language_japanese,"ja"));
        resultLanguages.add(new LanguageItem(R.drawable.ic_country_kr,R.string.ysai_language_korean,"ko", "zhimin"));
        resultLanguages.add(new LanguageItem(R.drawable.ic_country_ru,R.string.ysai_language_russian,  "ru"));
        resultLanguages.add(new LanguageItem(R.drawable.ic_country_es,R.string.ysai_language_spanish,"es",  "gabriela"));

    }

    /**
     * Returns selectedCloudLanguages in extended and iflyrec modes, alternateCloudLanguages in
     * LIVE_MODE and cloudLanguages otherwise. The initializer aliases all three fields to one
     * list, so the branches give different results only if another class reassigns the two
     * non-final fields.
     */
    public static ArrayList getCloudLanguages() {
        // The mode is read on every call, so a list obtained before a mode change still points at
        // the earlier selection. The caller has to ask again after switching.
        int currentMode = AppStateHolder.state.mode;
        if ((currentMode == AppMode.EXTENDED_MODE) || (currentMode == AppMode.IFLYREC_MODE)) {
            return selectedCloudLanguages;
        } else if (currentMode == AppMode.LIVE_MODE) {
            return alternateCloudLanguages;
        } else {
            return cloudLanguages;
        }
    }

    /**
     * The transcription list for a server type: iFlyrec's for the primary servers, its fallback
     * list for the secondary one, else the default list.
     */
    public static ArrayList getByServerType(int serverType) {
        // Both primary server types share one list. The check compares ints, so any other value,
        // including one ServerType does not define, falls through to the next line.
        if (serverType == ServerType.PRIMARY || serverType == ServerType.PRIMARY_ALT) {
            return iflyrecLanguages;
        }
        // SECONDARY gets iflyrecFallbackLanguages, which the initializer aliases to
        // iflyrecLanguages. Every other value gets defaultLanguages, which is basicLanguages.
        // Example: ServerType.SECONDARY yields the same ten-entry list as PRIMARY, and an unlisted
        // value yields the sixteen-entry basic list.
        return serverType == ServerType.SECONDARY ? iflyrecFallbackLanguages : defaultLanguages;
    }

    // findLanguage by iso639Code
    public static LanguageItem findLanguage(String iso639Code, List languageList){
        // Linear scan that returns the first entry whose code equals iso639Code, or null when none
        // does or the list is empty. The comparison is case-sensitive and ignores isoCode and any
        // tag. A null iso639Code throws NullPointerException at the first element, and an element
        // that is not a LanguageItem throws ClassCastException.
        for (Object item : languageList) {
            LanguageItem languageItem = (LanguageItem) item;
            if (iso639Code.equals(languageItem.code)) {
                return languageItem;
            }
        }
        // No match yields null, unlike getVoiceName, which signals no match with the empty string.
        // Callers must check the result before dereferencing it.
        return null;
    }

    // getVoiceName for specific language iso639Code, searched in the lists of the current mode
    public static String getVoiceName(String langCode) {
        // The mode decides which catalogues are searched and in what order. The first list
        // containing the code ends the search and its entry's voiceName is returned, whatever that
        // entry holds, and later lists are not consulted.
        int currentMode = AppStateHolder.state.mode;

        // the language lists use "cn" for simplified Chinese
        if ("zh".equals(langCode)) {
            langCode = "cn";
        }

        // Extended and iflyrec modes search extendedLanguages and then multiSpeakerLanguages.
        // Example: "zh" becomes "cn", matches the first extendedLanguages entry and returns its
        // voiceName. "zh-Hant" occurs in neither list, so control falls through to the final
        // return.
        if ((currentMode == AppMode.EXTENDED_MODE) || (currentMode == AppMode.IFLYREC_MODE)) {
            for (Object item : extendedLanguages) {
                final LanguageItem languageItem = (LanguageItem) item;
                if (langCode.equals(languageItem.code)) {
                    return languageItem.voiceName;
                }
            }
            for (Object item : multiSpeakerLanguages) {
                final LanguageItem languageItem = (LanguageItem) item;
                if (langCode.equals(languageItem.code)) {
                    return languageItem.voiceName;
                }
            }
        } else if (currentMode == AppMode.LIVE_MODE) {
            // LIVE_MODE searches defaultExtendedLanguages, which the initializer aliases to
            // extendedLanguages. With the initial assignments this branch therefore gives the same
            // answers as the extended branch above.
            for (Object item : defaultExtendedLanguages) {
                final LanguageItem languageItem = (LanguageItem) item;
                if (langCode.equals(languageItem.code)) {
                    return languageItem.voiceName;
                }
            }
            for (Object item : multiSpeakerLanguages) {
                final LanguageItem languageItem = (LanguageItem) item;
                if (langCode.equals(languageItem.code)) {
                    return languageItem.voiceName;
                }
            }
        } else {
            // All other modes, CLOUD_MODE and ONLINE_MODE included, search ttsLanguages, then
            // basicLanguages, then iatLanguages. Example: "en" stops in ttsLanguages, "cn_uyghur"
            // is absent there and is answered from basicLanguages, and "cn_minnanese" appears only
            // in iatLanguages and is reached on the third pass.
            for (Object item : ttsLanguages) {
                final LanguageItem languageItem = (LanguageItem) item;
                if (langCode.equals(languageItem.code)) {
                    return languageItem.voiceName;
                }
            }
            for (Object item : basicLanguages) {
                final LanguageItem languageItem = (LanguageItem) item;
                if (langCode.equals(languageItem.code)) {
                    return languageItem.voiceName;
                }
            }
            for (Object item : iatLanguages) {
                final LanguageItem languageItem = (LanguageItem) item;
                if (langCode.equals(languageItem.code)) {
                    return languageItem.voiceName;
                }
            }
        }
        // The empty string, not null, marks no match in any searched list. A code this mode does
        // not search ends here, for example "yua" in the default branch, since only
        // extendedLanguages holds it.
        return "";
    }

    /**
     * Returns istLanguages in extended and iflyrec modes, multiSpeakerLanguages in LIVE_MODE and
     * basicLanguages otherwise. As initialized these hold 12, 30 and 16 entries, and only the
     * first two carry the seven-argument extra strings.
     */
    public static ArrayList getIstLanguages() {
        int currentMode = AppStateHolder.state.mode;
        if ((currentMode == AppMode.EXTENDED_MODE) || (currentMode == AppMode.IFLYREC_MODE)) {
            return istLanguages;
        } else if (currentMode == AppMode.LIVE_MODE) {
            return multiSpeakerLanguages;
        } else {
            return basicLanguages;
        }
    }

    /**
     * Returns extendedLanguages for extended, iflyrec, cloud and online modes,
     * defaultExtendedLanguages for LIVE_MODE and ttsLanguages otherwise. It is the only method
     * here that checks CLOUD_MODE and ONLINE_MODE; getVoiceName, getIstLanguages and
     * getCloudLanguages send those two modes to their default branches.
     */
    public static ArrayList getOnlineLanguages() {
        int currentMode = AppStateHolder.state.mode;
        // Example: in CLOUD_MODE this returns extendedLanguages. A code such as "sq" taken from
        // that list then gets the empty string from getVoiceName, which in that mode searches only
        // ttsLanguages, basicLanguages and iatLanguages.
        if ((currentMode == AppMode.EXTENDED_MODE) || (currentMode == AppMode.IFLYREC_MODE) || (currentMode == AppMode.CLOUD_MODE) || (currentMode == AppMode.ONLINE_MODE)) {
            return extendedLanguages;
        } else if (currentMode == AppMode.LIVE_MODE) {
            // Same object as extendedLanguages after initialization, so live mode differs from the
            // branch above only if defaultExtendedLanguages is reassigned.
            return defaultExtendedLanguages;
        } else {
            // Every mode not named above, including any mode value AppMode adds later, falls back
            // to ttsLanguages.
            return ttsLanguages;
        }
    }


}
