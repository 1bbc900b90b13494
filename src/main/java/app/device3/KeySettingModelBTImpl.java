/*
 * Reads and writes earbud key settings through the current device communication manager. attach
 * stores the callback and registers handlers for command 34 and for device-info and notification
 * messages with id 5, using callbacks that wrap this instance. loadKeySettings asks for key
 * settings. setKeyFunction turns a side, gesture and command into device codes and sends a
 * KeyRequest, whose completion triggers a reload. applyKeySettingsMap turns a map of slot numbers
 * to action codes into a UiInfo posted to the attached ModelViewModel's stateLive.
 */
package app.device3;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.payloadhandler.KeyPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.TlvResponsePayloadHandler;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.KeyRequest;
import com.calralix.audio.data.UiInfo;

import java.util.Map;
import java.util.Set;

import app.bluetooth.device.DeviceInfoCallback;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.core2.Logger;
import app.viewmodel.ModelViewModel;
import callbacks.ClickableCallback;
import earbuds.control.ControlCommand;
import earbuds.control.EarSide;
import earbuds.control.GestureKind;
import earbuds.control.TouchAction;
import earbuds.control.TouchGesture;
import app.product.DeviceConfig;

/**
 * 按键设置
 */
public final class KeySettingModelBTImpl implements KeySettingModel {

    /**
     * Set by attach. While it is null, applyKeySettingsMap builds the UiInfo but posts nothing.
     */
    public ClickableCallback presenter;


    @Override
    public final void attach(ClickableCallback clickableCallback) {

        this.presenter = clickableCallback;
        // With no manager, the callback is still stored but no handlers are registered, so attach
        // has to run again once a manager exists.
        DeviceCommManager manager = DeviceManagerHolder.instance.getCurrentCommManager();
        if (manager == null) {
            return;
        }
        manager.registerResponseCallable((byte) 34, TlvResponsePayloadHandler.class);
        // Id 5 is registered both as a device-info reply and as a notification, and both are
        // parsed by KeyPayloadHandler, so changes reported by the device reach the same callback.
        manager.registerDeviceInfoCallback((byte) 5, KeyPayloadHandler.class, new DeviceInfoCallback(1, this));
        manager.registerNotificationCallback((byte) 5, KeyPayloadHandler.class, new DeviceInfoCallback(1, this));
    }

    /**
     * The map is raw: keys are slot numbers and values are action codes. A null or empty map is
     * ignored.
     */
    public void applyKeySettingsMap(Map map) {
        if (map == null || map.size() == 0) {
            return;
        }
        Logger.log("KeySettingModelBTImpl", map.toString());
        UiInfo uiInfo = new UiInfo();
        String mac = DeviceManagerHolder.instance.currentMac;
        // The product configuration for the current address supplies the action and function
        // lists. Without it, nothing is posted.
        DeviceConfig fromProductInfo = DeviceManager.getProductInfo(mac);
        if (fromProductInfo == null) {
            return;
        }
        uiInfo.setUiActionList(fromProductInfo.getUiActionList());
        uiInfo.setUiFunctionList(fromProductInfo.getUiFunctionList());

        Set<Integer> keySet = map.keySet();
        for (Integer num : keySet) {
            Integer num2 = (Integer) map.get(num);
            // A null key or value ends the whole method, so nothing is posted, even for entries
            // already applied.
            if (num == null || num2 == null) {
                return;
            }
            int intValue = num.intValue();
            // The slots are 1/2 left/right single click, 3/4 double, 5/6 triple, 7/8 long press
            // and 9/10 four hits, and other keys are skipped. For example, entry {3: c} sets the
            // left two-click function to toCommand(fromCode(c)).
            if (intValue != 7) {
                if (intValue != 8) {
                    switch (intValue) {
                        case 1:
                            uiInfo.setLeftOneClickFunction(TouchAction.toCommand(TouchAction.fromCode(num2)));
                            break;
                        case 2:
                            uiInfo.setRightOneClickFunction(TouchAction.toCommand(TouchAction.fromCode(num2)));
                            break;
                        case 3:
                            uiInfo.setLeftTwoClickFunction(TouchAction.toCommand(TouchAction.fromCode(num2)));
                            break;
                        case 4:
                            uiInfo.setRightTwoClickFunction(TouchAction.toCommand(TouchAction.fromCode(num2)));
                            break;
                        case 5:
                            uiInfo.setLeftThreeClickFunction(TouchAction.toCommand(TouchAction.fromCode(num2)));
                            break;
                        case 6:
                            uiInfo.setRightThreeClickFunction(TouchAction.toCommand(TouchAction.fromCode(num2)));
                            break;
                        default:
                            switch (intValue) {
                                case 9:
                                    uiInfo.setLeftFourHitsFunction(TouchAction.toCommand(TouchAction.fromCode(num2)));
                                    break;
                                case 10:
                                    uiInfo.setRightFourHitsFunction(TouchAction.toCommand(TouchAction.fromCode(num2)));
                                    break;
                            }
                    }
                } else {
                    uiInfo.setRightLongClickFunction(TouchAction.toCommand(TouchAction.fromCode(num2)));
                }
            } else {
                uiInfo.setLeftLongClickFunction(TouchAction.toCommand(TouchAction.fromCode(num2)));
            }
        }
        // The UiInfo is posted only after every entry has been applied.
        ClickableCallback clickableCallback = this.presenter;
        if (clickableCallback != null) {
            ModelViewModel modelViewModel = (ModelViewModel) clickableCallback.target;
            modelViewModel.stateLive.postValue(uiInfo);
        }
    }

    @Override
    public final void loadKeySettings() {
        DeviceCommManager deviceCommManager = DeviceManagerHolder.instance.getCurrentCommManager();
        if (deviceCommManager == null) {
            return;
        }
        // Unlike setKeyFunction, no request callback is passed here.
        deviceCommManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireKeySettings());
    }


    @Override
    public final void setKeyFunction(EarSide earSide, GestureKind gestureKind, ControlCommand controlCommand) {

        DefaultDeviceCommManager deviceCommManager = DeviceManagerHolder.instance.getCurrentCommManager();
        if (deviceCommManager == null) {
            return;
        }
        // NONE is kept when the gesture ordinal is 0 or above 5, or when the side is neither LEFT
        // nor RIGHT. For example, LEFT with ordinal 2 gives LEFT_DOUBLE_CLICK.
        TouchGesture touchGesture = TouchGesture.NONE;
        // gestures and commands are mapped to device codes by their ordinal
        if (earSide == EarSide.LEFT) {
            switch (gestureKind.ordinal()) {
                case 1:
                    touchGesture = TouchGesture.LEFT_CLICK;
                    break;
                case 2:
                    touchGesture = TouchGesture.LEFT_DOUBLE_CLICK;
                    break;
                case 3:
                    touchGesture = TouchGesture.LEFT_TRIPLE_HIT;
                    break;
                case 4:
                    touchGesture = TouchGesture.LEFT_LONG_PRESS;
                    break;
                case 5:
                    touchGesture = TouchGesture.LEFT_FOUR_HIT;
                    break;
            }
        } else if (earSide == EarSide.RIGHT) {
            switch (gestureKind.ordinal()) {
                case 1:
                    touchGesture = TouchGesture.RIGHT_CLICK;
                    break;
                case 2:
                    touchGesture = TouchGesture.RIGHT_DOUBLE_CLICK;
                    break;
                case 3:
                    touchGesture = TouchGesture.RIGHT_TRIPLE_HIT;
                    break;
                case 4:
                    touchGesture = TouchGesture.RIGHT_LONG_PRESS;
                    break;
                case 5:
                    touchGesture = TouchGesture.RIGHT_FOUR_HIT;
                    break;
            }
        }
        TouchAction touchAction = TouchAction.NONE;

        // A null command, ordinal 0 or an ordinal above 9 sends NONE. Because the mapping uses
        // ordinals, reordering the enum constants changes which action is sent.
        if (controlCommand != null) {
            switch (controlCommand.ordinal()) {
                case 1:
                    touchAction = TouchAction.PREVIOUS_SONG;
                    break;
                case 2:
                    touchAction = TouchAction.NEXT_SONG;
                    break;
                case 3:
                    touchAction = TouchAction.PLAY_OR_PAUSE;
                    break;
                case 4:
                    touchAction = TouchAction.CALLBACK;
                    break;
                case 5:
                    touchAction = TouchAction.INCREASE_VOLUME;
                    break;
                case 6:
                    touchAction = TouchAction.DECREASE_VOLUME;
                    break;
                case 7:
                    touchAction = TouchAction.VOICE_ASSISTANT;
                    break;
                case 8:
                    touchAction = TouchAction.GAME_MODE;
                    break;
                case 9:
                    touchAction = TouchAction.ANC_SWITCH;
                    break;
                default:
                    touchAction = TouchAction.NONE;
                    break;
            }

        }

        // Both codes are narrowed to a byte for the request.
        Request request = new KeyRequest((byte) touchGesture.code, (byte) touchAction.code);
        // When the request completes, the callback reloads the settings so the screen shows what
        // the device applied. A timeout does nothing.
        deviceCommManager.sendRequest(request, new KeySettingRequestCallback(this));
    }
}
