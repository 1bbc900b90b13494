package i18n;

/**
 * The string tables LocalizedStrings reads by id. The sources hold none of their strings, so each
 * table is empty and every id reads as LocalizedStrings' empty string.
 */
final class StringTables {
    static final String[] SIMPLIFIED_CHINESE = {};
    static final String[] ENGLISH = {};
    static final String[] TRADITIONAL_CHINESE = {};

    private StringTables() {
    }
}
