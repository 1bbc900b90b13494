/*
 * Contract for key-settings models: attach a callback, load the settings and set one key function,
 * with default methods forwarding the screen's alternative names to these three.
 */
package app.device3;

import callbacks.ClickableCallback;
import earbuds.control.ControlCommand;
import earbuds.control.EarSide;
import earbuds.control.GestureKind;

public interface KeySettingModel {

    void attach(ClickableCallback callback);

    void loadKeySettings();

    void setKeyFunction(EarSide earSide, GestureKind gestureKind, ControlCommand controlCommand);

    // The key settings screen's names for the same calls.

    default void setCallback(ClickableCallback callback) {
        attach(callback);
    }

    default void query() {
        loadKeySettings();
    }

    default void update(EarSide earSide, GestureKind gestureKind, ControlCommand controlCommand) {
        setKeyFunction(earSide, gestureKind, controlCommand);
    }

}
