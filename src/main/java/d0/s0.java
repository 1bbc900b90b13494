package d0;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation options carried by a stream spec.
 */
public class s0 {
    public final Map<Object, Object> options = new HashMap<>();
}
