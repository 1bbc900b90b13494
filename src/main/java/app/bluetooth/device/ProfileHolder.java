/*
 * Holds the ActivityTracker whose activities list DeviceManager walks when closing screens above
 * home.
 */
package app.bluetooth.device;

import app.lifecycle.ActivityTracker;

public abstract class ProfileHolder {
    public static final ActivityTracker instance = new ActivityTracker(1);
}
