package ai.feature.db;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calralix.audio.data.DeviceListItem;
import com.selviro.ai.data.DeviceInfo;

import java.util.HashSet;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.device.DeviceListFragment;
import app.dialog.DialogCallback;
import app.speech2.DispatchRunnable;
import device.DeviceStore;

/**
 * One class with several roles, told apart by the constructor used:
 * <ul>
 * <li>a function row's views (root, image, text);</li>
 * <li>the confirm of deleting a saved pair of earbuds (fragment, mac, item): the device is
 * released, dropped from the list and removed from the database;</li>
 * <li>the AI side's device client (kind 9, ServiceHolder.defaultClient): the earbuds the AI
 * features use (device), kept current by refresh(), and the call-record screens registered in
 * listeners.</li>
 * </ul>
 */
public final class CallTransDao implements DialogCallback {
    public final int kind;
    public View root;
    public View image;
    public View text;
    public DeviceListFragment fragment;
    public String mac;
    public DeviceListItem item;
    public final HashSet<Object> listeners = new HashSet<>();
    public DeviceInfo device;

    public CallTransDao(LinearLayout root, ImageView image, TextView text) {
        this.kind = 0;
        this.root = root;
        this.image = image;
        this.text = text;
    }

    public CallTransDao() {
        this.kind = 1;
    }

    public CallTransDao(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        DeviceManager manager = DeviceManagerHolder.instance;
        manager.releaseDevice(mac);
        DeviceManager.infoByMac.remove(mac);
        DeviceManager.notifyDeviceListChanged(DeviceManager.getDeviceList());
        if (manager.handler != null) {
            manager.handler.post(new DispatchRunnable(manager, 19, mac));
        }
    }

    @Override
    public void onCancel() {
    }

    /** The earbuds the AI features now use. */
    public void updateDevice(DeviceInfo deviceInfo) {
        this.device = deviceInfo;
    }

    public void registerDevice(DeviceInfo deviceInfo) {
        this.device = deviceInfo;
    }

    /** Reads the device's connection again from the saved earbuds; one no longer saved is dropped. */
    public void refresh() {
        if (device == null) {
            return;
        }
        DeviceInfo current = null;
        for (DeviceInfo stored : DeviceStore.getDevices()) {
            if (stored.getMac() != null && stored.getMac().equals(device.getMac())) {
                current = stored;
            }
        }
        device = current;
    }
}
