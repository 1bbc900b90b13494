package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

/** The date picker's calendar helpers: f() is today at midnight, in UTC. */
public final class f0_2 {

    private f0_2() {
    }

    public static Calendar f() {
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }
}
