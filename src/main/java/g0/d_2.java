package g0;

/**
 * A future's callback: onSuccess with the value, s with the failure.
 */
public interface d_2 {
    void onSuccess(Object result);

    void s(Throwable error);
}
