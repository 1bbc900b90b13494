package j4;

import java.util.HashMap;
import java.util.Map;

/**
 * Options for loading and encoding a resource.
 */
public class h {
    public final Map<Object, Object> values = new HashMap<>();
}
