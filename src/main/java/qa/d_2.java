package qa;

import java.util.HashMap;
import java.util.Map;

/**
 * The JSON encoder's settings: object encoders (a), value encoders (b), the fallback encoder (c)
 * and whether nulls are left out (d).
 */
public class d_2 {
    public final Map a = new HashMap();
    public final Map b = new HashMap();
    public Object c;
    public boolean d;
}
