package h8;

/** The scheduler's clock, handed to SchedulingConfig; the code reads nothing from it. */
public final class JsonParser {
}
