package barcode.detect;

/** One telemetry event of a detection library: its name and the value it reports. */
public final class Event {
    public final String name;
    public final Object value;

    public Event(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
