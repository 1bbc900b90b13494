package com.selviro.ai.constant;

/**
 * The two speakers of a two-way conversation (conversation and call translation, free talk): A the
 * local speaker, B the other side. The name is stored as an ASR result's tag and read back with
 * valueOf.
 */
public enum Role {
    A,
    B
}
