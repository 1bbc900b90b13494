package d0;

import java.util.HashMap;
import java.util.Map;

/**
 * A read-only bundle of configuration options: g reads one with a default; a copies a bundle.
 */
public class s1_2 {
    public final Map<Object, Object> options = new HashMap<>();

    public static s1_2 a(s1_2 source) {
        s1_2 copy = new s1_2();
        copy.options.putAll(source.options);
        return copy;
    }

    public Object g(Object key, Object defaultValue) {
        return options.containsKey(key) ? options.get(key) : defaultValue;
    }
}
