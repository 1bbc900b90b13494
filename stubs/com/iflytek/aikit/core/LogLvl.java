package com.iflytek.aikit.core;

/** Stand-in for the iFlytek AIKit SDK's log levels (see AiHelper). */
public enum LogLvl {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
