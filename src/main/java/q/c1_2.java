package q;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import w5.a_2;

/**
 * Two roles under one name. The capture session repository: its lock (c), the sessions it holds
 * (f), m forgets a closed session. The event builder: c adds a metadata pair, f builds the event.
 */
public class c1_2 {
    public final Object c = new Object();
    public final LinkedHashSet f = new LinkedHashSet();
    public final LinkedHashSet closing = new LinkedHashSet();
    public a_2 event;
    public final Map<String, String> metadata = new HashMap<>();

    public void m(Object session) {
        synchronized (c) {
            closing.remove(session);
        }
    }

    public c1_2 c(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public a_2 f() {
        a_2 built = new a_2(event.a, event.b, event.c, event.d, event.e);
        built.metadata.putAll(event.metadata);
        built.metadata.putAll(metadata);
        return built;
    }
}
