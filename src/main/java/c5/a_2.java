package c5;

import java.util.HashMap;
import java.util.Map;

/**
 * The values kept for the app's own types.
 */
public class a_2 implements c_2 {
    public final Map<String, Object> values = new HashMap<>();
}
