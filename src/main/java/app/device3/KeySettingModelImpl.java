/*
 * Reads and writes key settings through the RCSP controller for the device in use. Loading
 * requests device settings info of type 4 with a MultiCallback2 handler. Setting sends a single
 * KeySettings entry built straight from the enums' code fields, with no ordinal mapping.
 */
package app.device3;

import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.ArrayList;

import app.core2.Logger;
import app.ui.listeners.CallbackDispatcher;
import app.ui.listeners.MultiCallback2;
import callbacks.ClickableCallback;
import earbuds.control.ControlCommand;
import earbuds.control.EarSide;
import earbuds.control.GestureKind;

/**
 * 按键设置
 */
public final class KeySettingModelImpl implements KeySettingModel {
    public ClickableCallback presenter;
    public final RCSPController controller = RCSPController.getInstance();

    @Override
    public final void attach(ClickableCallback clickableCallback) {
        this.presenter = clickableCallback;
    }


    @Override
    public final void loadKeySettings() {
        this.controller.getDeviceSettingsInfo(this.controller.getUsingDevice(), 4, new MultiCallback2(12, this));
    }


    @Override
    public final void setKeyFunction(EarSide earSide, GestureKind gestureKind, ControlCommand controlCommand) {
        // Only one key entry is sent per call. All three arguments must be non-null, because their
        // code fields are read directly.
        ArrayList arrayList = new ArrayList();
        ADVInfoResponse.KeySettings keySettings = new ADVInfoResponse.KeySettings();
        keySettings.setKeyNum(earSide.code);
        keySettings.setAction(gestureKind.code);
        keySettings.setFunction(controlCommand.code);

        arrayList.add(keySettings);
        Logger.log("KeySettingModelImpl", "setUI = " + arrayList);
        // getInstance returns the same controller that the field holds.
        RCSPController.getInstance().configKeySettings(controller.getUsingDevice(), arrayList, new CallbackDispatcher(16, this));
    }

}
