/*
 * Handles the buttons of a DeviceInfoDialog: id 0 only closes it, and any other id closes it and
 * then connects to the device it shows. Both paths clear HomeActivity.suppressPopup and call
 * trackDeviceConnection. The connect path stops the RCSP view model's timeout and scan, then
 * checks the MAC against the scanner's found devices and the product table. It registers a
 * HomeDeviceDialogHelper as the pending callback for that MAC. It then connects over SPP or RCSP,
 * depending on the product's chip type.
 */
package app.dialog;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.ui.HomeActivity;

import app.bluetooth.device.BleScanner;
import app.bluetooth.device.DeviceManagerHolder;
import app.core2.MacUtil;
import app.device3.DeviceScanner;
import app.product.DeviceConfig;
import app.ui.listener.HomeDeviceDialogHelper;
import app.viewmodel.RcspViewModel;

public final class HomeDeviceClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 only closes, and any other value also connects.
     */
    public final int id;
    public final DeviceInfoDialog dialog;

    public HomeDeviceClickListener(DeviceInfoDialog deviceInfoDialog, int i) {
        this.id = i;
        this.dialog = deviceInfoDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        DeviceInfoDialog deviceInfoDialog = this.dialog;
        switch (i) {
            case 0:
                deviceInfoDialog.dismiss();
                // Reset on both paths before any check runs, so a connection attempt rejected
                // later still leaves the flag cleared.
                HomeActivity.suppressPopup = false;
                deviceInfoDialog.trackDeviceConnection();
                return;
            default:
                deviceInfoDialog.dismiss();
                HomeActivity.suppressPopup = false;
                deviceInfoDialog.trackDeviceConnection();
                HomeActivity homeActivity = deviceInfoDialog.homeActivity;
                DeviceInfo deviceInfo = deviceInfoDialog.deviceInfo;
                // The activity's pageState is shown with its fragment manager before the
                // connection attempt begins.
                homeActivity.pageState.show(homeActivity.getSupportFragmentManager(), "HomeActivity");
                RcspViewModel rcspViewModel = HomeActivity.rcspViewModel;
                // The timeout task is cancelled, the scan stopped and the scanner removed from
                // BleScanner.devices, so neither the scan nor its timeout keeps running during the
                // connection attempt.
                rcspViewModel.handler.removeCallbacks(rcspViewModel.timeoutTask);
                DeviceScanner deviceScanner = rcspViewModel.rcspBridge;
                deviceScanner.repository.stopScan();
                BleScanner.devices.remove(deviceScanner);
                RcspViewModel rcspViewModel2 = HomeActivity.rcspViewModel;
                String mac = deviceInfo.getMac();
                HomeDeviceDialogHelper helper = new HomeDeviceDialogHelper(homeActivity);
                DeviceScanner bridge = rcspViewModel2.rcspBridge;
                // An invalid MAC, a MAC not among the found devices, or an unknown product id
                // reports failure through helper.
                if (!MacUtil.isValidMac(mac)) {
                    helper.onFailure();
                    return;
                }
                DeviceInfo info = (DeviceInfo) bridge.devicesByMac.get(mac);
                if (info == null) {
                    helper.onFailure();
                    return;
                }
                DeviceConfig deviceConfig = DeviceConfig.forProductId(info.getProductId());
                if (deviceConfig == null) {
                    helper.onFailure();
                    return;
                }
                // The scan is stopped again on the bridge, right before the connect calls.
                bridge.repository.stopScan();
                BluetoothDevice device = MacUtil.getRemoteDevice(mac);
                // The helper is registered under the MAC before either connect call starts.
                bridge.pendingConnections.put(mac, helper);
                // Chip type 2 goes through the SPP manager; every other chip type takes the RCSP
                // branch.
                if (deviceConfig.getChipType() == 2) {
                    DeviceManagerHolder.instance.connectSpp(device);
                } else {
                    // Other chip types connect over RCSP, dropping any other device in use
                    RCSPController controller = RCSPController.getInstance();
                    BluetoothDevice usingDevice = controller.getUsingDevice();
                    // Only a different device is disconnected; if this MAC is already in use, it
                    // stays connected and connectDevice is still called.
                    if (usingDevice != null && !usingDevice.getAddress().equals(mac)) {
                        controller.disconnectDevice(usingDevice);
                    }
                    // This MAC is stored as the manager's current MAC before RCSP connects.
                    DeviceManagerHolder.instance.setCurrentMac(mac);
                    RCSPController.getInstance().connectDevice(MacUtil.getRemoteDevice(mac));
                }
                return;
        }
    }
}
