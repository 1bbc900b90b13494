package app.device3;

import callbacks.ClickableCallback;
import earbuds.control.ControlCommand;
import earbuds.control.EarSide;
import earbuds.control.GestureKind;

/**
 * Reads and changes earbud key functions. Attach a presenter to receive results.
 */
public interface KeySettingModel {

    void attach(ClickableCallback callback);

    void loadKeySettings();

    void setKeyFunction(EarSide earSide, GestureKind gestureKind, ControlCommand controlCommand);

}
