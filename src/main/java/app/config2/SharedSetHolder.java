package app.config2;

import java.util.HashSet;

import app.provider2.DatabaseProvider;

public abstract class SharedSetHolder {

    /**
     * Shared provider created once with an empty plain HashSet.
     */
    public static final DatabaseProvider pendingSet;

    static {
        DatabaseProvider provider = new DatabaseProvider();
        provider.items = new HashSet();
        pendingSet = provider;
    }
}
