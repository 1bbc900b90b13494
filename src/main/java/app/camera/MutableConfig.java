package app.camera;

import java.util.LinkedHashMap;
import java.util.Map;

import app.cameraconfig.ConfigOption;

/** The options a use-case builder collects; a later insert of the same option replaces its value. */
public final class MutableConfig {
    final Map<ConfigOption<?>, Object> options = new LinkedHashMap<>();

    public <T> void insertOption(ConfigOption<T> option, T value) {
        options.put(option, value);
    }

    public <T> void insert(ConfigOption<T> option, T value) {
        insertOption(option, value);
    }
}
