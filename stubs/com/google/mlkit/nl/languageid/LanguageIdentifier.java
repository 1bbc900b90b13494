package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;

/** Stand-in for ML Kit's language identifier (see internal.LanguageIdentifierImpl). */
public interface LanguageIdentifier {
    /** "und" when the language cannot be told. */
    String UNDETERMINED_LANGUAGE_TAG = "und";

    Task<String> identifyLanguage(String text);
}
