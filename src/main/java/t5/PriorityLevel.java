package t5;

/** An event's upload priority. */
public enum PriorityLevel {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
