package analytics.protocol;

import java.util.HashMap;
import java.util.Map;

/**
 * The server's answer to a report: its code (1 ok), message and imprint (payload, the raw
 * imprint structure); status marks which fields were read. SCHEMES gives the reader of it.
 */
public class Response {
    public static final Map<Class, SchemeFactory> SCHEMES = new HashMap<>();

    static {
        SCHEMES.put(ResponseScheme.class, ResponseScheme::new);
    }

    public int status;
    public int code;
    public String message;
    public Object payload;
}
