/*
 * Runnable that, for kind 0, releases a CaptureConfig and, for any other kind value, cancels that
 * config's future with interruption allowed.
 */
package app.task3;

import app.media.CaptureConfig;

public final class ReleaseRunnable implements Runnable {
    public final int kind;
    public final CaptureConfig request;

    public ReleaseRunnable(CaptureConfig request, int kind) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                request.release();
                break;
            default:
                request.future.cancel(true);
                break;
        }

    }
}
