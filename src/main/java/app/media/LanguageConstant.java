/*
 * Chooses language lists, tags and display names for the voice features from three flags and a
 * server type, which each method that uses them reads fresh from AppStateHolder.state: speaking
 * mode, local use and cloud mode. Many methods branch the same way, using the regional locales
 * from VoiceLocales when speaking mode is on or when local and cloud are both on, and otherwise
 * the fixed tables in LanguageLists. They then drop a few codes depending on the mode and server
 * type. The candidate-language methods match the device locale against getAvailableLanguages
 * through findLanguageItem and fall back to four default codes.
 */
package app.media;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.constants.AppConstants;
import app.log.LogUtil;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.voice.LanguageItem;
import app.voice.LanguageLists;
import app.voice.LanguageTag;
import app.voice.VoiceLocales;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public abstract class LanguageConstant {
    /**
     * Throws only when toIndex exceeds size, so toIndex equal to size passes; negative values are
     * not checked here.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /**
     * Returns a comma-joined string holding either the one code from getAvailableLanguages that
     * matches the device locale, or the four defaults when no match is found or the lookup throws;
     * for example, language zh with country cn builds the key zh-CN.
     */
    public static String getCandidateLanguages() {
        ArrayList<LanguageItem> va = getAvailableLanguages();
        ArrayList<String> list2 = new ArrayList<>();
        try {
            Locale locale = AppUtils.getLocale(AppUtils.appContext);
            if (locale != null) {
                String str = locale.getLanguage();
                String country = locale.getCountry();
                // The country is upper-cased and joined with a hyphen, and with no country the key
                // is just the language, such as en.
                String str3 = !TextUtils.isEmpty(country) ? "-" + country.toUpperCase() : "";
                LanguageItem matching = findLanguageItem(va, str + str3);
                if (matching != null) {
                    list2.add(matching.code);
                }
            }
        } catch (Exception e) {
            // falls back to the default languages below
        }
        if (list2.isEmpty()) {
            list2.add("zh-CN");
            list2.add("en-US");
            list2.add("ja-JP");
            list2.add("ko-KR");
        }
        StringBuilder sb = new StringBuilder();
        // Appends a comma after every entry but the last, so the four defaults become
        // zh-CN,en-US,ja-JP,ko-KR.
        for (int i = 0; i < list2.size(); i++) {
            sb.append(list2.get(i));
            if (i < list2.size() - 1) {
                sb.append(",");
            }
        }
        FileLogger.logInfo("LanguageConstant", "getCandidateLanguages: " + sb);
        return sb.toString();
    }

    /**
     * Does the same locale lookup and fallback as getCandidateLanguages but returns the list
     * itself instead of a joined string, so it holds either one code or the four defaults.
     */
    public static ArrayList<String> getCandidateLanguagesList() {
        ArrayList<String> list2 = new ArrayList<>();
        try {
            Locale locale = AppUtils.getLocale(AppUtils.appContext);
            if (locale != null) {
                String str = locale.getLanguage();
                String country = locale.getCountry();
                String str2 = !TextUtils.isEmpty(country) ? "-" + country.toUpperCase() : "";
                LanguageItem matching = findLanguageItem(getAvailableLanguages(), str + str2);
                if (matching != null) {
                    list2.add(matching.code);
                }
            }
        } catch (Exception e) {
            // falls back to the default languages below
        }
        if (list2.isEmpty()) {
            list2.add("zh-CN");
            list2.add("en-US");
            list2.add("ja-JP");
            list2.add("ko-KR");
        }
        FileLogger.logInfo("LanguageConstant", "getCandidateLanguagesList: " + list2);
        return list2;
    }

    /**
     * Returns the short code cn only when speaking mode is off and local and cloud are not both
     * on; in every other case it returns zh-CN, following the same test findLanguageItem uses to
     * pick its search.
     */
    public static String getChineseLanguageTag() {
        AppConfig config = AppStateHolder.state;
        boolean isSpeaking = config.isSpeakingMode();
        boolean local = config.canUseLocal();
        boolean cloud = config.isCloudMode();
        if (!isSpeaking && (!local || !cloud)) {
            return "cn";
        }
        return "zh-CN";
    }

    /**
     * Uses the same mode test as getChineseLanguageTag, returning en in the fixed-table case and
     * en-US otherwise.
     */
    public static String getEnglishLanguageTag() {
        AppConfig config = AppStateHolder.state;
        boolean isSpeaking = config.isSpeakingMode();
        boolean local = config.canUseLocal();
        boolean cloud = config.isCloudMode();
        if (!isSpeaking && (!local || !cloud)) {
            return "en";
        }
        return "en-US";
    }

    /**
     * Unlike getAvailableLanguages, the local-and-cloud case here always filters by server type,
     * and every other non-speaking combination gets the cloud table.
     */
    public static ArrayList<LanguageItem> getFilteredLanguages() {
        AppConfig config = AppStateHolder.state;
        boolean isSpeaking = config.isSpeakingMode();
        boolean local = config.canUseLocal();
        boolean cloud = config.isCloudMode();
        int serverType = config.getServerType();
        ArrayList<LanguageItem> locales = VoiceLocales.getRegionLocales();
        ArrayList<LanguageItem> arrayList = new ArrayList<>();
        // In speaking mode six tags are left out of the regional locales, and an item with no tag
        // counts as an empty code and is kept.
        if (isSpeaking) {
            for (LanguageItem item : locales) {
                LanguageTag tag = item.tag;
                String code = tag != null ? tag.getTag() : "";
                if (!code.equals("wuu-CN") && !code.equals("zh-CN-shandong") && !code.equals("zh-CN-sichuan") && !code.equals("as-IN") && !code.equals("or-IN") && !code.equals("jv-ID")) {
                    arrayList.add(item);
                }
            }
        } else {
            // Unless local and cloud are both on, the whole cloud language table is returned
            // unfiltered.
            if (!local || !cloud) {
                return LanguageLists.getCloudLanguages();
            }
            for (LanguageItem item2 : locales) {
                LanguageTag tag2 = item2.tag;
                String code2 = tag2 != null ? tag2.getTag() : "";
                // Local and offline servers drop only as-IN and or-IN, cloud and hybrid servers
                // also drop four more tags, and any other server type keeps every locale.
                if (serverType == AppConstants.SERVER_LOCAL || serverType == AppConstants.SERVER_OFFLINE) {
                    if (!code2.equals("as-IN") && !code2.equals("or-IN")) {
                        arrayList.add(item2);
                    }
                } else if (serverType == AppConstants.SERVER_CLOUD || serverType == AppConstants.SERVER_HYBRID) {
                    if (!code2.equals("bg-BG") && !code2.equals("mn-MN") && !code2.equals("kk-KZ") && !code2.equals("mr-IN") && !code2.equals("as-IN") && !code2.equals("or-IN")) {
                        arrayList.add(item2);
                    }
                } else {
                    arrayList.add(item2);
                }
            }
        }
        return arrayList;
    }

    /**
     * Searches list with VoiceLocales.findLocale in speaking mode or when local and cloud are both
     * on, and with LanguageLists.findLanguage otherwise; the candidate methods pass
     * getAvailableLanguages, which branches on the same test.
     */
    public static LanguageItem findLanguageItem(ArrayList<LanguageItem> list, String str) {
        AppConfig config = AppStateHolder.state;
        boolean isSpeaking = config.isSpeakingMode();
        boolean local = config.canUseLocal();
        boolean cloud = config.isCloudMode();
        return (isSpeaking || (local && cloud)) ? VoiceLocales.findLocale(str, list) : LanguageLists.findLanguage(str, list);
    }

    /**
     * Takes the voice name from VoiceLocales or LanguageLists by the same mode test; a null name
     * from VoiceLocales becomes an empty string, while the LanguageLists result is returned as is.
     */
    public static String getLanguageSpokesman(String str) {
        String language;
        AppConfig config = AppStateHolder.state;
        boolean isSpeaking = config.isSpeakingMode();
        boolean local = config.canUseLocal();
        boolean cloud = config.isCloudMode();
        LogUtil.log("getLanguageSpokesman language = ", str, "LanguageConstant");
        if (isSpeaking || (local && cloud)) {
            language = VoiceLocales.getVoiceName(str);
            if (language == null) {
                language = "";
            }
        } else {
            language = LanguageLists.getVoiceName(str);
        }
        return language;
    }

    /**
     * In the fixed-table case it searches the TTS, basic, extended and istLanguages tables in that
     * order and returns the name of the first item whose code equals str, or the Chinese name when
     * none match.
     */
    public static String getLanguageName(Context context, String str) {
        AppConfig config = AppStateHolder.state;
        boolean isSpeaking = config.isSpeakingMode();
        boolean local = config.canUseLocal();
        boolean cloud = config.isCloudMode();
        if (!isSpeaking && (!local || !cloud)) {
            for (LanguageItem item : LanguageLists.ttsLanguages) {
                if (str.equals(item.code)) {
                    return context.getString(item.nameResId);
                }
            }
            for (LanguageItem item : LanguageLists.basicLanguages) {
                if (str.equals(item.code)) {
                    return context.getString(item.nameResId);
                }
            }
            for (LanguageItem item : LanguageLists.extendedLanguages) {
                if (str.equals(item.code)) {
                    return context.getString(item.nameResId);
                }
            }
            for (LanguageItem item : LanguageLists.istLanguages) {
                if (str.equals(item.code)) {
                    return context.getString(item.nameResId);
                }
            }
            return context.getString(R.string.ysai_language_chinese);
        }
        // Otherwise it looks up the exact code in VoiceLocales.languageNames, then the part before
        // the first hyphen, and finally uses the simplified Chinese string; for example, fr-CA
        // with no entry of its own tries fr.
        LogUtil.log("getLangStrResId: ", str, "MsLanguageConstant");
        HashMap<String, Integer> languageNames = VoiceLocales.languageNames;
        Integer resId = languageNames.get(str);
        int intValue;
        if (resId != null) {
            intValue = resId;
        } else {
            // fall back to the name of the base language, e.g. "zh" for "zh-HK"
            Integer baseResId = languageNames.get(str.split("-")[0]);
            intValue = baseResId != null ? baseResId.intValue() : R.string.ysai_language_zh_hans;
        }
        return context.getString(intValue);
    }

    /**
     * Speaking mode returns the regional locales minus six tags, while local and cloud together
     * return all regional locales, or four tags fewer for the cloud server. Any other case returns
     * the istLanguages field itself rather than a copy, so a caller that changes it changes the
     * shared table.
     */
    public static ArrayList<LanguageItem> getLanguageItems() {
        AppConfig config = AppStateHolder.state;
        boolean isSpeaking = config.isSpeakingMode();
        boolean local = config.canUseLocal();
        boolean cloud = config.isCloudMode();
        int serverType = config.getServerType();
        if (isSpeaking) {
            ArrayList<LanguageItem> locales = VoiceLocales.getRegionLocales();
            ArrayList<LanguageItem> arrayList = new ArrayList<>();
            for (LanguageItem item : locales) {
                LanguageTag tag = item.tag;
                String code = tag != null ? tag.getTag() : "";
                if (!code.equals("wuu-CN") && !code.equals("zh-CN-shandong") && !code.equals("zh-CN-sichuan") && !code.equals("as-IN") && !code.equals("or-IN") && !code.equals("jv-ID")) {
                    arrayList.add(item);
                }
            }
            return arrayList;
        }
        if (local && cloud) {
            ArrayList<LanguageItem> locales = VoiceLocales.getRegionLocales();
            if (serverType != AppConstants.SERVER_CLOUD) {
                return locales;
            }
            ArrayList<LanguageItem> arrayList = new ArrayList<>();
            for (LanguageItem item2 : locales) {
                LanguageTag tag2 = item2.tag;
                String code2 = tag2 != null ? tag2.getTag() : "";
                if (!code2.equals("bg-BG") && !code2.equals("mn-MN") && !code2.equals("kk-KZ") && !code2.equals("mr-IN")) {
                    arrayList.add(item2);
                }
            }
            return arrayList;
        }
        return LanguageLists.istLanguages;
    }

    /**
     * Same branches as getLanguageItems, but the final fallback is LanguageLists.getCloudLanguages();
     * the candidate-language methods match against this list.
     */
    public static ArrayList<LanguageItem> getAvailableLanguages() {
        AppConfig config = AppStateHolder.state;
        boolean isSpeaking = config.isSpeakingMode();
        boolean local = config.canUseLocal();
        boolean cloud = config.isCloudMode();
        int serverType = config.getServerType();
        if (isSpeaking) {
            ArrayList<LanguageItem> locales = VoiceLocales.getRegionLocales();
            ArrayList<LanguageItem> arrayList = new ArrayList<>();
            for (LanguageItem item : locales) {
                LanguageTag tag = item.tag;
                String code = tag != null ? tag.getTag() : "";
                if (!code.equals("wuu-CN") && !code.equals("zh-CN-shandong") && !code.equals("zh-CN-sichuan") && !code.equals("as-IN") && !code.equals("or-IN") && !code.equals("jv-ID")) {
                    arrayList.add(item);
                }
            }
            return arrayList;
        }
        if (local && cloud) {
            ArrayList<LanguageItem> locales = VoiceLocales.getRegionLocales();
            if (serverType != AppConstants.SERVER_CLOUD) {
                return locales;
            }
            ArrayList<LanguageItem> arrayList = new ArrayList<>();
            for (LanguageItem item2 : locales) {
                LanguageTag tag2 = item2.tag;
                String code2 = tag2 != null ? tag2.getTag() : "";
                if (!code2.equals("bg-BG") && !code2.equals("mn-MN") && !code2.equals("kk-KZ") && !code2.equals("mr-IN")) {
                    arrayList.add(item2);
                }
            }
            return arrayList;
        }
        return LanguageLists.getCloudLanguages();
    }

    /**
     * Works on plain codes rather than tags: speaking mode returns a new copy of
     * VoiceLocales.languages. Local and cloud together return the online list, with five codes
     * removed for the cloud server, and every other case returns the online list unfiltered.
     */
    public static ArrayList<LanguageItem> getLanguageCodes() {
        ArrayList<LanguageItem> onlineLanguages;
        AppConfig config = AppStateHolder.state;
        boolean isSpeaking = config.isSpeakingMode();
        boolean local = config.canUseLocal();
        boolean cloud = config.isCloudMode();
        int serverType = config.getServerType();
        if (isSpeaking) {
            return new ArrayList<>(VoiceLocales.languages);
        }
        if (local && cloud) {
            onlineLanguages = LanguageLists.getOnlineLanguages();
            if (serverType != AppConstants.SERVER_CLOUD) {
                return onlineLanguages;
            }
            ArrayList<LanguageItem> arrayList = new ArrayList<>();
            for (LanguageItem item : onlineLanguages) {
                String code = item.code;
                if (!code.equals("bg") && !code.equals("kka") && !code.equals("mn") && !code.equals("mr") && !code.equals("yo")) {
                    arrayList.add(item);
                }
            }
            return arrayList;
        }
        return LanguageLists.getOnlineLanguages();
    }

    /**
     * Does nothing until the preference store is opened; otherwise removes each saved input
     * and output language key.
     */
    public static void clearLanguageCache() {
        if (!r_2.o().b) {
            return;
        }
        // Each feature has an input and an output key, with the suffixes _lang_in and _lang_out,
        // and cr_lang is the single key without such a pair.
        r_2.o().B("mt_lang_in");
        r_2.o().B("mt_lang_out");
        r_2.o().B("ct_lang_in");
        r_2.o().B("ct_lang_out");
        r_2.o().B("vt_lang_in");
        r_2.o().B("vt_lang_out");
        r_2.o().B("si_lang_in");
        r_2.o().B("si_lang_out");
        r_2.o().B("ft_lang_in");
        r_2.o().B("ft_lang_out");
        r_2.o().B("cat_lang_in");
        r_2.o().B("cat_lang_out");
        r_2.o().B("video_lang_in");
        r_2.o().B("video_lang_out");
        r_2.o().B("cr_lang");
        r_2.o().B("vt_lang_in");
        r_2.o().B("vt_lang_out");
    }

}
