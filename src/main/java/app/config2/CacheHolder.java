/*
 * Holds a single shared ModuleHolder, created once when the class loads.
 */
package app.config2;

import app.model.ModuleHolder;

public abstract class CacheHolder {
    public static final ModuleHolder cache = new ModuleHolder(14);
}
