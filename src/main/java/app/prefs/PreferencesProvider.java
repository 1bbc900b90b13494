package app.prefs;

import android.content.SharedPreferences;

import kotlin.Lazy;

/**
 * Hands out one SharedPreferences file, opened on first use, to the preference delegates that
 * read their values from it.
 */
public final class PreferencesProvider {

    public final Lazy<SharedPreferences> lazyPreferences;

    public PreferencesProvider(Lazy<SharedPreferences> lazyPreferences) {
        this.lazyPreferences = lazyPreferences;
    }
}
