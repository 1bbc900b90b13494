/*
 * Lets OtaManager send commands over the model's comm manager. Both overloads drop the request
 * when the model has no comm manager, and in that case the given callback is never called.
 */
package app.device3;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.fota.OtaManager;

/** 发送请求 */
public final class RequestSender implements OtaManager.RequestDelegate {

  public final BtUpgradeModelImpl model;

  @Override
  public final void sendRequest(Request request) {
    // model.commManager is final, so a null captured at construction stays null for the model's
    // whole life.
    DeviceCommManager deviceCommManager = model.commManager;
    if (deviceCommManager == null) {
      return;
    }
    deviceCommManager.sendRequest(request);
  }

  @Override
  public final void sendRequest(Request request, DeviceCommManager.RequestCallback callback) {
    DefaultDeviceCommManager defaultDeviceCommManager = model.commManager;
    if (defaultDeviceCommManager == null) {
      return;
    }
    // The callback is handed to the comm manager, which decides when it runs.
    defaultDeviceCommManager.sendRequest(request, callback);
  }

  public RequestSender(BtUpgradeModelImpl model) {
    this.model = model;
  }
}
