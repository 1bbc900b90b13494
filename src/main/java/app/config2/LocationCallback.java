/*
 * Callback that runs once the location manager settles on a country.
 */
package app.config2;

public interface LocationCallback {
    void onLocationResolved();
}
