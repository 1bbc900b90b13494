/*
 * Callback pair: onLicense delivers a HevcConfig, onError an integer code and message.
 */
package app.auth;

// 🌊 授权状态监听器
public interface AuthListener {
    void onLicense(HevcConfig config);
    void onError(int code, String message);
}
