/*
 * Provides two shared static marker symbols, labelled NULL and UNINITIALIZED, each built with a
 * second argument of zero.
 */
package app.coroutines.impl;

import app.coroutines.internal.MarkerSymbol;

public abstract class ContinuationMarkers {
    public static final MarkerSymbol nullMarker = new MarkerSymbol("NULL", 0);
    public static final MarkerSymbol uninitializedMarker = new MarkerSymbol("UNINITIALIZED", 0);
}
