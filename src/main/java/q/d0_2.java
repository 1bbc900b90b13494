package q;

import java.util.HashMap;
import java.util.Map;

/**
 * The supported surface combinations of each camera, by camera id (b).
 */
public class d0_2 {
    public final Map<String, f1_2> b = new HashMap<>();
}
