package de;

/** The player's set-up options; the code reads none of them. */
public final class b_2 {
}
