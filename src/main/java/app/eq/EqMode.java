package app.eq;

/**
 * The earbuds' EQ presets in the order the settings screen lists them (its index 0 to 5); the
 * custom curves 6 and 7 are sent as gains, not as a preset.
 */
public enum EqMode {
    OFF,
    JAZZ,
    FASHION,
    HILLBILLY,
    CLASSICAL,
    SLOW_SONG;

    /** The mode number the earbuds report for this preset. */
    public int getCode() {
        return ordinal();
    }

    /** The mode number sent to the earbuds with the preset's gains. */
    public int getValue() {
        return ordinal();
    }
}
