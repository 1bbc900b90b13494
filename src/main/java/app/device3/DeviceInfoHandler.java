/*
 * Stores an integer type code with an untyped payload object. The private handlers take device
 * info, a single device with a type code, or an ArrayList of devices, so the payload's class
 * varies with the kind of data.
 */
package app.device3;

import com.calralix.audio.data.GalvozoDevice;
import com.calralix.audio.data.DeviceInfo;

import java.util.ArrayList;

/** 设备信息处理 */
public final class DeviceInfoHandler {
  public final int type;
  public final Object data;

  private void onDeviceInfo(DeviceInfo data, int type) {

  }

  private void onDeviceState(DeviceInfo data, int type) {

  }

  private void onBattery(DeviceInfo data) {

  }

  private void onVersion(DeviceInfo data) {

  }

  private void onDeviceList(ArrayList data) {

  }

  private void onPairedList(ArrayList data) {

  }

  private void onConnectedList(ArrayList data) {

  }

  private void onScanList(ArrayList data) {

  }

  private void onDeviceUpdate(GalvozoDevice data, int type) {

  }

  private void onDeviceRemove(GalvozoDevice data, int type) {

  }

  /**
   * No check ties data to type here; both are stored as the caller passes them.
   */
  public DeviceInfoHandler(int type, Object data) {
    this.type = type;
    this.data = data;
  }
}
