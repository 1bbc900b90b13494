package app.media;

import d0.k_2;
import d0.u2_2;
import d0.y1_2;
import d0.z_2;

/**
 * A camera use case: its current config (g_2) and attached stream spec (h). n merges the extended
 * and default configs for a camera.
 */
public class r1_2 {
    public y1_2 g_2 = new u2_2();
    public k_2 h;

    public u2_2 n(z_2 camera, Object extendedConfig, Object defaultConfig) {
        u2_2 merged = new u2_2();
        if (defaultConfig instanceof y1_2) {
            merged.options.putAll(((y1_2) defaultConfig).options);
        }
        if (extendedConfig instanceof y1_2) {
            merged.options.putAll(((y1_2) extendedConfig).options);
            merged.inputFormat = ((y1_2) extendedConfig).inputFormat;
        }
        if (extendedConfig instanceof u2_2) {
            merged.captureType = ((u2_2) extendedConfig).captureType;
        }
        return merged;
    }
}
