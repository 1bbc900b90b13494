package com.jieli.bluetooth.impl.callback;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import app.media.SurfaceTransformSpec;
import app.task3.AsrSession;
import app.task3.PendingSurface;

/**
 * The surface processor's link step (a short name it shares with the earbuds SDK's package): once
 * the edge's input surface arrives, it becomes the linked output, holding that surface and both
 * transforms (primary and secondary) in the primary's format. A closed edge fails the link.
 */
public final class h implements AsyncFunction<Object, h> {
    public final AsrSession edge;
    public final PendingSurface pendingSurface;
    public final int format;
    public final SurfaceTransformSpec primary;
    public final SurfaceTransformSpec secondary;
    public Object surface;

    public h(AsrSession edge, PendingSurface pendingSurface, int format, SurfaceTransformSpec primary,
             SurfaceTransformSpec secondary) {
        this.edge = edge;
        this.pendingSurface = pendingSurface;
        this.format = format;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public ListenableFuture<h> apply(Object input) {
        if (edge.closed) {
            return Futures.immediateFailedFuture(new IllegalStateException("Edge is already closed."));
        }
        surface = input;
        return Futures.immediateFuture(this);
    }
}
