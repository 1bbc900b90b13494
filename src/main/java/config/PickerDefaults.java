/*
 * Builds one shared EditViews default at class load, with an empty value.
 */
package config;

import app.dispatch.EditViews;

public abstract class PickerDefaults {

    public static final EditViews defaultConfig;

    static {
        defaultConfig = new EditViews(6, false);
        defaultConfig.value = "";
    }
}
