package mapping;

import java.util.Map;

/**
 * putPair puts two names with their numbers into a map.
 */
public final class MapPairs {
    public static void putPair(int firstValue, Map map, String firstName, int secondValue, String secondName) {
        map.put(firstName, firstValue);
        map.put(secondName, secondValue);
    }
}
