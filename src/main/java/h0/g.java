package h0;

import android.util.Range;

import java.util.HashMap;
import java.util.List;

import app.media.r1_2;
import d0.x2_2;
import q.g0_2;

/**
 * Use-case helpers: w pairs each use case with its config and default, A tells a shared stream
 * use case.
 */
public final class g {
    public static HashMap w(List useCases, x2_2 configFactory, g0_2 cameraFactory, Range targetFrameRate) {
        HashMap configs = new HashMap();
        for (Object useCase : useCases) {
            configs.put(useCase, new f_2(((r1_2) useCase).g_2, null));
        }
        return configs;
    }

    public static boolean A(r1_2 useCase) {
        return false;
    }
}
