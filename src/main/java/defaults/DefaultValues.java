package defaults;

/**
 * The defaults a pinyin output format starts with (CallbackDispatcher kind 5): letters in lower
 * case, and tones written as a number after each syllable. A caller may replace either.
 */
public final class DefaultValues {

    public static final String DEFAULT_FIRST = "lowercase";
    public static final String DEFAULT_SECOND = "with_tone_number";

    private DefaultValues() {
    }
}
