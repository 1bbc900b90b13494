package u3;

import java.util.ArrayList;

/** The interceptors that run before a queue change: a holds them in order. */
public final class c_2 {
    public final ArrayList a = new ArrayList();
}
