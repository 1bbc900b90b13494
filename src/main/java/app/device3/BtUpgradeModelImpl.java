/*
 * Runs a firmware upgrade for the current Bluetooth device, which reports left, right and case
 * batteries. Two DeviceInfoObserver instances write firmware version and battery levels into this
 * model, and queryDeviceInfo sends device info requests and asks the API for OTA info. The
 * constructor wires OtaManager to the current comm manager through RequestSender and
 * OtaEventListener, and the listener reads the view field to report progress and errors.
 * checkUpgrade reads batteryInfo and otaInfo as they stand when it is called, and enqueues the
 * firmware download only if every precondition passes. release2 removes the observers and undoes
 * the constructor's registrations.
 */
package app.device3;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.fota.OtaManager;
import com.galvozo.fota.cmd.notification.OtaStateNotificationCallable;
import com.galvozo.fota.cmd.response.OtaInfoResponseCallable;
import com.calralix.audio.data.BatteryInfo;
import com.calralix.audio.data.GalvozoDevice;
import com.calralix.audio.data.OtaInfo;

import java.util.HashMap;
import java.util.Locale;

import api.AppContext;
import app.ai.tasks.TaskRunnable;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.core2.AppGlobals;
import app.core2.StringUtils;
import app.permission2.PickerCallback;
import app.ui.listeners.MultiCallback3;
import app.ui.listeners.ActivityCallback;
import callbacks.ClickableCallback;
import app.product.DeviceConfig;

/** Galvozo 固件升级模型实现 */
public final class BtUpgradeModelImpl implements UpgradeModel {

  /**
   * Captured once in the constructor and never replaced; RequestSender and release2 both read this
   * field.
   */
  public final DefaultDeviceCommManager commManager;
  public final OtaManager otaManager;
  /**
   * firmwareObserver writes the version string here; checkUpgrade needs its upgradable version and
   * firmware URL to be non-empty.
   */
  public final OtaInfo otaInfo = new OtaInfo();
  /**
   * Filled by powerObserver from DevicePower updates; checkUpgrade requires both the left and the
   * right level to be at least 60.
   */
  public final BatteryInfo batteryInfo = new BatteryInfo();
  /**
   * Null until checkUpgrade runs, which is why OtaEventListener checks it before every report.
   */
  public MultiCallback3 view;
  /**
   * Set through setCallback; firmwareObserver posts updated OtaInfo through it only when it is
   * non-null.
   */
  public ClickableCallback callback;
  /**
   * Type 0 observer, which receives the packed firmware version.
   */
  public final DeviceInfoObserver firmwareObserver;
  /**
   * Type 1 observer, which receives DevicePower.
   */
  public final DeviceInfoObserver powerObserver;

  public BtUpgradeModelImpl() {
    // A main-looper handler, so the task posted at the end runs on the main thread rather than
    // inside this constructor.
    Handler handler = new Handler(Looper.getMainLooper());
    this.firmwareObserver = new DeviceInfoObserver(this, 0);
    this.powerObserver = new DeviceInfoObserver(this, 1);
    OtaEventListener otaEventListener = new OtaEventListener(this);
    HashMap hashMap = DeviceManager.infoByMac;
    DeviceManager deviceManager = DeviceManagerHolder.instance;
    this.commManager = deviceManager.getCurrentCommManager();
    // otaManager is created before the null check below, so release2 can always call reset on it.
    this.otaManager = new OtaManager(new RequestSender(this), otaEventListener);
    // Without a comm manager nothing is registered and no task is posted.
    if (commManager == null) {
      return;
    }
    // Looks the device up by the current MAC; if none is stored, OtaManager gets no retry
    // callback.
    GalvozoDevice device =
            (GalvozoDevice) deviceManager.galvozoDevices.get(deviceManager.currentMac);
    if (device != null) {
      // Each retry raises the device's SPP send interval by one before the resend.
      otaManager.setRetryCallback(new SppIntervalRetry(device));
    }
    // Routes notifications with command byte -93 to otaManager; release2 unregisters the same
    // byte.
    commManager.registerNotificationCallback(
            (byte) -93, OtaStateNotificationCallable.class, otaManager);
    // Registers the response type for command byte -96; release2 unregisters it.
    commManager.registerResponseCallable(
            (byte) -96, OtaInfoResponseCallable.class);
    // Queues a TaskRunnable with code 18 and this model, to run after the registrations above are
    // in place.
    handler.post(new TaskRunnable(18, this));
  }

  @Override
  public final void release2() {
    DefaultDeviceCommManager commManager = this.commManager;
    // With no comm manager the constructor registered nothing, so only the OTA state is reset.
    if (commManager == null) {
      otaManager.reset();
      return;
    }
    // Detaches both observers so they stop writing into this model, then drops the -96 and -93
    // registrations before resetting OTA state.
    commManager.getDevicePower().removeObserver(powerObserver);
    commManager.getDeviceFirmwareVersion().removeObserver(firmwareObserver);
    commManager.unregisterResponseCallable((byte) -96);
    commManager.unregisterNotificationCallback((byte) -93);
    otaManager.reset();
  }

  @Override
  public final void checkUpgrade(MultiCallback3 view) {

    // Kept so OtaEventListener can report progress, errors and completion to this view.
    this.view = view;
    // 获取产品信息
    HashMap hashMap = DeviceManager.infoByMac;
    String currentMac = DeviceManagerHolder.instance.currentMac;
    DeviceConfig productInfo = DeviceManager.getProductInfo(currentMac);
    // Checks run in order and each failure ends with one tip: 1 for an unknown product or missing
    // OTA data, 8 while music plays, 5 when either battery is below 60.
    if (productInfo == null) {
      view.showTip(1);
    } else {
      // 判断是否正在播放音乐
      boolean musicActive;
      AudioManager audioManager =
              ((AudioManager) AppGlobals.context.getSystemService(Context.AUDIO_SERVICE));
      // With no audio service, music counts as not playing.
      if (audioManager == null) {
        musicActive = false;
      } else {
        musicActive = audioManager.isMusicActive();
      }
      if (musicActive) {
        view.showTip(8);
      } else {
        // 判断耳机左右电量均不低于60%
        BatteryInfo batteryInfo = this.batteryInfo;
        int leftBattery = batteryInfo.getLeftBattery();
        // Example: left 75 and right 59 passes here but fails the right check and shows tip 5;
        // both at exactly 60 pass.
        if (leftBattery >= 60) {
          int rightBattery = batteryInfo.getRightBattery();
          if (rightBattery >= 60) {
            OtaInfo otaInfo = this.otaInfo;
            String upgradableVersion = otaInfo.getUpgradableVersion();
            String firmwareFileUrl = otaInfo.getFirmwareFileUrl();
            // A null or empty version or URL stops here with tip 1.
            if (StringUtils.isEmpty(upgradableVersion)
                    || StringUtils.isEmpty(firmwareFileUrl)) {
              view.showTip(1);
            } else {
              // Builds a name from model, product id and version; model X, id 12 and version 1.2.3
              // give firmware_upgrade_X_12_1.2.3.
              String format = String.format(
                              Locale.ENGLISH,
                      "firmware_upgrade_%s_%s_%s",
                              productInfo.getModel(),
                      productInfo.getProductId(),
                              upgradableVersion);
              // Enqueues the download of the firmware file; PickerCallback receives this model and
              // the built name.
              AppContext.api().downloadFile(firmwareFileUrl).enqueue(new PickerCallback(1, this, format, false));
            }
          } else {
            view.showTip(5);
          }
        } else {
          view.showTip(5);
        }
      }
    }
  }

  @Override
  public final void setCallback(ClickableCallback clickablecallback) {
    callback = clickablecallback;
  }

  @Override
  public final void queryDeviceInfo() {
    HashMap hashMap = DeviceManager.infoByMac;
    DeviceManager deviceManager = DeviceManagerHolder.instance;
    // Reads the comm manager that is current at call time, not the one captured in the
    // constructor.
    DeviceCommManager currentCommManager = deviceManager.getCurrentCommManager();
    if (currentCommManager != null) {
      // 发送请求
      currentCommManager.sendRequest(new DeviceInfoRequest((byte) 1));
      currentCommManager.sendRequest(new DeviceInfoRequest((byte) 2));
      String currentMac = deviceManager.currentMac;
      DeviceConfig productInfo = DeviceManager.getProductInfo(currentMac);
      // OTA info is requested only when the current product is known; otherwise only the two
      // device requests go out.
      if (productInfo != null) {
        AppContext.api().getOtaInfo(String.valueOf(productInfo.getProductId())).enqueue(new ActivityCallback(15, this));
      }
    }
  }
}
