package app.device3;

import callbacks.ClickableCallback;

//接口 设置模型
public interface SettingModel {
    /**
     * Attach a presenter first, and call release() when done.
     */
    void attach(ClickableCallback clickableCallback);

    String getTitle();

    void release();
}
