package d0;

import java.util.HashMap;
import java.util.Map;

/**
 * A camera's configuration; a0 is the key of its use-case config factory.
 */
public class t_2 {
    public static final Object a0 = "camerax.core.camera.useCaseConfigFactory";
    public final Map<Object, Object> options = new HashMap<>();

    public Object g(Object key, Object defaultValue) {
        return options.containsKey(key) ? options.get(key) : defaultValue;
    }
}
