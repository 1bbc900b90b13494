/*
 * Two-way outcome callback: onSuccess with a result object, or onFailure with none.
 */
package app.chat2;

public interface UpdateResultListener {
    void onSuccess(Object data);

    void onFailure();
}
