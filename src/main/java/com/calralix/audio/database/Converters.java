/*
 * Converts number lists to and from one comma-joined string, using each number's own toString when
 * writing and Integer.valueOf or Float.valueOf when reading.
 */
package com.calralix.audio.database;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores number lists in one TEXT column, comma-separated: [32, 64] is "32,64". Null stays null,
 * and an empty string is an empty list.
 */
public final class Converters {

    private Converters() {
    }

    public static String listIntToStr(List<Integer> list) {
        return join(list);
    }

    public static String listFloatToStr(List<Float> list) {
        return join(list);
    }

    public static List<Integer> strToListInt(String text) {
        if (text == null) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        // Any part that is not an integer throws NumberFormatException: "1.5" fails here, and so
        // does "32,,64" on its empty middle part.
        for (String part : split(text)) {
            list.add(Integer.valueOf(part));
        }
        return list;
    }

    public static List<Float> strToListFloat(String text) {
        if (text == null) {
            return null;
        }
        List<Float> list = new ArrayList<>();
        for (String part : split(text)) {
            list.add(Float.valueOf(part));
        }
        return list;
    }

    private static String join(List<? extends Number> list) {
        if (list == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Number n : list) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            // Floats print with a decimal point, so [1f] is stored as "1.0".
            sb.append(n);
        }
        return sb.toString();
    }

    private static String[] split(String text) {
        // The empty case is needed because "".split(",") gives one empty part, which valueOf would
        // reject; split also drops a trailing comma, so "32,64," reads as [32, 64].
        return text.isEmpty() ? new String[0] : text.split(",");
    }
}
