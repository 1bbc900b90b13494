package com.iflytek.aikit.core;

/** Stand-in for the iFlytek AIKit SDK's error kinds (see AiHelper). */
public enum ErrType {
    AUTH, HTTP
}
