package com.sparkchain.audio;

/**
 * Stand-in for the SparkChain audio encoder (a native speech codec that compresses PCM before it
 * is sent to the cloud). The cloud stand-ins read PCM (see com.iflytek.sparkchain.core.StandIn),
 * so this encoder hands the PCM on unchanged.
 */
public class AudioEncoder {
    private boolean released;

    /** Codec quality and complexity, which PCM does not need. */
    public AudioEncoder(int quality, int complexity) {
    }

    /** Encodes one chunk of PCM; empty once released. */
    public byte[] encode(byte[] pcm) {
        return released || pcm == null ? new byte[0] : pcm.clone();
    }

    /** Releases the encoder. */
    public void finish() {
        released = true;
    }

    /** encode under the name some callers use. */
    public byte[] a(byte[] pcm) {
        return encode(pcm);
    }

    /** finish under the name some callers use. */
    public void b() {
        finish();
    }
}
