/*
 * Builds one shared DatabaseProvider at class load and gives it an empty HashSet of listeners
 * before pendingSet is published.
 */
package app.config2;

import java.util.HashSet;

import provider.DatabaseProvider;

public abstract class SharedSetHolder {

    public static final DatabaseProvider pendingSet;

    static {
        DatabaseProvider provider = new DatabaseProvider();
        provider.listeners = new HashSet();
        pendingSet = provider;
    }
}
