package app.ui.listener;

import androidx.lifecycle.Observer;

import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.ui.HomeActivity;

import java.util.List;

import app.bluetooth.device.DeviceManager;
import app.dialog.DeviceInfoDialog;

/**
 * Home's observers. Kind 0: the earbuds found by the background scan; the first one not saved
 * and not offered lately pops up, on a home page, with the popup setting on. Kind 1: the saved
 * devices; none shows the first page, some the device list page. Kind 2: the device list's other
 * state, kept in pendingDevices.
 */
public final class HomeDeviceObserver implements Observer {
    public final HomeActivity activity;
    public final int kind;

    public HomeDeviceObserver(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        HomeActivity activity = this.activity;
        List list = (List) value;
        switch (kind) {
            case 0: {
                DeviceInfoDialog dialog = HomeActivity.deviceInfoDialog;
                if (!HomeActivity.pageVisible || HomeActivity.suppressPopup || dialog.isAdded()
                        || !DeviceManager.isAutoPopupEnabled()) {
                    return;
                }
                for (Object item : list) {
                    DeviceInfo found = (DeviceInfo) item;
                    if (DeviceManager.getDeviceInfo(found.getMac()) == null
                            && !HomeActivity.deviceList.contains(found.getMac())) {
                        HomeActivity.suppressPopup = true;
                        dialog.homeActivity = activity;
                        dialog.deviceInfo = found;
                        dialog.show(activity.getSupportFragmentManager(), "DeviceInfoDialog");
                        return;
                    }
                }
                return;
            }
            case 1: {
                activity.pendingList.clear();
                activity.pendingList.addAll(list);
                int current = activity.binding.vpHome.getCurrentItem();
                int first = activity.fragmentList.indexOf(activity.firstTabFragment);
                int devices = activity.fragmentList.indexOf(activity.devicePageFragment);
                if (list.isEmpty()) {
                    if (activity.isHomeTab(current) && current != first) {
                        activity.binding.vpHome.setCurrentItem(first, false);
                    }
                } else if (current == first) {
                    activity.binding.vpHome.setCurrentItem(devices, false);
                }
                return;
            }
            default:
                activity.pendingDevices.clear();
                activity.pendingDevices.addAll(list);
        }
    }
}
