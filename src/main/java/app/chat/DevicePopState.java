package app.chat;

/** The found-device pop-up's state: enabled once the earbuds connect, cleared when they drop. */
public final class DevicePopState {
    public boolean enabled;
}
