package i0;

import java.util.ArrayList;
import java.util.List;

/**
 * The device quirks of this device (a): b(type) is the registered quirk of that type, or null when
 * the device has none.
 */
public class a_2 {
    public static final a_2 a = new a_2();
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
