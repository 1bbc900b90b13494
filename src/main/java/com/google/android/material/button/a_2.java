package com.google.android.material.button;

/**
 * A Material component listener role with no members called.
 */
public interface a_2 {
}
