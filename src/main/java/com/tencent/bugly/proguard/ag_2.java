package com.tencent.bugly.proguard;

import java.util.List;

/**
 * Bugly's SLA event reporter under its short name: c reports a batch of events, through the
 * reporter's own batch call (the library gives no public way to its instance).
 */
public final class ag_2 {
    private ag_2() {
    }

    @SuppressWarnings("unchecked")
    public static void c(List<?> events) {
        ag.c((List<ag.b>) events);
    }
}
