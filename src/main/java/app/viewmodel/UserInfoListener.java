package app.viewmodel;

/**
 * Told the signed-in account's info (a UserInfo) once the server sends it, or that it could not be
 * had.
 */
public interface UserInfoListener {

    void onSuccess(Object userInfo);

    void onFailure();
}
