package d0;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera's quirks: b(type) is the registered quirk of that type, or null.
 */
public class x1_2 {
    public final List<Object> quirks = new ArrayList<>();

    public Object b(Class type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
