package ze;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registry of config listeners (b), by its name (a).
 */
public final class b_2 {
    public static final String a = "ConfigListenerRegistry";
    public static CopyOnWriteArrayList b = new CopyOnWriteArrayList();
}
