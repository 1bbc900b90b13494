package com.google.gson.internal;

/**
 * Gson's ObjectConstructor as the code names it: q0() builds the instance, construct() hands on to it.
 */
public interface l_2 extends ObjectConstructor {

    Object q0();

    @Override
    default Object construct() {
        return q0();
    }
}
