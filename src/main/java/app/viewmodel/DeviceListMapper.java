/*
 * Turns a list of device records into display items and posts the full list to the shared
 * ToggleViewModel's primaryLive. Each item with a name has the "ACMEAUDIO " text stripped from it
 * and gets a connected flag looked up by its MAC; an item whose name is null skips both steps but
 * is still added.
 */
package app.viewmodel;

import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.data.DeviceListItem;

import java.util.ArrayList;
import java.util.Iterator;

import app.core2.MacUtil;

public final class DeviceListMapper {
    public final ToggleViewModel deviceListViewModel;

    public DeviceListMapper(ToggleViewModel deviceListViewModel) {
        this.deviceListViewModel = deviceListViewModel;
    }

    public void publishDevices(ArrayList deviceInfoList) {
        ArrayList deviceListItems = new ArrayList();
        Iterator iterator = deviceInfoList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            DeviceInfo deviceInfo = (DeviceInfo) iterator.next();
            DeviceListItem deviceListItem = new DeviceListItem(deviceInfo);
            String deviceName = deviceListItem.getDeviceName();
            if (deviceName != null) {
                // replace removes every occurrence, not only a leading one: "ACMEAUDIO Buds X"
                // becomes "Buds X".
                deviceListItem.setDeviceName(deviceName.replace("ACMEAUDIO ", ""));
                deviceListItem.setConnected(MacUtil.isConnected(deviceListItem.getMac()));
            }
            deviceListItems.add(deviceListItem);
        }
        // postValue can be called from a background thread, and observers receive the whole new
        // list, even when it is empty.
        deviceListViewModel.primaryLive.postValue(deviceListItems);
    }
}
