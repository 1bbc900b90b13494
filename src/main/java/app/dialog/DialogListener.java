package app.dialog;

/**
 * What an authorisation dialog tells its owner: the device was authorised, or the dialog
 * finished.
 */
public interface DialogListener {
    void onAuthorized();

    void onFinish();
}
