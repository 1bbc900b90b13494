package f1;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;

import d0.u2_2;
import d0.z_2;

/**
 * Resolves the sizes a config may use on a camera: the sensor size when it is known.
 */
public class g {
    public final z_2 camera;
    public final Size sensorSize;

    public g(z_2 camera, Size sensorSize) {
        this.camera = camera;
        this.sensorSize = sensorSize;
    }

    public List b(u2_2 config) {
        List sizes = new ArrayList();
        if (sensorSize != null) {
            sizes.add(sensorSize);
        }
        return sizes;
    }
}
