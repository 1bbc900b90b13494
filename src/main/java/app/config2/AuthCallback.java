/*
 * Result callback that receives either plain success or a failure code with detail text.
 */
package app.config2;

public interface AuthCallback {
    void onFail(int code, String info);
    void onSuccess();
}
