package app.config2;

/**
 * Activation UI hooks called by ActivationTask on each outcome.
 */
public interface LicenseView {
    void onInvalid();

    void onRefresh();

    void onActivated();

    void onDismiss();

    void onError3(int code, String message);
}
