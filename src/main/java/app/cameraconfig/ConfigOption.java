package app.cameraconfig;

/** A typed key of a camera use-case configuration, named by its id. */
public final class ConfigOption<T> {
    public final String id;
    public final Class<?> valueClass;

    public ConfigOption(String id, Class<?> valueClass) {
        this.id = id;
        this.valueClass = valueClass;
    }

    @Override
    public String toString() {
        return id;
    }
}
