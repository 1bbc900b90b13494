package app.audio;

import com.selviro.ai.webrtc.NativeVad;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Voice Activity Detection (VAD) backed by the native WebRTC VAD
 * Frame Duration: 20ms
 * VAD aggressiveness mode: 3
 */
public final class VadDetector {
    
    public final int sampleRate;
    public final int frameSize;
    public final AtomicBoolean released = new AtomicBoolean(false);
    
    // Native VAD handle (pointer to C structure)
    public long handle = 0;

    /**
     * Create a VAD detector for the given sample rate
     */
    public VadDetector(int sampleRate) {
        this.sampleRate = sampleRate;
        // At 16000 Hz this is 320 samples; integer division truncates rates not divisible by 50.
        this.frameSize = sampleRate * 20 / 1000; // samples per 20ms frame

        // Create native VAD instance
        this.handle = NativeVad.nativeCreate();
        NativeVad.nativeInit(handle);

        // Set VAD aggressiveness mode 3
        NativeVad.nativeSetMode(handle, 3);
    }

    /**
     * Release resources
     */
    public void release() {
        // compareAndSet lets only one caller free the native handle, so repeated release calls are
        // harmless.
        if (released.compareAndSet(false, true)) {
            NativeVad.nativeFree(handle);
            handle = 0;
        }
    }
}
