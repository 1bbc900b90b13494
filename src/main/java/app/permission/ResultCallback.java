package app.permission;

import app.task3.CameraTextureHolder;

/**
 * One step of a permission request (normal, background, special permissions). finish hands on to
 * the next step; the last step ends the request.
 */
public abstract class ResultCallback implements GrantListener {
    public final CameraTextureHolder pb;
    public ResultCallback next;

    protected ResultCallback(CameraTextureHolder pb) {
        this.pb = pb;
    }

    public void finish() {
        if (next != null) {
            next.request();
        }
    }
}
