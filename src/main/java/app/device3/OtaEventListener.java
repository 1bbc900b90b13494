/*
 * Receives OtaManager events for a BtUpgradeModelImpl and reflects them on the model's current
 * view. An allowed update starts the OTA, while a refusal or an error shows tip 4, progress is
 * forwarded and finish calls onStop. Every event that touches the view checks it for null first,
 * because view stays null until checkUpgrade runs. Starting the OTA does not need a view.
 */
package app.device3;

import com.galvozo.fota.OtaManager;
import com.calralix.audio.ui.OtaActivity;
import com.calralix.audio.ui.base.BaseActivity;

import app.core2.Logger;
import app.ui.listeners.MultiCallback3;

public final class OtaEventListener implements OtaManager.EventListener {

  public final BtUpgradeModelImpl model;

  public OtaEventListener(BtUpgradeModelImpl btUpgradeModelImpl) {
    model = btUpgradeModelImpl;
  }

  @Override
  public final void onOtaAllowUpdate(boolean z) {
    Logger.info("BtUpgradeModelImpl", "onOtaAllowUpdate " + z);
    BtUpgradeModelImpl btUpgradeModelImpl = model;
    // Acceptance starts the transfer at once through the same otaManager; refusal shows tip 4, the
    // same tip as an error.
    if (z) {
      btUpgradeModelImpl.otaManager.startOTA();
      return;
    }
    MultiCallback3 multiCallback3 = btUpgradeModelImpl.view;
    if (multiCallback3 != null) {
      multiCallback3.showTip(4);
    }
  }

  @Override
  public final void onOtaContinue() {
    Logger.info("BtUpgradeModelImpl", "onOtaContinue");
  }

  /**
   * The error code i is neither logged nor forwarded; every error shows the same tip.
   */
  @Override
  public final void onOtaError(int i) {
    Logger.info("BtUpgradeModelImpl", "onOtaError");
    BtUpgradeModelImpl btUpgradeModelImpl = model;
    MultiCallback3 multiCallback3 = btUpgradeModelImpl.view;
    if (multiCallback3 != null) {
      multiCallback3.showTip(4);
    }
  }

  @Override
  public final void onOtaFinish() {
    Logger.info("BtUpgradeModelImpl", "onOtaFinish");
    BtUpgradeModelImpl btupgrademodelimpl = model;
    MultiCallback3 multiCallback3 = btupgrademodelimpl.view;
    if (multiCallback3 != null) {
      multiCallback3.onStop();
    }
  }

  @Override
  public final void onOtaPause() {
    Logger.info("BtUpgradeModelImpl", "onOtaPause");
  }

  @Override
  public final void onOtaProgress(int i) {
    Logger.info("BtUpgradeModelImpl", "onOtaProgress " + i);
    // The integer progress goes to the view unchanged, unlike the float progress that
    // JLUpgradeCallback rounds.
    MultiCallback3 multiCallback3 = model.view;
    if (multiCallback3 != null) {
      multiCallback3.onProgress(i);
    }
  }

  @Override
  public final void onOtaStart() {
    Logger.info("BtUpgradeModelImpl", "onOtaStart");
    BtUpgradeModelImpl btupgrademodelimpl = model;
    MultiCallback3 multiCallback3 = btupgrademodelimpl.view;
    if (multiCallback3 != null) {
      // The view's target must be an OtaActivity, or this cast throws.
      BaseActivity activity = (OtaActivity) multiCallback3.target;
      Logger.info(activity.className, "onStartOTA");
    }
  }
}
