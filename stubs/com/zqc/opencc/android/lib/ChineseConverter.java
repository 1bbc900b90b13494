package com.zqc.opencc.android.lib;

import android.content.Context;
import android.icu.text.Transliterator;

/**
 * Stand-in for android-opencc's ChineseConverter (Simplified / Traditional Chinese conversion),
 * which the registry does not serve. It hands the work to Android's ICU transliterators
 * ("Hans-Hant", "Hant-Hans"); ICU has no separate Taiwan table, so the Taiwan forms take the
 * Traditional one. Conversion types as the callers pass them: 5 Simplified to Traditional,
 * 6 Simplified to Taiwan, 9 Traditional to Simplified, 10 Traditional to Taiwan, 12 Taiwan to
 * Simplified, 13 Taiwan to Traditional.
 */
public final class ChineseConverter {
    private ChineseConverter() {
    }

    public static String a(Context context, int type, String text) {
        return convert(context, type, text);
    }

    public static String convert(Context context, int type, String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        switch (type) {
            case 5:
            case 6:
                return Transliterator.getInstance("Hans-Hant").transliterate(text);
            case 9:
            case 12:
                return Transliterator.getInstance("Hant-Hans").transliterate(text);
            default:
                return text;
        }
    }
}
