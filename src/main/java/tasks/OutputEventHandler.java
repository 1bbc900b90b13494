/*
 * Handles a close request for one output of a surface processor. accept closes the output, then
 * removes it from the processor's output-to-surface map. If a surface was mapped, it is also
 * unregistered from that processor's renderer.
 */
package tasks;

import android.view.Surface;

import camera.OutputEvent;
import composite.DualSurfaceProcessor;
import functions.EventConsumer;
import processing.SurfaceOutput;
import processing.SurfaceProcessor;

/**
 * An output asked to close (kind 1 on a SurfaceProcessor, else on a DualSurfaceProcessor): it is
 * closed and its surface leaves the renderer.
 */
public final class OutputEventHandler implements EventConsumer {
    public final Object processor;
    public final int kind;
    public final SurfaceOutput output;

    public OutputEventHandler(Object processor, int kind, SurfaceOutput output) {
        this.processor = processor;
        this.kind = kind;
        this.output = output;
    }

    @Override
    public void accept(OutputEvent event) {
        // The output is closed first, whatever its map entry holds, so a second event for the same
        // output still closes it again but finds nothing left to unregister.
        output.close();
        // kind picks the cast: 1 means processor is a SurfaceProcessor, and any other value a
        // DualSurfaceProcessor; a mismatch throws ClassCastException.
        if (kind == 1) {
            SurfaceProcessor single = (SurfaceProcessor) processor;
            Surface removed = (Surface) single.outputSurfaces.remove(output);
            // remove returns null when the output was never mapped or was already removed, and
            // then the renderer is left alone.
            if (removed != null) {
                single.renderer.unregisterOutputSurface(removed);
            }
        } else {
            DualSurfaceProcessor dual = (DualSurfaceProcessor) processor;
            Surface removed = (Surface) dual.outputSurfaces.remove(output);
            if (removed != null) {
                dual.renderer.unregisterOutputSurface(removed);
            }
        }
    }
}
