package app.threadpool;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Date formatters by pattern, one set per thread (SimpleDateFormat is not thread-safe).
 */
public final class DateFormats {
    public static final ThreadLocal<Map<String, SimpleDateFormat>> cache = ThreadLocal.withInitial(HashMap::new);

    private DateFormats() {
    }
}
