/*
 * Builds static catalogs of speech locales when the class loads and resolves locale strings
 * against them. The static initializer fills three maps: language or locale strings to string
 * resource ids, upper-case region codes to flag drawable ids, and locale strings to voice
 * identifiers. It then parses fixed locale lists into LanguageItem objects. parseLocale splits a
 * hyphenated string into a LanguageTag, and newLanguageItem attaches a name id and a flag id from
 * the maps, falling back to a per-language default country for the flag. findLocale, getVoiceName
 * and filterFallbackLocales then search those prebuilt lists and maps.
 */
package app.voice;

import app.util3.AppUtils;

import com.calralix.audio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static members and, being abstract, cannot be instantiated directly. The final fields
 * fix only the references: every list and map stays mutable and shared, and the methods here read
 * them without synchronization. All seven collections are raw-typed, so readers cast each element,
 * and an element of another type would surface at that cast.
 */
public abstract class VoiceLocales {
    /**
     * LanguageItems for base languages and script forms such as zh-Hans, fr-CA or sr-Latn, parsed
     * once in the static block. Items without a region take their flag from countryOfLanguage, so
     * 'de' shows the DE flag while 'fr-CA' keeps its own CA region.
     */
    public static final ArrayList languages;
    /**
     * LanguageItems for language-plus-region locales, kept in the order the static block adds
     * them. That order decides which item findLocale's language-only pass returns and the order of
     * filterFallbackLocales' result. getRegionLocales hands out copies of this list.
     */
    public static final ArrayList regionLocales;
    /**
     * Filled from regionLocales with addAll, so it holds the same LanguageItem objects in the same
     * order. getVoiceName searches it to map a locale that has no voice key of its own onto a
     * known one.
     */
    public static final ArrayList allLocales;
    /**
     * Language-level LanguageItems that filterFallbackLocales uses as a set of language subtags. A
     * region locale passes that filter when its language equals the language of one of these
     * items.
     */
    public static final ArrayList fallbackLocales;
    /**
     * Maps a tag string or a bare language subtag to the string resource id of its display name.
     * Keys are matched with exact case, so fr-CA and fr-ca are separate keys and both are entered.
     */
    public static final HashMap languageNames;
    /**
     * Maps an upper-case region code to a flag drawable id. newLanguageItem upper-cases the region
     * and the default country before each lookup, so a key stored in lower or mixed case here
     * would never be found.
     */
    public static final HashMap regionNames;
    /**
     * Maps a locale string to a voice identifier, which itself starts with a locale. For example,
     * 'pt' maps to a pt-BR voice. getVoiceName reads this map, and each lookup is an exact,
     * case-sensitive HashMap get.
     */
    public static final HashMap voiceNames;

    /**
     * Parses a hyphen-separated locale string into a LanguageItem. The first subtag seeds the
     * LanguageTag; each later subtag is sorted by its shape into script, region, variant or
     * extension, and each slot keeps the first value that lands in it. Traced: 'zh-CN-shandong'
     * gives region CN and variant shandong; 'sr-Latn' gives script Latn; 'fr-ca' gives variant ca,
     * because a lower-case 'ca' fails the region test.
     */
    public static LanguageItem parseLocale(String language) {
        if (!AppUtils.isBlank(language)) {
            // String.split drops trailing empty strings. A string made only of hyphens therefore
            // yields an empty array and takes the whole-string path at the end, while 'en-' yields
            // just one element, 'en'.
            String[] comps = language.split("-");
            if (comps.length != 0) {
                // Only the first subtag goes to the constructor. The loop fills a slot only while
                // it is still null, so anything the constructor already put in a slot is kept.
                LanguageTag tag = new LanguageTag(comps[0]);

                // 4 chars starting upper-case: script; 2 upper-case letters or 3 digits: region; anything else: variant
                for(int i = 1; i < comps.length; ++i) {
                    // Subtags are read left to right, so position settles ties: in 'aa-Bbbb-Cccc'
                    // the first four-letter subtag becomes the script and the second one the
                    // variant.
                    String value = comps[i];
                    // Script test: exactly four characters with an upper-case first letter, such
                    // as 'Hans', 'Latn' or 'Piqd'. Only the first letter is checked, so an
                    // all-upper 'LATN' passes too. A second subtag of this shape goes to variant
                    // if that slot is free; otherwise it is dropped.
                    if (value.length() == 4 && Character.isUpperCase(value.charAt(0))) {
                        if (tag.script == null) {
                            tag.script = value;
                        } else if (tag.variant == null) {
                            tag.variant = value;
                        }
                    } else if (value.length() == 2 && Character.isUpperCase(value.charAt(0)) && Character.isUpperCase(value.charAt(1))) {
                        if (tag.region == null) {
                            tag.region = value;
                        } else if (tag.variant == null) {
                            tag.variant = value;
                        }
                    } else if (value.length() == 3 && Character.isDigit(value.charAt(0))) {
                        if (tag.region == null) {
                            tag.region = value;
                        }
                    } else if (tag.variant == null) {
                        tag.variant = value;
                    } else if (tag.extension == null) {
                        tag.extension = value;
                    }
                }

                // Both exits of parseLocale go through newLanguageItem. Every returned item
                // therefore carries resolved name and flag ids, with 0 where no map entry was
                // found.
                return newLanguageItem(tag);
            }
        }

        // Input that AppUtils.isBlank rejects, or that splits into nothing, is handed whole to the
        // constructor as the language, with no other subtags. A hyphen-only string is passed with
        // its hyphens intact.
        return newLanguageItem(new LanguageTag(language));
    }

    /**
     * Resolves display ids for a parsed tag. The name id is looked up first by the full toTag()
     * string, then by the bare language, and stays 0 if neither key exists. The flag id comes from
     * the tag's upper-cased region. When the region is missing or has no flag, the language's
     * default country from countryOfLanguage is tried instead; 0 means no flag.
     */
    private static LanguageItem newLanguageItem(LanguageTag tag) {
        String language = tag.language;
        String tagString = tag.toTag();
        int languageId = 0;
        Integer id;

        // The full tag string is tried first, so a regional entry wins over the generic entry for
        // the bare language whenever the rendered tag equals one of the map's keys.
        id = (Integer) languageNames.get(tagString);
        if (id != null) {
            languageId = id;
        } else {
            // Falls back to the bare language key. A tag whose full form has no entry but whose
            // language is 'ar' still gets the Arabic name id registered under 'ar'.
            id = (Integer) languageNames.get(language);
            if (id != null) {
                languageId = id;
            }
        }

        String country = tag.region;
        int nationId = 0;
        // The condition short-circuits, so the regionNames lookup runs only for a non-empty
        // region. A region that is absent from the map is treated like no region at all. Traced:
        // 'ar-TN' has region TN, which regionNames lacks, so the flag comes from
        // countryOfLanguage('ar'), which is SA. 'zh-TW' likewise falls back to CN.
        if (country == null || country.isEmpty() || (id = (Integer) regionNames.get(country.toUpperCase())) == null) {
            if (language != null && !language.isEmpty()) {
                // Only the language subtag is passed, not the full tag, so 'zh-Hans' resolves
                // through the 'zh' case to CN. When the language is null or empty this step is
                // skipped and nationId stays 0.
                country = countryOfLanguage(language);
                if (country != null && !country.isEmpty() && (id = (Integer) regionNames.get(country.toUpperCase())) != null) {
                    nationId = id;
                }
            }
        } else {
            // Reached only when the region was non-empty and found in regionNames, and id still
            // holds that lookup's result. For example, 'en-AU' takes the AU flag directly.
            nationId = id;
        }

        // A new LanguageItem is created on each call, so parsing the same string twice gives two
        // distinct objects. Callers that match items should compare code strings, as findLocale
        // does, not references.
        LanguageItem item = new LanguageItem();
        item.nameResId = languageId;
        item.flagResId = nationId;
        item.tag = tag;
        // code is the rendered tag, not the raw input string, and it is the value that
        // findLocale's first pass compares against.
        item.code = tag.toTag();
        return item;
    }

    // Default country of a language code, used to pick its flag
    private static String countryOfLanguage(String language) {
        // Callers must pass a non-null language, because isEmpty is called on it directly;
        // newLanguageItem checks for null before calling.
        if (!language.isEmpty()) {
            // Matching uses the lower-cased input, so 'FR' and 'fr' both give FR. Each case maps a
            // language subtag to the region code whose flag it shows, and newLanguageItem uses the
            // result only if regionNames has that code.
            switch(language.toLowerCase()) {
                case "sr-cyrl":
                case "sr-latn":
                case "sr":
                    // Serbian forms share RS. newLanguageItem passes only the language subtag, so
                    // a parsed 'sr-Latn' reaches this switch as plain 'sr'.
                    return "RS";
                case "zh-hans":
                case "zh-hant":
                case "bo":
                case "ug":
                case "zh":
                case "lzh":
                case "mww":
                case "yue":
                    return "CN";
                case "af":
                case "st":
                case "xh":
                case "zu":
                case "nso":
                    return "ZA";
                case "am":
                case "ti":
                    return "ET";
                case "ar":
                    return "SA";
                case "as":
                case "bn":
                case "gu":
                case "hi":
                case "kn":
                case "ks":
                case "ml":
                case "mr":
                case "or":
                case "pa":
                case "ta":
                case "te":
                case "bho":
                case "brx":
                case "doi":
                case "gom":
                case "hne":
                case "mai":
                case "mni":
                    return "IN";
                case "az":
                    return "AZ";
                case "ba":
                case "ru":
                case "tt":
                    return "RU";
                case "be":
                    return "BY";
                case "bg":
                    return "BG";
                case "bs":
                    return "BA";
                case "ca":
                case "es":
                case "eu":
                case "gl":
                    return "ES";
                case "cs":
                    return "CZ";
                case "cy":
                // 'en' maps to GB, so a bare 'en' item shows the GB flag while 'en-US' shows its
                // own US flag and never reaches this switch.
                case "en":
                    return "GB";
                case "da":
                case "fo":
                    return "DK";
                case "de":
                case "dsb":
                case "hsb":
                    return "DE";
                case "dv":
                    return "MV";
                case "el":
                    return "GR";
                case "et":
                    return "EE";
                case "fa":
                    return "IR";
                case "fi":
                    return "FI";
                case "fj":
                    return "FJ";
                case "fr":
                    return "FR";
                case "ga":
                    return "IE";
                case "ha":
                case "ig":
                case "yo":
                    return "NG";
                case "he":
                    return "IL";
                case "hr":
                    return "HR";
                case "ht":
                    return "HT";
                case "hu":
                    return "HU";
                case "hy":
                    return "AM";
                case "id":
                case "jv":
                    return "ID";
                case "is":
                    return "IS";
                case "it":
                    return "IT";
                case "iu":
                case "ikt":
                case "fr-ca":
                case "iu-latn":
                    return "CA";
                case "ja":
                    return "JP";
                case "ka":
                    return "GE";
                case "kk":
                    return "KZ";
                case "km":
                    return "KH";
                case "ko":
                    return "KR";
                case "ku":
                    return "IQ";
                case "ky":
                    return "KG";
                case "lb":
                    return "LU";
                case "ln":
                    return "CD";
                case "lo":
                    return "LA";
                case "lt":
                    return "LT";
                case "lv":
                    return "LV";
                case "mg":
                    return "MG";
                case "mi":
                    return "NZ";
                case "mk":
                    return "MK";
                case "mn":
                case "mn-Cyrl":
                case "mn-Mong":
                    return "MN";
                case "ms":
                    return "MY";
                case "mt":
                    return "MT";
                case "my":
                    return "MM";
                case "nb":
                    return "NO";
                case "ne":
                    return "NP";
                case "nl":
                    return "NL";
                case "pl":
                    return "PL";
                case "ps":
                case "prs":
                    return "AF";
                case "pt":
                    // 'pt' defaults to BR. 'pt-PT' has its own region PT in regionNames, so it
                    // never reaches this switch.
                    return "BR";
                case "ro":
                    return "RO";
                case "rw":
                    return "RW";
                case "sd":
                case "ur":
                    return "PK";
                case "si":
                    return "LK";
                case "sk":
                    return "SK";
                case "sl":
                    return "SI";
                case "sm":
                    return "WS";
                case "sn":
                    return "ZW";
                case "so":
                    return "SO";
                case "sq":
                    return "AL";
                case "sv":
                    return "SE";
                case "sw":
                    return "KE";
                case "th":
                    return "TH";
                case "tk":
                    return "TM";
                case "tn":
                    return "BW";
                case "to":
                    return "TO";
                case "tr":
                case "kmr":
                    return "TR";
                case "ty":
                    return "PF";
                case "uk":
                    return "UA";
                case "uz":
                    return "UZ";
                case "vi":
                    return "VN";
                case "fil":
                    return "PH";
                case "lug":
                    return "UG";
                case "nya":
                    return "MW";
                case "otq":
                case "yua":
                    return "MX";
                case "run":
                    return "BI";
                case "pt-pt":
                    return "PT";
                // An unknown language gives null, and newLanguageItem then leaves the flag id at
                // 0. For example, 'tlh' from 'tlh-Latn' has no case here.
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Finds the LanguageItem in list that matches a locale string, in three passes of decreasing
     * strictness. Each pass returns the first hit in list order: equal code, then equal freshly
     * rendered tag, then equal language subtag. The pass order matters: 'en-GB' matches its own
     * item in pass one when its code renders as en-GB, whereas the language pass alone would
     * return en-US, which comes before it in allLocales.
     */
    public static LanguageItem findLocale(String locale, List list) {
        if (locale != null && list != null) {
            Iterator iter = list.iterator();

            // Pass one compares the stored code strings. Each element is cast to LanguageItem and
            // item.code is read without a null check on the item.
            while(iter.hasNext()) {
                LanguageItem item = (LanguageItem)iter.next();
                if (locale.equals(item.code)) {
                    return item;
                }
            }

            // Pass two compares against tag.toTag() as rendered now, rather than the stored code,
            // and skips items that have no tag.
            iter = list.iterator();

            LanguageTag tag;
            while(iter.hasNext()) {
                LanguageItem item = (LanguageItem)iter.next();
                tag = item.tag;
                if (tag != null && locale.equals(tag.toTag())) {
                    return item;
                }
            }

            iter = list.iterator();

            while(iter.hasNext()) {
                LanguageItem item = (LanguageItem)iter.next();
                tag = item.tag;
                // Pass three: the request's language is the text before its first hyphen. 'pt-AO'
                // gives 'pt', which matches the first item whose tag language is 'pt', and that is
                // pt-BR in allLocales because it comes before pt-PT.
                String localeLanguage = locale.split("-")[0];
                if (tag != null && localeLanguage.equals(tag.language)) {
                    return item;
                }
            }
        }

        // Returns null when locale or list was null, or when no pass found a match.
        return null;
    }

    /**
     * Returns the region locales whose language subtag equals the language of at least one
     * fallback locale, in regionLocales order, each added at most once. Traced through the static
     * lists: 'zh-CN' is kept because the fallback 'zh-Hans' has language zh, and 'as-IN' is kept
     * via 'as'. 'wuu-CN', 'eu-ES' and 'jv-ID' are dropped because no fallback item has those
     * languages.
     */
    public static ArrayList filterFallbackLocales() {
        ArrayList result = new ArrayList();
        // Both lists are iterated as copies, so the shared static lists are never modified here.
        // The LanguageItem objects inside are the same instances, not clones.
        ArrayList copyRegionLocales = getRegionLocales();
        ArrayList allFallbackLocales = new ArrayList(fallbackLocales);
        Iterator iter = copyRegionLocales.iterator();

        while(iter.hasNext()) {
            LanguageItem item = (LanguageItem)iter.next();
            LanguageTag tag = item.tag;
            Iterator iter2 = allFallbackLocales.iterator();

            while(iter2.hasNext()) {
                LanguageItem fallbackItem = (LanguageItem)iter2.next();
                LanguageTag fallbackTag = fallbackItem.tag;
                // On the region side the tag and its language must be non-null, because equals is
                // called on that language. A null language on the fallback side simply fails to
                // match.
                if (tag.language.equals(fallbackTag.language)) {
                    result.add(item);
                    // Stops at the first matching fallback, so a region locale is added only once
                    // even when several fallback items share its language. For example, 'fr-FR'
                    // matches both 'fr' and 'fr-ca' but appears once in the result.
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Returns a new ArrayList holding the same LanguageItem references. Callers may reorder or
     * trim the list freely, but changing an item's fields changes the shared item too.
     */
    public static ArrayList getRegionLocales() {
        return new ArrayList(regionLocales);
    }

    /**
     * Maps a locale string to a voice identifier. It tries, in order: an exact voiceNames key;
     * three hard-coded aliases; then the closest item in allLocales from findLocale, looked up
     * first by its rendered tag and then by its bare language. Null or empty input, or no hit at
     * any step, returns null. For example, 'en-JM' has no key, findLocale's language pass lands on
     * en-US, and both 'en-US' and 'en' map to the same voice.
     */
    public static String getVoiceName(String locale) {
        if (locale != null && !locale.isEmpty()) {
            // The exact, case-sensitive lookup comes first, so 'ta-LK' returns its own voice
            // before any broader matching is tried.
            String voice = (String)voiceNames.get(locale);
            if (voice != null) {
                return voice;
            }

            // 'cn' is not a voiceNames key, and findLocale could not resolve it because no item in
            // allLocales has language 'cn'. It is therefore routed to the zh-CN voice explicitly.
            if (locale.equals("cn")) {
                return (String)voiceNames.get("zh-CN");
            }

            if (locale.equals("zh-Hans")) {
                return (String)voiceNames.get("zh-CN");
            }

            if (locale.equals("zh-Hant")) {
                return (String)voiceNames.get("zh-TW");
            }

            // allLocales holds only region locales. A bare language such as 'as', which has no
            // voice key, resolves through findLocale's language pass to the as-IN item, and that
            // item's rendered tag is then tried as a key.
            LanguageItem item = findLocale(locale, allLocales);
            if (item != null) {
                LanguageTag tag = item.tag;
                if (tag != null) {
                    voice = (String)voiceNames.get(tag.toTag());
                    if (voice != null) {
                        return voice;
                    }

                    // Tries the matched item's bare-language key when its rendered tag has no
                    // voice. A language whose voice is stored only under a regional key, such as
                    // 'as', gets nothing from this step.
                    voice = (String)voiceNames.get(tag.language);
                    if (voice != null) {
                        return voice;
                    }
                }
            }
        }

        // Returns null for null or empty input, and for any locale that no step above could map.
        return null;
    }

    /**
     * Fills languageNames with display-name string ids and regionNames with flag drawable ids. It
     * only puts entries, so calling it again rewrites the same values without clearing anything.
     * It must run before any parseLocale call, because newLanguageItem reads both maps while
     * parsing and stores the resulting ids in each item.
     */
    public static void initLanguageNames() {
        // 中文
        languageNames.put("zh", R.string.ysai_language_chinese);
        languageNames.put("zh-Hans", R.string.ysai_language_zh_hans);
        languageNames.put("zh-Hant", R.string.ysai_language_zh_hant);

        languageNames.put("zh-TW", R.string.ysai_language_zh_TW);
        // zh-CN and zh-HK reuse the script-form name ids, so those region items carry the same
        // labels as zh-Hans and zh-Hant; zh-TW has its own id.
        languageNames.put("zh-CN", R.string.ysai_language_zh_hans);
        languageNames.put("zh-HK", R.string.ysai_language_zh_hant);

        // Dialect keys carry a lower-case third subtag. They match only if the rendered tag
        // reproduces that variant in the same spelling; otherwise the item falls back to the name
        // under 'zh'.
        languageNames.put("wuu-CN", R.string.ysai_language_wuu_cn);
        languageNames.put("zh-CN-shandong", R.string.ysai_language_zh_cn_shandong);
        languageNames.put("zh-CN-sichuan", R.string.ysai_language_zh_cn_sichuan);

        languageNames.put("yue", R.string.ysai_cn_cantonese);
        // parseLocale does not split on underscores, so 'cn_cantonese' would be carried whole as
        // the language and matched by the bare-language lookup.
        languageNames.put("cn_cantonese", R.string.ysai_cn_cantonese);

        // 美国英语
        languageNames.put("en", R.string.ysai_language_english);
        // Each regional English entry gets its own name id. A region not listed here, such as
        // 'en-JM', is labelled with the generic 'en' name.
        languageNames.put("en-US", R.string.ysai_language_en_us);

        languageNames.put("en-GB", R.string.ysai_language_en_gb);
        languageNames.put("en-AU", R.string.ysai_language_en_au);
        languageNames.put("en-CA", R.string.ysai_language_en_ca);
        languageNames.put("en-GH", R.string.ysai_language_en_gh);
        languageNames.put("en-HK", R.string.ysai_language_en_hk);
        languageNames.put("en-IE", R.string.ysai_language_en_ie);
        languageNames.put("en-IN", R.string.ysai_language_en_in);
        languageNames.put("en-KE", R.string.ysai_language_en_ke);
        languageNames.put("en-NG", R.string.ysai_language_en_ng);
        languageNames.put("en-NZ", R.string.ysai_language_en_nz);
        languageNames.put("en-PH", R.string.ysai_language_en_ph);
        languageNames.put("en-SG", R.string.ysai_language_en_sg);
        languageNames.put("en-TZ", R.string.ysai_language_en_tz);
        languageNames.put("en-ZA", R.string.ysai_language_en_za);

        languageNames.put("ja", R.string.ysai_language_japanese);
        languageNames.put("ko", R.string.ysai_language_korean);

        // 西班牙语
        languageNames.put("es", R.string.ysai_language_spanish);
        languageNames.put("es-AR", R.string.ysai_language_es_ar);
        languageNames.put("es-BO", R.string.ysai_language_es_bo);
        languageNames.put("es-CL", R.string.ysai_language_es_cl);
        languageNames.put("es-CO", R.string.ysai_language_es_co);
        languageNames.put("es-CR", R.string.ysai_language_es_cr);
        languageNames.put("es-CU", R.string.ysai_language_es_cu);
        languageNames.put("es-DO", R.string.ysai_language_es_do);
        languageNames.put("es-EC", R.string.ysai_language_es_ec);
        // 'es-ES' shares the generic Spanish id, so the es-ES region item and the bare 'es' item
        // show the same label. fr-FR, de-DE, ar-SA and pt-BR below follow the same pattern.
        languageNames.put("es-ES", R.string.ysai_language_spanish);
        languageNames.put("es-GQ", R.string.ysai_language_es_gq);
        languageNames.put("es-GT", R.string.ysai_language_es_gt);
        languageNames.put("es-HN", R.string.ysai_language_es_hn);
        languageNames.put("es-MX", R.string.ysai_language_es_mx);
        languageNames.put("es-NI", R.string.ysai_language_es_ni);
        languageNames.put("es-PA", R.string.ysai_language_es_pa);
        languageNames.put("es-PE", R.string.ysai_language_es_pe);
        languageNames.put("es-PR", R.string.ysai_language_es_pr);
        languageNames.put("es-PY", R.string.ysai_language_es_py);
        languageNames.put("es-SV", R.string.ysai_language_es_sv);
        languageNames.put("es-US", R.string.ysai_language_es_us);
        languageNames.put("es-UY", R.string.ysai_language_es_uy);
        languageNames.put("es-VE", R.string.ysai_language_es_ve);

        languageNames.put("fr", R.string.ysai_language_french);
        languageNames.put("fr-FR", R.string.ysai_language_french);
        languageNames.put("fr-BE", R.string.ysai_language_fr_be);
        languageNames.put("fr-CH", R.string.ysai_language_fr_ch);

        languageNames.put("de", R.string.ysai_language_german);
        languageNames.put("de-AT", R.string.ysai_language_de_at);
        languageNames.put("de-CH", R.string.ysai_language_de_ch);
        languageNames.put("de-DE", R.string.ysai_language_german);

        languageNames.put("ru", R.string.ysai_language_russian);

        // 阿拉伯语
        languageNames.put("ar", R.string.ysai_language_arabic);
        languageNames.put("ar-AE", R.string.ysai_language_ar_ae);
        languageNames.put("ar-BH", R.string.ysai_language_ar_bh);
        languageNames.put("ar-DZ", R.string.ysai_language_ar_dz);
        languageNames.put("ar-EG", R.string.ysai_language_ar_eg);
        languageNames.put("ar-IL", R.string.ysai_language_ar_il);
        languageNames.put("ar-IQ", R.string.ysai_language_ar_iq);
        languageNames.put("ar-JO", R.string.ysai_language_ar_jo);
        languageNames.put("ar-KW", R.string.ysai_language_ar_kw);
        languageNames.put("ar-LB", R.string.ysai_language_ar_lb);
        languageNames.put("ar-LY", R.string.ysai_language_ar_ly);
        languageNames.put("ar-MA", R.string.ysai_language_ar_ma);
        languageNames.put("ar-OM", R.string.ysai_language_ar_om);
        languageNames.put("ar-PS", R.string.ysai_language_ar_ps);
        languageNames.put("ar-QA", R.string.ysai_language_ar_qa);
        languageNames.put("ar-SA", R.string.ysai_language_arabic);
        languageNames.put("ar-SY", R.string.ysai_language_ar_sy);
        languageNames.put("ar-TN", R.string.ysai_language_ar_tn);
        languageNames.put("ar-YE", R.string.ysai_language_ar_ye);

        languageNames.put("it", R.string.ysai_language_italian);
        languageNames.put("it-CH", R.string.ysai_language_it_ch);
        languageNames.put("pt", R.string.ysai_language_portuguese);
        languageNames.put("pt-BR", R.string.ysai_language_portuguese);
        languageNames.put("tr", R.string.ysai_language_turkish);
        languageNames.put("vi", R.string.ysai_language_vietnamese);
        languageNames.put("th", R.string.ysai_language_thai);
        languageNames.put("hi", R.string.ysai_language_hindi);
        languageNames.put("id", R.string.ysai_language_indonesian);
        languageNames.put("pl", R.string.ysai_language_polish);
        languageNames.put("nl", R.string.ysai_language_dutch);
        languageNames.put("nl-BE", R.string.ysai_language_nl_be);
        languageNames.put("sv", R.string.ysai_language_swedish);
        languageNames.put("da", R.string.ysai_language_danish);
        languageNames.put("fi", R.string.ysai_language_finnish);
        languageNames.put("nb", R.string.ysai_language_bokmal_norwegian);
        languageNames.put("cs", R.string.ysai_language_czech);
        languageNames.put("hu", R.string.ysai_language_hungarian);
        languageNames.put("ro", R.string.ysai_language_romanian);
        languageNames.put("el", R.string.ysai_language_greek);
        languageNames.put("he", R.string.ysai_language_hebrew);
        languageNames.put("uk", R.string.ysai_language_ukrainian);
        languageNames.put("bg", R.string.ysai_language_bulgarian);
        languageNames.put("hr", R.string.ysai_language_croatian);
        languageNames.put("sk", R.string.ysai_language_slovak);
        languageNames.put("sl", R.string.ysai_language_slovenian);
        languageNames.put("et", R.string.ysai_language_et);
        languageNames.put("lv", R.string.ysai_language_latvian);
        languageNames.put("lt", R.string.ysai_language_lithuanian);
        languageNames.put("ca", R.string.ysai_language_catalan);
        languageNames.put("ms", R.string.ysai_language_malay);
        languageNames.put("ta", R.string.ysai_language_tamil);
        languageNames.put("te", R.string.ysai_language_telugu);
        languageNames.put("bn", R.string.ysai_language_bengali);
        languageNames.put("gu", R.string.ysai_language_gu);
        languageNames.put("kn", R.string.ysai_language_kn);
        languageNames.put("ml", R.string.ysai_language_malayalam);
        languageNames.put("mr", R.string.ysai_language_marathi);
        languageNames.put("pa", R.string.ysai_language_pa);
        languageNames.put("ur", R.string.ysai_language_urdu);
        languageNames.put("fa", R.string.ysai_language_persian);
        languageNames.put("af", R.string.ysai_language_afrikaans);
        languageNames.put("am", R.string.ysai_language_amharic);
        languageNames.put("az", R.string.ysai_language_azerbaijani);
        languageNames.put("bs", R.string.ysai_language_bs);
        languageNames.put("cy", R.string.ysai_language_cy);
        languageNames.put("ga", R.string.ysai_language_ga);
        languageNames.put("gl", R.string.ysai_language_gl);
        languageNames.put("is", R.string.ysai_language_icelandic);
        languageNames.put("ka", R.string.ysai_language_georgian);
        languageNames.put("kk", R.string.ysai_language_kazakh);
        languageNames.put("km", R.string.ysai_language_khmer);
        languageNames.put("lo", R.string.ysai_language_lao);
        languageNames.put("mk", R.string.ysai_language_mk);
        languageNames.put("mt", R.string.ysai_language_mt);
        languageNames.put("ne", R.string.ysai_language_nepali);
        languageNames.put("si", R.string.ysai_language_sinhalese);
        languageNames.put("sw", R.string.ysai_language_swahili);
        languageNames.put("uz", R.string.ysai_language_uzbek);

        //自增语言名字
        languageNames.put("as", R.string.ysai_language_as);
        // More base languages and script forms follow, keyed in their tag spelling, such as
        // 'iu-Latn', 'mn-Cyrl' and the Serbian script forms.
        languageNames.put("ba", R.string.ysai_language_ba);
        languageNames.put("be", R.string.ysai_language_be);
        languageNames.put("bo", R.string.ysai_language_bo);
        languageNames.put("eu", R.string.ysai_language_eu);
        languageNames.put("fil", R.string.ysai_language_fil);
        languageNames.put("fj", R.string.ysai_language_fj);
        languageNames.put("fo", R.string.ysai_language_fo);
        languageNames.put("fr-CA", R.string.ysai_language_fr_ca);
        languageNames.put("ha", R.string.ysai_language_hausa);
        languageNames.put("hy", R.string.ysai_language_armenian);
        languageNames.put("ig", R.string.ysai_language_ig);
        languageNames.put("iu", R.string.ysai_language_iu);
        languageNames.put("iu-Latn", R.string.ysai_language_iu_latn);
        languageNames.put("jv", R.string.ysai_language_javanese);
        languageNames.put("kmr", R.string.ysai_language_kmr);
        languageNames.put("ku", R.string.ysai_language_ku);
        languageNames.put("ky", R.string.ysai_language_ky);
        languageNames.put("lb", R.string.ysai_language_lb);
        languageNames.put("ln", R.string.ysai_language_ln);
        languageNames.put("lzh", R.string.ysai_language_lzh);
        languageNames.put("mg", R.string.ysai_language_mg);
        languageNames.put("mi", R.string.ysai_language_mi);
        languageNames.put("mn-Cyrl", R.string.ysai_language_mn_cyrl);
        languageNames.put("mn-Mong", R.string.ysai_language_mn_mong);
        languageNames.put("my", R.string.ysai_language_burmese);
        languageNames.put("or", R.string.ysai_language_or);
        languageNames.put("prs", R.string.ysai_language_prs);
        languageNames.put("ps", R.string.ysai_language_pashto);
        languageNames.put("pt-PT", R.string.ysai_language_pt_pt);
        languageNames.put("sq", R.string.ysai_language_sq);
        languageNames.put("sr-Cyrl", R.string.ysai_language_sr_cyrl);
        languageNames.put("sr-Latn", R.string.ysai_language_sr_latn);
        languageNames.put("so", R.string.ysai_language_so);
        languageNames.put("ti", R.string.ysai_language_ti);
        languageNames.put("tk", R.string.ysai_language_turkmen);
        languageNames.put("tlh-Latn", R.string.ysai_language_tlh_latn);
        languageNames.put("tlh-Piqd", R.string.ysai_language_tlh_piqd);
        languageNames.put("tt", R.string.ysai_language_tt);
        languageNames.put("ty", R.string.ysai_language_ty);
        languageNames.put("ug", R.string.ysai_language_ug);
        languageNames.put("xh", R.string.ysai_language_xh);
        languageNames.put("yo", R.string.ysai_language_yo);
        languageNames.put("yua", R.string.ysai_language_yua);
        languageNames.put("zu", R.string.ysai_language_zulu);

        // Lower-case twins of fr-CA and pt-PT. HashMap keys are case-sensitive, and the fallback
        // list parses 'fr-ca' and 'pt-pt', whose lower-case second subtag becomes a variant rather
        // than a region. A lookup for those items therefore needs this spelling, or it falls back
        // to the plain 'fr' or 'pt' name.
        languageNames.put("fr-ca", R.string.ysai_language_fr_ca);
        languageNames.put("pt-pt", R.string.ysai_language_pt_pt);

        languageNames.put("bho", R.string.ysai_language_bho);
        languageNames.put("brx", R.string.ysai_language_brx);
        languageNames.put("doi", R.string.ysai_language_doi);
        languageNames.put("dsb", R.string.ysai_language_dsb);
        languageNames.put("dv", R.string.ysai_language_dv);
        languageNames.put("gom", R.string.ysai_language_gom);
        languageNames.put("hne", R.string.ysai_language_hne);
        languageNames.put("hsb", R.string.ysai_language_hsb);
        languageNames.put("ht", R.string.ysai_language_ht);
        languageNames.put("ikt", R.string.ysai_language_ikt);
        languageNames.put("ks", R.string.ysai_language_ks);
        languageNames.put("lug", R.string.ysai_language_lug);
        languageNames.put("mai", R.string.ysai_language_mai);
        languageNames.put("mni", R.string.ysai_language_mni);
        languageNames.put("mww", R.string.ysai_language_mww);
        languageNames.put("nso", R.string.ysai_language_nso);
        languageNames.put("nya", R.string.ysai_language_nya);
        languageNames.put("otq", R.string.ysai_language_otq);
        languageNames.put("run", R.string.ysai_language_run);
        languageNames.put("rw", R.string.ysai_language_rw);
        languageNames.put("sd", R.string.ysai_language_sd);
        languageNames.put("sm", R.string.ysai_language_sm);
        languageNames.put("sn", R.string.ysai_language_sn);
        languageNames.put("st", R.string.ysai_language_st);
        languageNames.put("tn", R.string.ysai_language_tn);
        languageNames.put("to", R.string.ysai_language_to);

        //区域需要
        languageNames.put("af-ZA", R.string.ysai_language_afrikaans);
        // Region forms used by regionLocales, mostly sharing the base language's name id, as
        // 'af-ZA' and 'af' do. Locales in regionLocales without an entry here, such as 'el-GR',
        // 'ne-NP' or 'ta-IN', take the name stored under their bare language.
        languageNames.put("am-ET", R.string.ysai_language_amharic);
        languageNames.put("az-AZ", R.string.ysai_language_azerbaijani);
        languageNames.put("bg-BG", R.string.ysai_language_bulgarian);
        languageNames.put("bn-IN", R.string.ysai_language_bengali);
        languageNames.put("ca-ES", R.string.ysai_language_catalan);
        languageNames.put("cs-CZ", R.string.ysai_language_czech);
        languageNames.put("cy-GB", R.string.ysai_language_cy);
        languageNames.put("da-DK", R.string.ysai_language_danish);
        languageNames.put("et-EE", R.string.ysai_language_et);
        languageNames.put("eu-ES", R.string.ysai_language_eu);
        languageNames.put("fa-IR", R.string.ysai_language_persian);
        languageNames.put("fi-FI", R.string.ysai_language_finnish);
        languageNames.put("fil-PH", R.string.ysai_language_fil);
        languageNames.put("ga-IE", R.string.ysai_language_ga);
        languageNames.put("gl-ES", R.string.ysai_language_gl);
        languageNames.put("he-IL", R.string.ysai_language_hebrew);
        languageNames.put("hi-IN", R.string.ysai_language_hindi);
        languageNames.put("hr-HR", R.string.ysai_language_croatian);
        languageNames.put("hu-HU", R.string.ysai_language_hungarian);
        languageNames.put("hy-AM", R.string.ysai_language_armenian);
        languageNames.put("id-ID", R.string.ysai_language_indonesian);
        languageNames.put("is-IS", R.string.ysai_language_icelandic);
        languageNames.put("it-IT", R.string.ysai_language_italian);
        languageNames.put("ja-JP", R.string.ysai_language_japanese);
        languageNames.put("jv-ID", R.string.ysai_language_javanese);
        languageNames.put("ka-GE", R.string.ysai_language_georgian);
        languageNames.put("kk-KZ", R.string.ysai_language_kazakh);
        languageNames.put("ko-KR", R.string.ysai_language_korean);
        languageNames.put("lo-LA", R.string.ysai_language_lao);
        languageNames.put("lt-LT", R.string.ysai_language_lithuanian);
        languageNames.put("lv-LV", R.string.ysai_language_latvian);
        languageNames.put("mk-MK", R.string.ysai_language_mk);
        languageNames.put("ml-IN", R.string.ysai_language_malayalam);
        languageNames.put("mn-MN", R.string.ysai_language_mn_mn);
        languageNames.put("mr-IN", R.string.ysai_language_marathi);
        languageNames.put("ms-MY", R.string.ysai_language_malay);
        languageNames.put("mt-MT", R.string.ysai_language_mt);
        languageNames.put("my-MM", R.string.ysai_language_burmese);
        languageNames.put("nb-NO", R.string.ysai_language_bokmal_norwegian);
        languageNames.put("nl-NL", R.string.ysai_language_dutch);
        languageNames.put("pl-PL", R.string.ysai_language_polish);
        languageNames.put("ps-AF", R.string.ysai_language_pashto);
        languageNames.put("ro-RO", R.string.ysai_language_romanian);
        languageNames.put("ru-RU", R.string.ysai_language_russian);
        languageNames.put("sk-SK", R.string.ysai_language_slovak);
        languageNames.put("sl-SI", R.string.ysai_language_slovenian);
        languageNames.put("so-SO", R.string.ysai_language_so);
        languageNames.put("sq-AL", R.string.ysai_language_sq);
        languageNames.put("sr-RS", R.string.ysai_language_serbian);
        languageNames.put("sv-SE", R.string.ysai_language_swedish);
        // Swahili is split by region: sw-KE and sw-TZ get separate ids, while plain 'sw' keeps the
        // generic one.
        languageNames.put("sw-KE", R.string.ysai_language_sw_ke);
        languageNames.put("sw-TZ", R.string.ysai_language_sw_tz);
        languageNames.put("th-TH", R.string.ysai_language_thai);
        languageNames.put("tr-TR", R.string.ysai_language_turkish);
        languageNames.put("uk-UA", R.string.ysai_language_ukrainian);
        languageNames.put("ur-IN", R.string.ysai_language_urdu);
        languageNames.put("uz-UZ", R.string.ysai_language_uzbek);
        languageNames.put("vi-VN", R.string.ysai_language_vietnamese);
        languageNames.put("zu-ZA", R.string.ysai_language_zulu);

        // These keys act as the bare-language fallback for tags whose full form has no entry. A
        // parsed 'su-ID' would fall back to the 'su' name.
        languageNames.put("kka", R.string.ysai_language_kazakh);
        languageNames.put("tl", R.string.ysai_language_tagalog);
        languageNames.put("sr", R.string.ysai_language_serbian);
        languageNames.put("su", R.string.ysai_language_sundanese);
        languageNames.put("tg", R.string.ysai_language_tajik);
        languageNames.put("mn", R.string.ysai_language_inner_mongolian);

        // Flag drawables keyed by upper-case region code. A region in regionLocales with no entry
        // here, such as TW, TN, YE, DZ or MA, makes newLanguageItem use the language's default
        // country instead, so 'ar-YE' shows the SA flag.
        regionNames.put("CN", R.drawable.ic_country_cn);
        regionNames.put("HK", R.drawable.ic_country_hk);
        regionNames.put("AU", R.drawable.ic_country_au);
        regionNames.put("CA", R.drawable.ic_country_ca);
        regionNames.put("GB", R.drawable.ic_country_gb);
        regionNames.put("GH", R.drawable.ic_country_gh);
        regionNames.put("IE", R.drawable.ic_country_ie);
        regionNames.put("IN", R.drawable.ic_country_in);
        regionNames.put("KE", R.drawable.ic_country_ke);
        regionNames.put("NG", R.drawable.ic_country_ng);
        regionNames.put("NZ", R.drawable.ic_country_nz);
        regionNames.put("PH", R.drawable.ic_country_ph);
        regionNames.put("SG", R.drawable.ic_country_sg);
        regionNames.put("TZ", R.drawable.ic_country_tz);
        regionNames.put("US", R.drawable.ic_country_us);
        regionNames.put("ZA", R.drawable.ic_country_za);
        regionNames.put("AR", R.drawable.ic_country_ar);
        regionNames.put("BO", R.drawable.ic_country_bo);
        regionNames.put("CL", R.drawable.ic_country_cl);
        regionNames.put("CO", R.drawable.ic_country_co);
        regionNames.put("CR", R.drawable.ic_country_cr);
        regionNames.put("CU", R.drawable.ic_country_cu);
        regionNames.put("DO", R.drawable.ic_country_do);
        regionNames.put("EC", R.drawable.ic_country_ec);
        regionNames.put("ES", R.drawable.ic_country_es);
        regionNames.put("GQ", R.drawable.ic_country_gq);
        regionNames.put("GT", R.drawable.ic_country_gt);
        regionNames.put("HN", R.drawable.ic_country_hn);
        regionNames.put("MX", R.drawable.ic_country_mx);
        regionNames.put("NI", R.drawable.ic_country_ni);
        regionNames.put("PA", R.drawable.ic_country_pa);
        regionNames.put("PE", R.drawable.ic_country_pe);
        regionNames.put("PR", R.drawable.ic_country_pr);
        regionNames.put("PY", R.drawable.ic_country_py);
        regionNames.put("SV", R.drawable.ic_country_sv);
        regionNames.put("UY", R.drawable.ic_country_uy);
        regionNames.put("VE", R.drawable.ic_country_ve);
        regionNames.put("AE", R.drawable.ic_country_ae);
        regionNames.put("BH", R.drawable.ic_country_bh);
        regionNames.put("EG", R.drawable.ic_country_eg);
        regionNames.put("IL", R.drawable.ic_country_il);
        regionNames.put("IQ", R.drawable.ic_country_iq);
        regionNames.put("JO", R.drawable.ic_country_jo);
        regionNames.put("KW", R.drawable.ic_country_kw);
        regionNames.put("LB", R.drawable.ic_country_lb);
        regionNames.put("LY", R.drawable.ic_country_ly);
        regionNames.put("OM", R.drawable.ic_country_om);
        regionNames.put("PS", R.drawable.ic_country_ps);
        regionNames.put("QA", R.drawable.ic_country_qa);
        regionNames.put("SA", R.drawable.ic_country_sa);
        regionNames.put("SY", R.drawable.ic_country_sy);
        regionNames.put("AT", R.drawable.ic_country_at);
        regionNames.put("CH", R.drawable.ic_country_ch);
        regionNames.put("DE", R.drawable.ic_country_de);
        regionNames.put("AF", R.drawable.ic_country_af);
        regionNames.put("AL", R.drawable.ic_country_al);
        regionNames.put("AM", R.drawable.ic_country_am);
        regionNames.put("AZ", R.drawable.ic_country_az);
        regionNames.put("BG", R.drawable.ic_country_bg);
        regionNames.put("BR", R.drawable.ic_country_br);
        regionNames.put("CZ", R.drawable.ic_country_cz);
        regionNames.put("DK", R.drawable.ic_country_dk);
        regionNames.put("EE", R.drawable.ic_country_ee);
        regionNames.put("ET", R.drawable.ic_country_et);
        regionNames.put("FI", R.drawable.ic_country_fi);
        regionNames.put("FR", R.drawable.ic_country_fr);
        regionNames.put("GE", R.drawable.ic_country_ge);
        regionNames.put("GR", R.drawable.ic_country_gr);
        regionNames.put("HR", R.drawable.ic_country_hr);
        regionNames.put("HU", R.drawable.ic_country_hu);
        regionNames.put("ID", R.drawable.ic_country_id);
        regionNames.put("IR", R.drawable.ic_country_ir);
        regionNames.put("IS", R.drawable.ic_country_is);
        regionNames.put("IT", R.drawable.ic_country_it);
        regionNames.put("JP", R.drawable.ic_country_jp);
        regionNames.put("KH", R.drawable.ic_country_kh);
        regionNames.put("KR", R.drawable.ic_country_kr);
        regionNames.put("KZ", R.drawable.ic_country_kz);
        regionNames.put("LA", R.drawable.ic_country_la);
        regionNames.put("LK", R.drawable.ic_country_lk);
        regionNames.put("LT", R.drawable.ic_country_lt);
        regionNames.put("LV", R.drawable.ic_country_lv);
        regionNames.put("MK", R.drawable.ic_country_mk);
        regionNames.put("MM", R.drawable.ic_country_mm);
        regionNames.put("MN", R.drawable.ic_country_mn);
        regionNames.put("MT", R.drawable.ic_country_mt);
        regionNames.put("MY", R.drawable.ic_country_my);
        regionNames.put("NL", R.drawable.ic_country_nl);
        regionNames.put("NO", R.drawable.ic_country_no);
        regionNames.put("PK", R.drawable.ic_country_pk);
        regionNames.put("PL", R.drawable.ic_country_pl);
        regionNames.put("PT", R.drawable.ic_country_pt);
        regionNames.put("RO", R.drawable.ic_country_ro);
        regionNames.put("RS", R.drawable.ic_country_rs);
        regionNames.put("RU", R.drawable.ic_country_ru);
        regionNames.put("SE", R.drawable.ic_country_se);
        regionNames.put("SI", R.drawable.ic_country_si);
        regionNames.put("SK", R.drawable.ic_country_sk);
        regionNames.put("SO", R.drawable.ic_country_so);
        regionNames.put("TH", R.drawable.ic_country_th);
        regionNames.put("TR", R.drawable.ic_country_tr);
        regionNames.put("UA", R.drawable.ic_country_ua);
        regionNames.put("UZ", R.drawable.ic_country_uz);
        regionNames.put("VN", R.drawable.ic_country_vn);
        regionNames.put("BY", R.drawable.ic_country_by);
        regionNames.put("BA", R.drawable.ic_country_ba);
        regionNames.put("MV", R.drawable.ic_country_mv);
        regionNames.put("FJ", R.drawable.ic_country_fj);
        regionNames.put("KG", R.drawable.ic_country_kg);
        regionNames.put("KI", R.drawable.ic_country_ki);
        regionNames.put("MH", R.drawable.ic_country_mh);
        regionNames.put("HT", R.drawable.ic_country_ht);
        regionNames.put("KY", R.drawable.ic_country_ky);
        regionNames.put("SB", R.drawable.ic_country_sb);
        regionNames.put("TO", R.drawable.ic_country_to);
        regionNames.put("VU", R.drawable.ic_country_vu);
        regionNames.put("WS", R.drawable.ic_country_ws);
        regionNames.put("LU", R.drawable.ic_country_lu);
        regionNames.put("CD", R.drawable.ic_country_cd);
        regionNames.put("MZ", R.drawable.ic_country_mz);
        regionNames.put("UG", R.drawable.ic_country_ug);
        regionNames.put("ZM", R.drawable.ic_country_zm);
        regionNames.put("ZW", R.drawable.ic_country_zw);
        regionNames.put("MG", R.drawable.ic_country_mg);
        regionNames.put("MW", R.drawable.ic_country_mw);
        regionNames.put("AQ", R.drawable.ic_country_aq);
        regionNames.put("TM", R.drawable.ic_country_tm);
        regionNames.put("BW", R.drawable.ic_country_bw);
        regionNames.put("PF", R.drawable.ic_country_pf);
        regionNames.put("NP", R.drawable.ic_country_np);
        regionNames.put("SZ", R.drawable.ic_country_sz);
        regionNames.put("BI", R.drawable.ic_country_bi);
        regionNames.put("RW", R.drawable.ic_country_rw);
    }

    static {
        // The order inside this block matters. The maps are created and filled before any
        // parseLocale call, because newLanguageItem reads languageNames and regionNames while
        // parsing and stores the ids in each item. Parsing first would fail on a still-null map.
        languages = new ArrayList();
        regionLocales = new ArrayList();
        allLocales = new ArrayList();
        fallbackLocales = new ArrayList();
        languageNames = new HashMap();
        regionNames = new HashMap();
        voiceNames = new HashMap();
        // Must run before the lists below are built. parseLocale does not read voiceNames, so
        // filling that map can sit anywhere before getVoiceName is used.
        initLanguageNames();
        // Voice identifiers per locale key. Several keys can share one voice, as 'zh-CN' and
        // 'zh-Hans' do, and each bare language key points at one chosen region's voice. So
        // getVoiceName('pt') returns the pt-BR voice, not the pt-PT one.
        voiceNames.put("zh-CN", "zh-CN-XiaoxiaoNeural");
        voiceNames.put("zh-Hans", "zh-CN-XiaoxiaoNeural");
        voiceNames.put("zh-TW", "zh-TW-HsiaoChenNeural");
        voiceNames.put("zh-Hant", "zh-TW-HsiaoChenNeural");
        voiceNames.put("zh-HK", "zh-HK-HiuMaanNeural");
        // 'yue' maps to the zh-HK voice, while 'yue-CN' and 'cn_cantonese' map to a yue-CN voice.
        // The bare key and the regional key of one language need not agree.
        voiceNames.put("yue", "zh-HK-HiuMaanNeural");
        voiceNames.put("yue-CN", "yue-CN-XiaoMinNeural");
        voiceNames.put("cn_cantonese", "yue-CN-XiaoMinNeural");
        voiceNames.put("wuu-CN", "wuu-CN-XiaotongNeural");
        // Dialect keys mix cases, as in 'zh-CN-GUANGXI' and 'zh-CN-henan'. Lookups are exact, so a
        // caller must pass the same spelling to hit them directly.
        voiceNames.put("zh-CN-GUANGXI", "zh-CN-guangxi-YunqiNeural");
        voiceNames.put("zh-CN-henan", "zh-CN-henan-YundengNeural");
        voiceNames.put("zh-CN-liaoning", "zh-CN-liaoning-XiaobeiNeural");
        voiceNames.put("zh-CN-shaanxi", "zh-CN-shaanxi-XiaoniNeural");
        voiceNames.put("zh-CN-shandong", "zh-CN-shandong-YunxiangNeural");
        voiceNames.put("zh-CN-sichuan", "zh-CN-sichuan-YunxiNeural");
        // 'en' resolves to the en-US voice. getVoiceName's fallback also lands there for English
        // regions that have no key of their own.
        voiceNames.put("en-US", "en-US-AvaMultilingualNeural");
        voiceNames.put("en", "en-US-AvaMultilingualNeural");
        voiceNames.put("en-AU", "en-AU-NatashaNeural");
        voiceNames.put("en-CA", "en-CA-ClaraNeural");
        voiceNames.put("en-GB", "en-GB-SoniaNeural");
        voiceNames.put("en-HK", "en-HK-YanNeural");
        voiceNames.put("en-IE", "en-IE-EmilyNeural");
        voiceNames.put("en-IN", "en-IN-AartiIndicNeural");
        voiceNames.put("en-KE", "en-KE-AsiliaNeural");
        voiceNames.put("en-NG", "en-NG-EzinneNeural");
        voiceNames.put("en-NZ", "en-NZ-MollyNeural");
        voiceNames.put("en-PH", "en-PH-RosaNeural");
        voiceNames.put("en-SG", "en-SG-LunaNeural");
        voiceNames.put("en-TZ", "en-TZ-ImaniNeural");
        voiceNames.put("en-ZA", "en-ZA-LeahNeural");
        voiceNames.put("ja-JP", "ja-JP-NanamiNeural");
        voiceNames.put("ja", "ja-JP-NanamiNeural");
        voiceNames.put("ko-KR", "ko-KR-SunHiNeural");
        voiceNames.put("ko", "ko-KR-SunHiNeural");
        voiceNames.put("es-ES", "es-ES-ElviraNeural");
        voiceNames.put("es", "es-ES-ElviraNeural");
        voiceNames.put("es-AR", "es-AR-ElenaNeural");
        voiceNames.put("es-BO", "es-BO-SofiaNeural");
        voiceNames.put("es-CL", "es-CL-CatalinaNeural");
        voiceNames.put("es-CO", "es-CO-SalomeNeural");
        voiceNames.put("es-CR", "es-CR-MariaNeural");
        voiceNames.put("es-CU", "es-CU-BelkysNeural");
        voiceNames.put("es-DO", "es-DO-RamonaNeural");
        voiceNames.put("es-EC", "es-EC-AndreaNeural");
        voiceNames.put("es-GQ", "es-GQ-TeresaNeural");
        voiceNames.put("es-GT", "es-GT-MartaNeural");
        voiceNames.put("es-HN", "es-HN-KarlaNeural");
        voiceNames.put("es-MX", "es-MX-DaliaNeural");
        voiceNames.put("es-NI", "es-NI-YolandaNeural");
        voiceNames.put("es-PA", "es-PA-MargaritaNeural");
        voiceNames.put("es-PE", "es-PE-CamilaNeural");
        voiceNames.put("es-PR", "es-PR-KarinaNeural");
        voiceNames.put("es-PY", "es-PY-TaniaNeural");
        voiceNames.put("es-SV", "es-SV-LorenaNeural");
        voiceNames.put("es-US", "es-US-PalomaNeural");
        voiceNames.put("es-UY", "es-UY-ValentinaNeural");
        voiceNames.put("es-VE", "es-VE-PaolaNeural");
        voiceNames.put("fr-FR", "fr-FR-DeniseNeural");
        voiceNames.put("fr", "fr-FR-DeniseNeural");
        voiceNames.put("fr-BE", "fr-BE-CharlineNeural");
        voiceNames.put("fr-CA", "fr-CA-SylvieNeural");
        voiceNames.put("fr-CH", "fr-CH-ArianeNeural");
        voiceNames.put("de-DE", "de-DE-KatjaNeural");
        voiceNames.put("de", "de-DE-KatjaNeural");
        voiceNames.put("de-AT", "de-AT-IngridNeural");
        voiceNames.put("de-CH", "de-CH-LeniNeural");
        voiceNames.put("ru-RU", "ru-RU-SvetlanaNeural");
        voiceNames.put("ru", "ru-RU-SvetlanaNeural");
        voiceNames.put("ar-SA", "ar-SA-ZariyahNeural");
        voiceNames.put("ar", "ar-SA-ZariyahNeural");
        voiceNames.put("ar-AE", "ar-AE-FatimaNeural");
        voiceNames.put("ar-BH", "ar-BH-LailaNeural");
        voiceNames.put("ar-DZ", "ar-DZ-AminaNeural");
        voiceNames.put("ar-EG", "ar-EG-SalmaNeural");
        voiceNames.put("ar-IQ", "ar-IQ-RanaNeural");
        voiceNames.put("ar-JO", "ar-JO-SanaNeural");
        voiceNames.put("ar-KW", "ar-KW-NouraNeural");
        voiceNames.put("ar-LB", "ar-LB-LaylaNeural");
        voiceNames.put("ar-LY", "ar-LY-ImanNeural");
        voiceNames.put("ar-MA", "ar-MA-MounaNeural");
        voiceNames.put("ar-OM", "ar-OM-AyshaNeural");
        voiceNames.put("ar-QA", "ar-QA-AmalNeural");
        voiceNames.put("ar-SY", "ar-SY-AmanyNeural");
        voiceNames.put("ar-TN", "ar-TN-ReemNeural");
        voiceNames.put("ar-YE", "ar-YE-MaryamNeural");
        voiceNames.put("it-IT", "it-IT-ElsaNeural");
        voiceNames.put("it", "it-IT-ElsaNeural");
        voiceNames.put("pt-BR", "pt-BR-FranciscaNeural");
        voiceNames.put("pt-PT", "pt-PT-RaquelNeural");
        voiceNames.put("pt", "pt-BR-FranciscaNeural");
        voiceNames.put("tr-TR", "tr-TR-EmelNeural");
        voiceNames.put("tr", "tr-TR-EmelNeural");
        voiceNames.put("vi-VN", "vi-VN-HoaiMyNeural");
        voiceNames.put("vi", "vi-VN-HoaiMyNeural");
        voiceNames.put("th-TH", "th-TH-PremwadeeNeural");
        voiceNames.put("th", "th-TH-PremwadeeNeural");

        voiceNames.put("hi-IN", "hi-IN-AaravNeural");
        voiceNames.put("hi", "hi-IN-AaravNeural");

        voiceNames.put("id-ID", "id-ID-GadisNeural");
        voiceNames.put("id", "id-ID-GadisNeural");
        voiceNames.put("pl-PL", "pl-PL-AgnieszkaNeural");
        voiceNames.put("pl", "pl-PL-AgnieszkaNeural");
        voiceNames.put("nl-NL", "nl-NL-FennaNeural");
        voiceNames.put("nl", "nl-NL-FennaNeural");
        voiceNames.put("nl-BE", "nl-BE-DenaNeural");
        voiceNames.put("sv-SE", "sv-SE-SofieNeural");
        voiceNames.put("sv", "sv-SE-SofieNeural");
        voiceNames.put("da-DK", "da-DK-ChristelNeural");
        voiceNames.put("da", "da-DK-ChristelNeural");
        voiceNames.put("fi-FI", "fi-FI-SelmaNeural");
        voiceNames.put("fi", "fi-FI-SelmaNeural");
        voiceNames.put("nb-NO", "nb-NO-PernilleNeural");
        voiceNames.put("nb", "nb-NO-PernilleNeural");
        voiceNames.put("cs-CZ", "cs-CZ-VlastaNeural");
        voiceNames.put("cs", "cs-CZ-VlastaNeural");
        voiceNames.put("hu-HU", "hu-HU-NoemiNeural");
        voiceNames.put("hu", "hu-HU-NoemiNeural");
        voiceNames.put("ro-RO", "ro-RO-AlinaNeural");
        voiceNames.put("ro", "ro-RO-AlinaNeural");
        voiceNames.put("el-GR", "el-GR-AthinaNeural");
        voiceNames.put("el", "el-GR-AthinaNeural");
        voiceNames.put("he-IL", "he-IL-HilaNeural");
        voiceNames.put("he", "he-IL-HilaNeural");
        voiceNames.put("uk-UA", "uk-UA-PolinaNeural");
        voiceNames.put("uk", "uk-UA-PolinaNeural");
        voiceNames.put("bg-BG", "bg-BG-KalinaNeural");
        voiceNames.put("bg", "bg-BG-KalinaNeural");
        voiceNames.put("hr-HR", "hr-HR-GabrijelaNeural");
        voiceNames.put("hr", "hr-HR-GabrijelaNeural");
        voiceNames.put("sk-SK", "sk-SK-ViktoriaNeural");
        voiceNames.put("sk", "sk-SK-ViktoriaNeural");
        voiceNames.put("sl-SI", "sl-SI-PetraNeural");
        voiceNames.put("sl", "sl-SI-PetraNeural");
        voiceNames.put("et-EE", "et-EE-AnuNeural");
        voiceNames.put("et", "et-EE-AnuNeural");
        voiceNames.put("lv-LV", "lv-LV-EveritaNeural");
        voiceNames.put("lv", "lv-LV-EveritaNeural");
        voiceNames.put("lt-LT", "lt-LT-OnaNeural");
        voiceNames.put("lt", "lt-LT-OnaNeural");
        voiceNames.put("ca-ES", "ca-ES-JoanaNeural");
        voiceNames.put("ca", "ca-ES-JoanaNeural");
        voiceNames.put("ms-MY", "ms-MY-YasminNeural");
        voiceNames.put("ms", "ms-MY-YasminNeural");

        voiceNames.put("ta-IN", "ta-IN-PallaviNeural");
        voiceNames.put("ta", "ta-IN-PallaviNeural");
        voiceNames.put("ta-LK", "ta-LK-SaranyaNeural");
        voiceNames.put("ta-MY", "ta-MY-KaniNeural");
        voiceNames.put("ta-SG", "ta-SG-VenbaNeural");
        voiceNames.put("te-IN", "te-IN-ShrutiNeural");
        voiceNames.put("te", "te-IN-ShrutiNeural");
        // Bengali has two regional voices, and the bare 'bn' key follows bn-IN. 'bn-BD' is reached
        // by its exact key, while other Bengali requests pass through findLocale to the bn-IN
        // item.
        voiceNames.put("bn-BD", "bn-BD-NabanitaNeural");
        voiceNames.put("bn-IN", "bn-IN-TanishaaNeural");
        voiceNames.put("bn", "bn-IN-TanishaaNeural");
        voiceNames.put("gu-IN", "gu-IN-DhwaniNeural");
        voiceNames.put("gu", "gu-IN-DhwaniNeural");
        voiceNames.put("kn-IN", "kn-IN-SapnaNeural");
        voiceNames.put("kn", "kn-IN-SapnaNeural");
        voiceNames.put("ml-IN", "ml-IN-SobhanaNeural");
        voiceNames.put("ml", "ml-IN-SobhanaNeural");
        voiceNames.put("mr-IN", "mr-IN-AarohiNeural");
        voiceNames.put("mr", "mr-IN-AarohiNeural");
        voiceNames.put("pa-IN", "pa-IN-OjasNeural");
        voiceNames.put("pa", "pa-IN-OjasNeural");

        // The bare 'ur' key follows ur-PK, while 'ur-IN', the Urdu entry in regionLocales, has its
        // own voice.
        voiceNames.put("ur-IN", "ur-IN-GulNeural");
        voiceNames.put("ur-PK", "ur-PK-UzmaNeural");
        voiceNames.put("ur", "ur-PK-UzmaNeural");
        voiceNames.put("fa-IR", "fa-IR-DilaraNeural");
        voiceNames.put("fa", "fa-IR-DilaraNeural");
        voiceNames.put("af-ZA", "af-ZA-AdriNeural");
        voiceNames.put("af", "af-ZA-AdriNeural");
        voiceNames.put("am-ET", "am-ET-MekdesNeural");
        voiceNames.put("am", "am-ET-MekdesNeural");
        voiceNames.put("az-AZ", "az-AZ-BanuNeural");
        voiceNames.put("az", "az-AZ-BanuNeural");
        voiceNames.put("bs-BA", "bs-BA-VesnaNeural");
        voiceNames.put("bs", "bs-BA-VesnaNeural");
        voiceNames.put("cy-GB", "cy-GB-NiaNeural");
        voiceNames.put("cy", "cy-GB-NiaNeural");
        voiceNames.put("ga-IE", "ga-IE-OrlaNeural");
        voiceNames.put("ga", "ga-IE-OrlaNeural");
        voiceNames.put("gl-ES", "gl-ES-SabelaNeural");
        voiceNames.put("gl", "gl-ES-SabelaNeural");
        voiceNames.put("is-IS", "is-IS-GudrunNeural");
        voiceNames.put("is", "is-IS-GudrunNeural");
        voiceNames.put("ka-GE", "ka-GE-EkaNeural");
        voiceNames.put("ka", "ka-GE-EkaNeural");
        voiceNames.put("kk-KZ", "kk-KZ-AigulNeural");
        voiceNames.put("kk", "kk-KZ-AigulNeural");
        // 'kka' is one more key for the Kazakh voice, matching the 'kka' name key in
        // languageNames.
        voiceNames.put("kka", "kk-KZ-AigulNeural");
        voiceNames.put("km-KH", "km-KH-SreymomNeural");
        voiceNames.put("km", "km-KH-SreymomNeural");
        voiceNames.put("lo-LA", "lo-LA-KeomanyNeural");
        voiceNames.put("lo", "lo-LA-KeomanyNeural");
        voiceNames.put("mk-MK", "mk-MK-MarijaNeural");
        voiceNames.put("mk", "mk-MK-MarijaNeural");
        voiceNames.put("mt-MT", "mt-MT-GraceNeural");
        voiceNames.put("mt", "mt-MT-GraceNeural");
        voiceNames.put("ne-NP", "ne-NP-HemkalaNeural");
        voiceNames.put("ne", "ne-NP-HemkalaNeural");
        voiceNames.put("si-LK", "si-LK-ThiliniNeural");
        voiceNames.put("si", "si-LK-ThiliniNeural");
        voiceNames.put("sw-KE", "sw-KE-ZuriNeural");
        voiceNames.put("sw", "sw-KE-ZuriNeural");
        voiceNames.put("uz-UZ", "uz-UZ-MadinaNeural");
        voiceNames.put("uz", "uz-UZ-MadinaNeural");

        voiceNames.put("as-IN", "as-IN-YashicaNeural");
        // Putting an existing key again replaces its value. Here 'bs-BA', 'ne-NP', 'si-LK' and
        // 'sw-KE' are put again with the same strings, so these repeats leave the map unchanged.
        voiceNames.put("bs-BA", "bs-BA-VesnaNeural");
        voiceNames.put("eu-ES", "eu-ES-AinhoaNeural");
        voiceNames.put("fil-PH", "fil-PH-BlessicaNeural");
        voiceNames.put("hy-AM", "hy-AM-AnahitNeural");
        // Keys with upper-case script parts, such as 'iu-CANS-CA' and 'sr-LATN-RS', are matched
        // only in exactly this spelling by the direct lookup.
        voiceNames.put("iu-CANS-CA", "iu-Cans-CA-SiqiniqNeural");
        voiceNames.put("iu-LATN-CA", "iu-Latn-CA-SiqiniqNeural");
        voiceNames.put("jv-ID", "jv-ID-SitiNeural");
        voiceNames.put("mn-MN", "mn-MN-YesuiNeural");
        voiceNames.put("my-MM", "my-MM-NilarNeural");
        voiceNames.put("ne-NP", "ne-NP-HemkalaNeural");
        voiceNames.put("or-IN", "or-IN-SubhasiniNeural");
        voiceNames.put("ps-AF", "ps-AF-LatifaNeural");
        voiceNames.put("si-LK", "si-LK-ThiliniNeural");
        voiceNames.put("so-SO", "so-SO-UbaxNeural");
        voiceNames.put("sq-AL", "sq-AL-AnilaNeural");
        voiceNames.put("sr-LATN-RS", "sr-Latn-RS-NicholasNeural");
        voiceNames.put("sr-RS", "sr-RS-SophieNeural");
        voiceNames.put("su-ID", "su-ID-TutiNeural");
        voiceNames.put("su", "su-ID-TutiNeural");
        voiceNames.put("sw-KE", "sw-KE-ZuriNeural");
        voiceNames.put("sw-TZ", "sw-TZ-RehemaNeural");
        voiceNames.put("zu-ZA", "zu-ZA-ThandoNeural");

        // Base-language items, parsed once here after the maps are ready. Each takes its flag from
        // countryOfLanguage unless it names a region: 'fr-CA' keeps CA, while 'fr' gets FR.
        languages.add(parseLocale("zh-Hans"));
        languages.add(parseLocale("zh-Hant"));
        languages.add(parseLocale("yue"));
        languages.add(parseLocale("af"));
        languages.add(parseLocale("am"));
        languages.add(parseLocale("ar"));
        languages.add(parseLocale("as"));
        languages.add(parseLocale("az"));
        languages.add(parseLocale("ba"));
        languages.add(parseLocale("be"));
        languages.add(parseLocale("bg"));
        languages.add(parseLocale("bho"));
        languages.add(parseLocale("bn"));
        languages.add(parseLocale("bo"));
        languages.add(parseLocale("brx"));
        languages.add(parseLocale("bs"));
        languages.add(parseLocale("ca"));
        languages.add(parseLocale("cs"));
        languages.add(parseLocale("cy"));
        languages.add(parseLocale("da"));
        languages.add(parseLocale("de"));
        languages.add(parseLocale("doi"));
        languages.add(parseLocale("dsb"));
        languages.add(parseLocale("dv"));
        languages.add(parseLocale("el"));
        languages.add(parseLocale("en"));
        languages.add(parseLocale("es"));
        languages.add(parseLocale("et"));
        languages.add(parseLocale("eu"));
        languages.add(parseLocale("fa"));
        languages.add(parseLocale("fi"));
        languages.add(parseLocale("fil"));
        languages.add(parseLocale("fj"));
        languages.add(parseLocale("fo"));
        languages.add(parseLocale("fr"));
        languages.add(parseLocale("fr-CA"));
        languages.add(parseLocale("ga"));
        languages.add(parseLocale("gl"));
        languages.add(parseLocale("gom"));
        languages.add(parseLocale("gu"));
        languages.add(parseLocale("ha"));
        languages.add(parseLocale("he"));
        languages.add(parseLocale("hi"));
        languages.add(parseLocale("hne"));
        languages.add(parseLocale("hr"));
        languages.add(parseLocale("hsb"));
        languages.add(parseLocale("ht"));
        languages.add(parseLocale("hu"));
        languages.add(parseLocale("hy"));
        languages.add(parseLocale("id"));
        languages.add(parseLocale("ig"));
        languages.add(parseLocale("ikt"));
        languages.add(parseLocale("is"));
        languages.add(parseLocale("it"));
        languages.add(parseLocale("iu"));
        languages.add(parseLocale("iu-Latn"));
        languages.add(parseLocale("ja"));
        languages.add(parseLocale("ka"));
        languages.add(parseLocale("kk"));
        languages.add(parseLocale("km"));
        languages.add(parseLocale("kmr"));
        languages.add(parseLocale("kn"));
        languages.add(parseLocale("ko"));
        languages.add(parseLocale("ks"));
        languages.add(parseLocale("ku"));
        languages.add(parseLocale("ky"));
        languages.add(parseLocale("lb"));
        languages.add(parseLocale("ln"));
        languages.add(parseLocale("lo"));
        languages.add(parseLocale("lt"));
        languages.add(parseLocale("lug"));
        languages.add(parseLocale("lv"));
        languages.add(parseLocale("lzh"));
        languages.add(parseLocale("mai"));
        languages.add(parseLocale("mg"));
        languages.add(parseLocale("mi"));
        languages.add(parseLocale("mk"));
        languages.add(parseLocale("ml"));
        // 'mn-Cyrl' parses to script Cyrl with no region, so countryOfLanguage('mn') supplies MN
        // for its flag. Its name comes from the 'mn-Cyrl' key when the rendered tag matches,
        // otherwise from 'mn'.
        languages.add(parseLocale("mn-Cyrl"));
        languages.add(parseLocale("mn-Mong"));
        languages.add(parseLocale("mni"));
        languages.add(parseLocale("mr"));
        languages.add(parseLocale("ms"));
        languages.add(parseLocale("mt"));
        languages.add(parseLocale("mww"));
        languages.add(parseLocale("my"));
        languages.add(parseLocale("nb"));
        languages.add(parseLocale("ne"));
        languages.add(parseLocale("nl"));
        languages.add(parseLocale("nso"));
        languages.add(parseLocale("nya"));
        languages.add(parseLocale("or"));
        languages.add(parseLocale("otq"));
        languages.add(parseLocale("pa"));
        languages.add(parseLocale("pl"));
        languages.add(parseLocale("prs"));
        languages.add(parseLocale("ps"));
        languages.add(parseLocale("pt"));
        languages.add(parseLocale("pt-PT"));
        languages.add(parseLocale("ro"));
        languages.add(parseLocale("ru"));
        languages.add(parseLocale("run"));
        languages.add(parseLocale("rw"));
        languages.add(parseLocale("sd"));
        languages.add(parseLocale("si"));
        languages.add(parseLocale("sk"));
        languages.add(parseLocale("sl"));
        languages.add(parseLocale("sm"));
        languages.add(parseLocale("sn"));
        languages.add(parseLocale("so"));
        languages.add(parseLocale("sq"));
        languages.add(parseLocale("sr-Cyrl"));
        languages.add(parseLocale("sr-Latn"));
        languages.add(parseLocale("st"));
        languages.add(parseLocale("sv"));
        languages.add(parseLocale("sw"));
        languages.add(parseLocale("ta"));
        languages.add(parseLocale("te"));
        languages.add(parseLocale("th"));
        languages.add(parseLocale("ti"));
        languages.add(parseLocale("tk"));
        languages.add(parseLocale("tlh-Latn"));
        languages.add(parseLocale("tlh-Piqd"));
        languages.add(parseLocale("tn"));
        languages.add(parseLocale("to"));
        languages.add(parseLocale("tr"));
        languages.add(parseLocale("tt"));
        languages.add(parseLocale("ty"));
        languages.add(parseLocale("ug"));
        languages.add(parseLocale("uk"));
        languages.add(parseLocale("ur"));
        languages.add(parseLocale("uz"));
        languages.add(parseLocale("vi"));
        languages.add(parseLocale("xh"));
        languages.add(parseLocale("yo"));
        languages.add(parseLocale("yua"));
        languages.add(parseLocale("zu"));

        // Region locales in display order. findLocale's language-only pass and
        // filterFallbackLocales both follow this order, so moving en-GB above en-US could change
        // which item, and so which voice, an unlisted English region resolves to.
        regionLocales.add(parseLocale("zh-CN"));
        regionLocales.add(parseLocale("zh-HK"));
        regionLocales.add(parseLocale("yue-CN"));
        regionLocales.add(parseLocale("wuu-CN"));
        // 'zh-CN-shandong' parses to region CN plus variant shandong, so it shows the CN flag.
        // findLocale's language pass never returns it for a bare 'zh' request, because zh-CN comes
        // earlier in the list.
        regionLocales.add(parseLocale("zh-CN-shandong"));
        regionLocales.add(parseLocale("zh-CN-sichuan"));
        // The region TW has no flag entry, so this item gets the CN flag through
        // countryOfLanguage('zh').
        regionLocales.add(parseLocale("zh-TW"));
        regionLocales.add(parseLocale("en-US"));
        regionLocales.add(parseLocale("en-GB"));
        regionLocales.add(parseLocale("en-AU"));
        regionLocales.add(parseLocale("en-CA"));
        regionLocales.add(parseLocale("en-GH"));
        regionLocales.add(parseLocale("en-HK"));
        regionLocales.add(parseLocale("en-IE"));
        regionLocales.add(parseLocale("en-IN"));
        regionLocales.add(parseLocale("en-KE"));
        regionLocales.add(parseLocale("en-NG"));
        regionLocales.add(parseLocale("en-NZ"));
        regionLocales.add(parseLocale("en-PH"));
        regionLocales.add(parseLocale("en-SG"));
        regionLocales.add(parseLocale("en-TZ"));
        regionLocales.add(parseLocale("en-ZA"));
        regionLocales.add(parseLocale("es-ES"));
        regionLocales.add(parseLocale("es-AR"));
        regionLocales.add(parseLocale("es-BO"));
        regionLocales.add(parseLocale("es-CL"));
        regionLocales.add(parseLocale("es-CO"));
        regionLocales.add(parseLocale("es-CR"));
        regionLocales.add(parseLocale("es-CU"));
        regionLocales.add(parseLocale("es-DO"));
        regionLocales.add(parseLocale("es-EC"));
        regionLocales.add(parseLocale("es-GQ"));
        regionLocales.add(parseLocale("es-GT"));
        regionLocales.add(parseLocale("es-HN"));
        regionLocales.add(parseLocale("es-MX"));
        regionLocales.add(parseLocale("es-NI"));
        regionLocales.add(parseLocale("es-PA"));
        regionLocales.add(parseLocale("es-PE"));
        regionLocales.add(parseLocale("es-PR"));
        regionLocales.add(parseLocale("es-PY"));
        regionLocales.add(parseLocale("es-SV"));
        regionLocales.add(parseLocale("es-US"));
        regionLocales.add(parseLocale("es-UY"));
        regionLocales.add(parseLocale("es-VE"));
        regionLocales.add(parseLocale("ar-SA"));
        regionLocales.add(parseLocale("ar-AE"));
        regionLocales.add(parseLocale("ar-BH"));
        regionLocales.add(parseLocale("ar-DZ"));
        regionLocales.add(parseLocale("ar-EG"));
        regionLocales.add(parseLocale("ar-IL"));
        regionLocales.add(parseLocale("ar-IQ"));
        regionLocales.add(parseLocale("ar-JO"));
        regionLocales.add(parseLocale("ar-KW"));
        regionLocales.add(parseLocale("ar-LB"));
        regionLocales.add(parseLocale("ar-LY"));
        regionLocales.add(parseLocale("ar-MA"));
        regionLocales.add(parseLocale("ar-OM"));
        regionLocales.add(parseLocale("ar-PS"));
        regionLocales.add(parseLocale("ar-QA"));
        regionLocales.add(parseLocale("ar-SY"));
        regionLocales.add(parseLocale("ar-TN"));
        regionLocales.add(parseLocale("ar-YE"));
        regionLocales.add(parseLocale("de-DE"));
        regionLocales.add(parseLocale("de-AT"));
        regionLocales.add(parseLocale("de-CH"));
        regionLocales.add(parseLocale("af-ZA"));
        regionLocales.add(parseLocale("am-ET"));
        regionLocales.add(parseLocale("as-IN"));
        regionLocales.add(parseLocale("az-AZ"));
        regionLocales.add(parseLocale("bg-BG"));
        regionLocales.add(parseLocale("bn-IN"));
        regionLocales.add(parseLocale("bs-BA"));
        regionLocales.add(parseLocale("ca-ES"));
        regionLocales.add(parseLocale("cs-CZ"));
        regionLocales.add(parseLocale("cy-GB"));
        regionLocales.add(parseLocale("da-DK"));
        regionLocales.add(parseLocale("el-GR"));
        regionLocales.add(parseLocale("et-EE"));
        regionLocales.add(parseLocale("eu-ES"));
        regionLocales.add(parseLocale("fa-IR"));
        regionLocales.add(parseLocale("fi-FI"));
        regionLocales.add(parseLocale("fil-PH"));
        regionLocales.add(parseLocale("fr-FR"));
        regionLocales.add(parseLocale("fr-BE"));
        regionLocales.add(parseLocale("fr-CA"));
        regionLocales.add(parseLocale("fr-CH"));
        regionLocales.add(parseLocale("ga-IE"));
        regionLocales.add(parseLocale("gl-ES"));
        regionLocales.add(parseLocale("gu-IN"));
        regionLocales.add(parseLocale("he-IL"));
        regionLocales.add(parseLocale("hi-IN"));
        regionLocales.add(parseLocale("hr-HR"));
        regionLocales.add(parseLocale("hu-HU"));
        regionLocales.add(parseLocale("hy-AM"));
        regionLocales.add(parseLocale("id-ID"));
        regionLocales.add(parseLocale("is-IS"));
        regionLocales.add(parseLocale("it-IT"));
        regionLocales.add(parseLocale("it-CH"));
        regionLocales.add(parseLocale("ja-JP"));
        regionLocales.add(parseLocale("jv-ID"));
        regionLocales.add(parseLocale("ka-GE"));
        regionLocales.add(parseLocale("kk-KZ"));
        regionLocales.add(parseLocale("km-KH"));
        regionLocales.add(parseLocale("kn-IN"));
        regionLocales.add(parseLocale("ko-KR"));
        regionLocales.add(parseLocale("lo-LA"));
        regionLocales.add(parseLocale("lt-LT"));
        regionLocales.add(parseLocale("lv-LV"));
        regionLocales.add(parseLocale("mk-MK"));
        regionLocales.add(parseLocale("ml-IN"));
        regionLocales.add(parseLocale("mn-MN"));
        regionLocales.add(parseLocale("mr-IN"));
        regionLocales.add(parseLocale("ms-MY"));
        regionLocales.add(parseLocale("mt-MT"));
        regionLocales.add(parseLocale("my-MM"));
        regionLocales.add(parseLocale("nb-NO"));
        regionLocales.add(parseLocale("ne-NP"));
        regionLocales.add(parseLocale("nl-BE"));
        regionLocales.add(parseLocale("nl-NL"));
        regionLocales.add(parseLocale("or-IN"));
        regionLocales.add(parseLocale("pa-IN"));
        regionLocales.add(parseLocale("pl-PL"));
        regionLocales.add(parseLocale("ps-AF"));
        regionLocales.add(parseLocale("pt-BR"));
        regionLocales.add(parseLocale("pt-PT"));
        regionLocales.add(parseLocale("ro-RO"));
        regionLocales.add(parseLocale("ru-RU"));
        regionLocales.add(parseLocale("si-LK"));
        regionLocales.add(parseLocale("sk-SK"));
        regionLocales.add(parseLocale("sl-SI"));
        regionLocales.add(parseLocale("so-SO"));
        regionLocales.add(parseLocale("sq-AL"));
        regionLocales.add(parseLocale("sr-RS"));
        regionLocales.add(parseLocale("sv-SE"));
        regionLocales.add(parseLocale("sw-KE"));
        regionLocales.add(parseLocale("sw-TZ"));
        regionLocales.add(parseLocale("ta-IN"));
        regionLocales.add(parseLocale("te-IN"));
        regionLocales.add(parseLocale("th-TH"));
        regionLocales.add(parseLocale("tr-TR"));
        regionLocales.add(parseLocale("uk-UA"));
        regionLocales.add(parseLocale("ur-IN"));
        regionLocales.add(parseLocale("uz-UZ"));
        regionLocales.add(parseLocale("vi-VN"));
        regionLocales.add(parseLocale("zu-ZA"));

        // allLocales receives the items regionLocales holds at this moment, as the same
        // references. Items added to either list later do not appear in the other.
        allLocales.addAll(regionLocales);

        // Fallback languages. filterFallbackLocales reads only each item's language subtag, so
        // region or script parts, as in 'zh-Hant' or 'sr-Latn', play no part in that filter.
        fallbackLocales.add(parseLocale("af"));
        fallbackLocales.add(parseLocale("sq"));
        fallbackLocales.add(parseLocale("am"));
        fallbackLocales.add(parseLocale("ar"));
        fallbackLocales.add(parseLocale("hy"));
        fallbackLocales.add(parseLocale("as"));
        fallbackLocales.add(parseLocale("az"));
        fallbackLocales.add(parseLocale("bn"));
        fallbackLocales.add(parseLocale("bs"));
        fallbackLocales.add(parseLocale("bg"));
        fallbackLocales.add(parseLocale("yue"));
        fallbackLocales.add(parseLocale("ca"));
        fallbackLocales.add(parseLocale("lzh"));
        fallbackLocales.add(parseLocale("zh-Hans"));
        fallbackLocales.add(parseLocale("zh-Hant"));
        fallbackLocales.add(parseLocale("hr"));
        fallbackLocales.add(parseLocale("cs"));
        fallbackLocales.add(parseLocale("da"));
        fallbackLocales.add(parseLocale("prs"));
        fallbackLocales.add(parseLocale("nl"));
        fallbackLocales.add(parseLocale("en"));
        fallbackLocales.add(parseLocale("et"));
        fallbackLocales.add(parseLocale("fj"));
        fallbackLocales.add(parseLocale("fil"));
        fallbackLocales.add(parseLocale("fi"));
        fallbackLocales.add(parseLocale("fr"));
        // Lower-case 'fr-ca' parses with variant 'ca' and no region, so its flag falls back to
        // countryOfLanguage('fr'), which is FR. For the filter it counts as language fr, the same
        // as 'fr' above.
        fallbackLocales.add(parseLocale("fr-ca"));
        fallbackLocales.add(parseLocale("de"));
        fallbackLocales.add(parseLocale("el"));
        fallbackLocales.add(parseLocale("gu"));
        fallbackLocales.add(parseLocale("ht"));
        fallbackLocales.add(parseLocale("he"));
        fallbackLocales.add(parseLocale("hi"));
        fallbackLocales.add(parseLocale("mww"));
        fallbackLocales.add(parseLocale("hu"));
        fallbackLocales.add(parseLocale("is"));
        fallbackLocales.add(parseLocale("id"));
        fallbackLocales.add(parseLocale("iu"));
        fallbackLocales.add(parseLocale("ga"));
        fallbackLocales.add(parseLocale("it"));
        fallbackLocales.add(parseLocale("ja"));
        fallbackLocales.add(parseLocale("kn"));
        fallbackLocales.add(parseLocale("kk"));
        fallbackLocales.add(parseLocale("km"));
        // These entries parse as language tlh with a script. countryOfLanguage has no case for
        // tlh, so their flag id is 0, and because no region locale has language tlh they select
        // nothing in filterFallbackLocales.
        fallbackLocales.add(parseLocale("tlh-Latn"));
        fallbackLocales.add(parseLocale("tlh-Piqd"));
        fallbackLocales.add(parseLocale("ko"));
        fallbackLocales.add(parseLocale("ku"));
        fallbackLocales.add(parseLocale("kmr"));
        fallbackLocales.add(parseLocale("lo"));
        fallbackLocales.add(parseLocale("lv"));
        fallbackLocales.add(parseLocale("lt"));
        fallbackLocales.add(parseLocale("mg"));
        fallbackLocales.add(parseLocale("ms"));
        fallbackLocales.add(parseLocale("ml"));
        fallbackLocales.add(parseLocale("mt"));
        fallbackLocales.add(parseLocale("mi"));
        fallbackLocales.add(parseLocale("mr"));
        fallbackLocales.add(parseLocale("my"));
        fallbackLocales.add(parseLocale("ne"));
        fallbackLocales.add(parseLocale("nb"));
        fallbackLocales.add(parseLocale("or"));
        fallbackLocales.add(parseLocale("ps"));
        fallbackLocales.add(parseLocale("fa"));
        fallbackLocales.add(parseLocale("pl"));
        fallbackLocales.add(parseLocale("pt"));
        // 'pt-pt' parses with variant 'pt' and no region PT, so its flag comes from
        // countryOfLanguage('pt'), which is BR. Its name comes from the lower-case 'pt-pt' key
        // only if the rendered tag matches that key.
        fallbackLocales.add(parseLocale("pt-pt"));
        fallbackLocales.add(parseLocale("pa"));
        fallbackLocales.add(parseLocale("otq"));
        fallbackLocales.add(parseLocale("ro"));
        fallbackLocales.add(parseLocale("ru"));
        fallbackLocales.add(parseLocale("sm"));
        fallbackLocales.add(parseLocale("sr-Cyrl"));
        fallbackLocales.add(parseLocale("sr-Latn"));
        fallbackLocales.add(parseLocale("sk"));
        fallbackLocales.add(parseLocale("sl"));
        fallbackLocales.add(parseLocale("es"));
        fallbackLocales.add(parseLocale("sw"));
        fallbackLocales.add(parseLocale("sv"));
        fallbackLocales.add(parseLocale("ty"));
        fallbackLocales.add(parseLocale("ta"));
        fallbackLocales.add(parseLocale("te"));
        fallbackLocales.add(parseLocale("th"));
        fallbackLocales.add(parseLocale("ti"));
        fallbackLocales.add(parseLocale("to"));
        fallbackLocales.add(parseLocale("tr"));
        fallbackLocales.add(parseLocale("uk"));
        fallbackLocales.add(parseLocale("ur"));
        fallbackLocales.add(parseLocale("vi"));
        fallbackLocales.add(parseLocale("cy"));
        // The order of this list has no effect on filterFallbackLocales, which only tests whether
        // a language is present and returns results in regionLocales order.
        fallbackLocales.add(parseLocale("yua"));
    }
}
