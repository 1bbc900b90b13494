package r0;

import d0.z_2;

/**
 * Watches a camera's state for a preview and tells its stream state (streaming or idle).
 */
public class c_2 {
    public final z_2 camera;
    public final Object streamState;
    public final i_2 implementation;

    public c_2(z_2 camera, Object streamState, i_2 implementation) {
        this.camera = camera;
        this.streamState = streamState;
        this.implementation = implementation;
    }
}
