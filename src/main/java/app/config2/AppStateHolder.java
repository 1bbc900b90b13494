/*
 * Holds one AppConfig instance shared across the process, created when the class loads.
 */
package app.config2;

public abstract class AppStateHolder {
    public static final AppConfig state = new AppConfig();
}
