package com.google.mlkit.nl.languageid.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.languageid.LanguageIdentifier;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for ML Kit's on-device language identification (a model the registry does not
 * serve). It names the language from the writing system most of the text's letters use: Han
 * "zh" (with kana "ja"), Hangul "ko", Cyrillic "ru", Arabic "ar", Thai "th", Devanagari "hi",
 * Greek "el", Hebrew "he", Latin "en"; text without letters is "und".
 */
public class LanguageIdentifierImpl implements LanguageIdentifier {
    private static final Map<Character.UnicodeScript, String> SCRIPTS = new EnumMap<>(Character.UnicodeScript.class);

    static {
        SCRIPTS.put(Character.UnicodeScript.HAN, "zh");
        SCRIPTS.put(Character.UnicodeScript.HIRAGANA, "ja");
        SCRIPTS.put(Character.UnicodeScript.KATAKANA, "ja");
        SCRIPTS.put(Character.UnicodeScript.HANGUL, "ko");
        SCRIPTS.put(Character.UnicodeScript.CYRILLIC, "ru");
        SCRIPTS.put(Character.UnicodeScript.ARABIC, "ar");
        SCRIPTS.put(Character.UnicodeScript.THAI, "th");
        SCRIPTS.put(Character.UnicodeScript.DEVANAGARI, "hi");
        SCRIPTS.put(Character.UnicodeScript.GREEK, "el");
        SCRIPTS.put(Character.UnicodeScript.HEBREW, "he");
        SCRIPTS.put(Character.UnicodeScript.LATIN, "en");
    }

    @Override
    public Task<String> identifyLanguage(String text) {
        return Tasks.forResult(identify(text));
    }

    static String identify(String text) {
        Map<String, Integer> counts = new java.util.HashMap<>();
        String best = UNDETERMINED_LANGUAGE_TAG;
        int bestCount = 0;
        for (int i = 0; text != null && i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            i += Character.charCount(codePoint);
            String language = SCRIPTS.get(Character.UnicodeScript.of(codePoint));
            if (language == null) {
                continue;
            }
            int count = counts.merge(language, 1, Integer::sum);
            if (count > bestCount) {
                bestCount = count;
                best = language;
            }
        }
        // Japanese mixes kana with Han characters; any kana makes it Japanese.
        return counts.containsKey("ja") ? "ja" : best;
    }
}
