package com.github.gzuliyujiang.wheelpicker.entity;

/**
 * Stand-in for AndroidPicker's TimeEntity (not served by the registry): hour, minute and second;
 * new TimeEntity() is midnight.
 */
public class TimeEntity {
    public int hour;
    public int minute;
    public int second;

    public static TimeEntity target(int hour, int minute, int second) {
        TimeEntity entity = new TimeEntity();
        entity.hour = hour;
        entity.minute = minute;
        entity.second = second;
        return entity;
    }
}
