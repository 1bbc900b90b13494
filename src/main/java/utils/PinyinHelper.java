/*
 * Spells text in lower-case pinyin without tones, character by character: each char above 128 is
 * looked up with pinyin4j and replaced by its first reading, and every other char is kept,
 * lower-cased.
 */
package utils;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Spells a name for sorting and search: each Chinese character as its first pinyin reading, lower case, without tones. */
public final class PinyinHelper {
    private PinyinHelper() {
    }

    public static String toPinyin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder out = new StringBuilder();
        for (char ch : text.toCharArray()) {
            String[] readings = null;
            // ASCII chars, and char 128 itself, skip the lookup, so readings stays null for them.
            if (ch > 128) {
                try {
                    readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(ch, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            }
            // A char with no reading, such as a non-Chinese symbol, is kept as is, so "Ab" gives
            // "ab".
            out.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(ch).toLowerCase());
        }
        return out.toString();
    }
}
