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

    /** The earbuds' firmware version, under the name the more-settings screen asks for it. */
    default String getBleAddressFromLogin() {
        return getTitle();
    }

    /** Attaches the screen's callback, under the name the more-settings screen uses. */
    default void queryState(ClickableCallback clickableCallback) {
        attach(clickableCallback);
    }

    /** Asks the server for the product's upgradable firmware, reported to the attached callback. */
    void refresh();
}
