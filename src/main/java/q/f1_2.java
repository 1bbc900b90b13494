package q;

import android.util.Size;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import d0.k_2;
import d0.l_2;
import d0.o2;

import app.media.x_2;

/**
 * One camera's supported surface combinations: l gives an image format's reference sizes, j picks
 * each new config's stream spec (the first size it supports).
 */
public class f1_2 {
    public final l_2 sizes = new l_2();

    public l_2 l(int imageFormat) {
        return sizes;
    }

    public o2 j(int cameraMode, List attached, Map configToSizes, boolean hasVideoCapture, boolean hasMatch, boolean flag) {
        HashMap specs = new HashMap();
        for (Object entry : configToSizes.entrySet()) {
            Map.Entry pair = (Map.Entry) entry;
            List supported = (List) pair.getValue();
            Size size = supported == null || supported.isEmpty() ? sizes.maximum : (Size) supported.get(0);
            specs.put(pair.getKey(), new k_2(size, x_2.SDR, null));
        }
        return new o2(specs, new HashMap(), Integer.MAX_VALUE);
    }
}
