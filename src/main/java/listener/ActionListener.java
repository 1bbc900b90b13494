package listener;

/** Formats a time wheel's hour item for display. */
public interface ActionListener {
    String formatHour(Object value);
}
