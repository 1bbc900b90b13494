package com.iflytek.aikit.core;

/** Stand-in for the iFlytek AIKit SDK's data states: a session's first, middle and last data (see AiHelper). */
public enum AiStatus {
    BEGIN, CONTINUE, END
}
