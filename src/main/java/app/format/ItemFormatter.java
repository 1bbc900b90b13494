package app.format;

/** Formats a picker item for display. */
public interface ItemFormatter {
    String formatTwoDigits(Object item);
}
