package surface;

/** Run when a linked output closes (kind 1): its surface request is free for a new consumer. */
public final class SurfaceClosing implements Runnable {
    public final SurfaceRequest request;
    public final int kind;

    public SurfaceClosing(SurfaceRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        request.output = null;
    }
}
