/*
 * Adapts IUpgradeCallback events to a MultiCallback3 view. Cancel and error both show tip 4,
 * progress is rounded to an int and forwarded, stop calls onStop, and start only logs under the
 * hosting activity's class name.
 */
package app.device3;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.calralix.audio.ui.OtaActivity;
import com.calralix.audio.ui.base.BaseActivity;

import app.core2.Logger;
import app.ui.listeners.MultiCallback3;

public final class JLUpgradeCallback implements IUpgradeCallback {
  public final MultiCallback3 view;

  /**
   * Cancel and error end the same way, with tip 4, so the view cannot tell them apart.
   */
  @Override
  public final void onCancelOTA() {
    Logger.debug("BtUpgradeModelJLImpl", "onCancelOTA");
    view.showTip(4);
  }

  @Override
  public final void onError(BaseError baseerror) {
    Logger.debug("BtUpgradeModelJLImpl", "onError " + baseerror);
    view.showTip(4);
  }

  @Override
  public final void onNeedReconnect(String address, boolean needReconnect) {
  }

  @Override
  public final void onProgress(int step, float progress) {
    // Progress arrives as a float; Math.round gives the nearest int, so 42.5 becomes 43 and 42.4
    // becomes 42.
    int rounded = Math.round(progress);
    view.onProgress(rounded);
    Logger.debug("BtUpgradeModelJLImpl", "onProgress " + step + " " + rounded);
  }

  @Override
  public final void onStartOTA() {
    Logger.debug("BtUpgradeModelJLImpl", "onStartOTA");
    MultiCallback3 multiCallback3 = view;
    // The view's target must be an OtaActivity, or this cast throws.
    BaseActivity activity = (OtaActivity) multiCallback3.target;
    Logger.info(activity.className, "onStartOTA");
  }

  @Override
  public final void onStopOTA() {
    Logger.debug("BtUpgradeModelJLImpl", "onStopOTA");
    // Stop reaches the view the same way OtaEventListener reports a finished OTA.
    view.onStop();
  }

  public JLUpgradeCallback(MultiCallback3 view) {
    this.view = view;
  }
}
