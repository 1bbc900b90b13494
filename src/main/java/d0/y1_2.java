package d0;

import java.util.HashMap;
import java.util.Map;

/**
 * A use case's configuration: options by key (g reads one with a default), its input image format
 * (n) and its config source (r).
 */
public class y1_2 {
    public final Map<Object, Object> options = new HashMap<>();
    public int inputFormat;
    public i2_2 source = n2_2.e;

    public Object g(Object key, Object defaultValue) {
        return options.containsKey(key) ? options.get(key) : defaultValue;
    }

    public int n() {
        return inputFormat;
    }

    public i2_2 r() {
        return source;
    }
}
