package app.voice;

/**
 * A locale tag as VoiceLocales.parseLocale splits it: language, then optional script, region,
 * variant and extension. code keeps the language part the tag was made from.
 */
public final class LanguageTag {
    public final String language;
    public final String code;
    public String script;
    public String region;
    public String variant;
    public String extension;

    public LanguageTag(String language) {
        this.language = language;
        this.code = language;
    }

    /** The parts joined with "-", skipping the missing ones: "zh-Hans-CN", "en-GB". */
    public String toTag() {
        StringBuilder tag = new StringBuilder(language == null ? "" : language);
        for (String part : new String[]{script, region, variant, extension}) {
            if (part != null && !part.isEmpty()) {
                tag.append('-').append(part);
            }
        }
        return tag.toString();
    }

    public String getTag() {
        return toTag();
    }

    @Override
    public String toString() {
        return toTag();
    }
}
