package model;

import java.util.HashMap;

/** The shared table of scale defaults; callers name it entries, table or values. */
public final class ModelDefaults {
    public static final HashMap values = new HashMap();
    public static final HashMap table = values;
    public static final HashMap entries = values;

    private ModelDefaults() {
    }
}
