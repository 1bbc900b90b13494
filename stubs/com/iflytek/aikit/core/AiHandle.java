package com.iflytek.aikit.core;

import com.iflytek.sparkchain.core.StandIn;

import java.util.List;

/** Stand-in for the iFlytek AIKit SDK's engine session handle, with what its session heard (see AiHelper). */
public class AiHandle {
    private final int code;
    final int id;
    final String ability;
    final List<String> keywords;
    final Object usrContext;
    final StandIn.Decoder decoder = new StandIn.Decoder();
    /** The speech heard since the session started or last spotted a keyword. */
    final StringBuilder heard = new StringBuilder();

    AiHandle(int code, int id, String ability, List<String> keywords, Object usrContext) {
        this.code = code;
        this.id = id;
        this.ability = ability;
        this.keywords = keywords;
        this.usrContext = usrContext;
    }

    /** 0 when the session started. */
    public int getCode() {
        return code;
    }
}
