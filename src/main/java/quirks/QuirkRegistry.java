package quirks;

import java.util.HashMap;
import java.util.Map;

/** The device quirks found for this phone, by type; get gives null when the phone has none of that type. */
public final class QuirkRegistry {
    public static final QuirkRegistry instance = new QuirkRegistry();

    private final Map<Class<?>, Object> quirks = new HashMap<>();

    public synchronized Object get(Class<?> type) {
        return quirks.get(type);
    }
}
