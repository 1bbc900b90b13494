package w5;

import java.util.HashMap;
import java.util.Map;

import q.c1_2;

/**
 * A stored transport event: transport name (a), event time (b), uptime (c), encoding name (d),
 * payload (e) and its metadata; c() starts a builder from it.
 */
public class a_2 {
    public final String a;
    public final long b;
    public final long c;
    public final String d;
    public final byte[] e;
    public final Map<String, String> metadata = new HashMap<>();

    public a_2(String a, long b, long c, String d, byte[] e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public c1_2 c() {
        c1_2 builder = new c1_2();
        builder.event = this;
        return builder;
    }
}
