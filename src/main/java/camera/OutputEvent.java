package camera;

import processing.SurfaceOutput;

/** A request from a surface output's consumer: the output should be closed. */
public final class OutputEvent {
    public final SurfaceOutput output;

    public OutputEvent(SurfaceOutput output) {
        this.output = output;
    }
}
