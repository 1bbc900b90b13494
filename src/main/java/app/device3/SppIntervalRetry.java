/*
 * Retry hook for OtaManager that adds one to the device's SPP send interval before each retry, so
 * three retries turn an interval of 10 into 13.
 */
package app.device3;

import com.galvozo.fota.OtaManager;
import com.calralix.audio.data.GalvozoDevice;

public final class SppIntervalRetry implements OtaManager.RetryCallback {

  public final GalvozoDevice device;

  @Override
  public final void beforeRetryCallback() {
    device.setSppSendInterval(device.getSppSendInterval() + 1);
  }

  public SppIntervalRetry(GalvozoDevice device) {
    this.device = device;
  }
}
