package com.iflytek.aikit.core;

/** Stand-in for the iFlytek AIKit SDK's authorisation listener (see AiHelper). */
public interface CoreListener {
    void onAuthStateChange(ErrType type, int code);
}
