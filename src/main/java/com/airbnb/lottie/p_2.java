package com.airbnb.lottie;

import android.content.Context;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

/**
 * Parses animations with Lottie's composition factory: c from JSON, f from a zip.
 */
public final class p_2 {
    public static c0_2 c(InputStream in, String cacheKey) {
        return new c0_2(LottieCompositionFactory.fromJsonInputStreamSync(in, cacheKey));
    }

    public static c0_2 f(Context context, ZipInputStream in, String cacheKey) {
        return new c0_2(LottieCompositionFactory.fromZipStreamSync(context, in, cacheKey));
    }
}
