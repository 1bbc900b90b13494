package r0;

import app.media.p1_2;

/**
 * How a preview view shows the camera's surface; e takes a surface request and the listener told
 * when the surface is no longer used.
 */
public abstract class i_2 {
    public p1_2 request;
    public Object onSurfaceNotInUse;

    public void e(p1_2 request, Object onSurfaceNotInUse) {
        this.request = request;
        this.onSurfaceNotInUse = onSurfaceNotInUse;
    }
}
