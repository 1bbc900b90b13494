/* Stand-in for the app's native WebRTC voice activity detector (a JNI library whose .so is not in the project): the same calls, deciding each frame from its loudness. */
package com.selviro.ai.webrtc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Handles stand for detector instances; each keeps its aggressiveness mode (0 to 3). A frame is
 * voice when its RMS level is above the mode's threshold: -50, -45, -40 or -35 dB full scale.
 */
public final class NativeVad {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Integer> MODES = new ConcurrentHashMap<>();
    private static final double[] THRESHOLDS_DB = {-50, -45, -40, -35};

    private NativeVad() {
    }

    public static long nativeCreate() {
        long handle = NEXT.getAndIncrement();
        MODES.put(handle, 0);
        return handle;
    }

    public static int nativeInit(long handle) {
        return MODES.replace(handle, 0) != null ? 0 : -1;
    }

    public static int nativeSetMode(long handle, int mode) {
        if (mode < 0 || mode > 3 || !MODES.containsKey(handle)) {
            return -1;
        }
        MODES.put(handle, mode);
        return 0;
    }

    /** 1 for voice, 0 for silence, -1 for an unknown handle or an empty frame. */
    public static int nativeProcess(long handle, int sampleRate, short[] pcm, int length) {
        Integer mode = MODES.get(handle);
        if (mode == null || pcm == null || length <= 0) {
            return -1;
        }
        double sum = 0;
        for (int i = 0; i < length; i++) {
            sum += (double) pcm[i] * pcm[i];
        }
        double rms = Math.sqrt(sum / length) / 32768.0;
        double db = rms == 0 ? Double.NEGATIVE_INFINITY : 20 * Math.log10(rms);
        return db > THRESHOLDS_DB[mode] ? 1 : 0;
    }

    public static void nativeFree(long handle) {
        MODES.remove(handle);
    }
}
