package h0;

import java.util.Map;

/**
 * Stream specs by use case and the frame rate limit that goes with them.
 */
public class j_2 {
    public final Map specs;
    public final int maxFrameRate;

    public j_2(Map specs, int maxFrameRate) {
        this.specs = specs;
        this.maxFrameRate = maxFrameRate;
    }
}
