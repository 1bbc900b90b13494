/*
 * Holds one process-wide ServiceLocationManager, created when the class loads.
 */
package app.config2;

public abstract class LocationManagerHolder {
    public static final ServiceLocationManager manager = new ServiceLocationManager();
}
