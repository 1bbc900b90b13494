package h0;

import d0.g;

/**
 * A use case's target options: its class (M0) and its name (L0).
 */
public class l_2 {
    public static final g M0 = new g("camerax.core.target.class");
    public static final g L0 = new g("camerax.core.target.name");
}
