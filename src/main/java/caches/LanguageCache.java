package caches;

import java.util.concurrent.ConcurrentHashMap;

/** Languages already identified, by text; cleared when the identifier is released. */
public final class LanguageCache {
    public static final ConcurrentHashMap<String, String> entries = new ConcurrentHashMap<>();

    private LanguageCache() {
    }
}
