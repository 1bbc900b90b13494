/*
 * Contract for firmware upgrade models such as BtUpgradeModelImpl, which query device info, report
 * an upgrade check to a view and release their registrations.
 */
package app.device3;

import app.ui.listeners.MultiCallback3;
import callbacks.ClickableCallback;

public interface UpgradeModel {
    /**
     * 释放资源
     */
    void release2();

    /**
     * 检查升级包
     */
    void checkUpgrade(MultiCallback3 view);

    void setCallback(ClickableCallback clickableCallback);

    void queryDeviceInfo();
}
