package devicename;

import app.ui.listeners.CompositeCallback;

/** Gives the connected earbuds a new name and reports whether it was taken. */
public interface NameProvider {
    void setDeviceName(String name, CompositeCallback callback);
}
