package com.google.mlkit.nl.languageid.bundled.internal;

/**
 * Stand-in for ML Kit's bundled (on-device model) language identifier: the model is loaded until
 * c() releases it. Identification itself goes through the LanguageIdentifier stand-in.
 */
public class ThickLanguageIdentifier {
    public boolean loaded = true;

    /** Releases the model. */
    public void c() {
        loaded = false;
    }
}
