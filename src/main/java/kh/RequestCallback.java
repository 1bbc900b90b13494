package kh;

/**
 * Told when a plain HTTP request fails: the HTTP status of an unsuccessful answer, or -1 when the
 * request never got one.
 */
public interface RequestCallback {

    void onFailure(int code);
}
