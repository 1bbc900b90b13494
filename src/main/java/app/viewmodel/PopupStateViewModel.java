/*
 * Saves the auto popup state to shared preferences, together with the time it was set in whole
 * seconds.
 */
package app.viewmodel;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.chat.ChatHolder;
import app.dispatch.CallTransMsgBinding;

import app.common.TextFormatter;

public class PopupStateViewModel extends ViewModel {
    public PopupStateViewModel() {
        new ChatHolder(6);
    }

    public static void savePopupState(int state) {

        HashMap map = DeviceManager.infoByMac;
        DeviceManager manager = DeviceManagerHolder.instance;

        // A state of 0 writes nothing, and both stored keys keep their previous values.
        if (state == 0) {
            return;
        }
        CallTransMsgBinding prefs = CallTransMsgBinding.getInstance();
        // The stored int is TextFormatter's value for state, not state itself.
        int popupState = TextFormatter.getValue(state);
        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
        editor.putInt("auto_popup_state", popupState);
        editor.apply();
        CallTransMsgBinding timePrefs = CallTransMsgBinding.getInstance();
        long time = System.currentTimeMillis();
        // Integer division truncates to whole seconds: 12,345,678 ms is stored as "12345".
        timePrefs.putString("set_popup_state_time", String.valueOf(time / 1000L));
    }
}
