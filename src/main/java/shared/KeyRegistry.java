package shared;

import java.util.HashMap;

/**
 * Names of the analytics code's preference files, by short key: "ugc" is its general config.
 */
public final class KeyRegistry {
    public static final HashMap tags = new HashMap();

    static {
        tags.put("ugc", "umeng_general_config");
    }

    private KeyRegistry() {
    }

    /** The file name for a key; an unknown key names a file of its own. */
    public static String getTag(String key) {
        Object name = tags.get(key);
        return name != null ? (String) name : "umeng_" + key;
    }
}
