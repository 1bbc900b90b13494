package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

/**
 * Stand-in for AndroidPicker's TimeWheelLayout (not served by the registry): hour, minute and
 * second with their labels, 24-hour, the selection kept inside the range that is set.
 */
public class TimeWheelLayout extends WheelStyle {
    private final TextView hourLabelView;
    private final TextView minuteLabelView;
    private final TextView secondLabelView;
    private TimeEntity start = TimeEntity.target(0, 0, 0);
    private TimeEntity end = TimeEntity.target(23, 59, 59);
    private TimeEntity selected = new TimeEntity();

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hourLabelView = new TextView(context);
        this.minuteLabelView = new TextView(context);
        this.secondLabelView = new TextView(context);
        addView(this.hourLabelView);
        addView(this.minuteLabelView);
        addView(this.secondLabelView);
    }

    public TextView getHourLabelView() {
        return this.hourLabelView;
    }

    public TextView getMinuteLabelView() {
        return this.minuteLabelView;
    }

    public TextView getSecondLabelView() {
        return this.secondLabelView;
    }

    /** Sets the range; a null default keeps the current selection, moved into the range. */
    public void setRange(TimeEntity startValue, TimeEntity endValue, TimeEntity defaultValue) {
        this.start = startValue;
        this.end = endValue;
        setDefaultValue(defaultValue != null ? defaultValue : this.selected);
    }

    public void setDefaultValue(TimeEntity value) {
        int seconds = Math.max(toSeconds(this.start), Math.min(toSeconds(this.end), toSeconds(value)));
        this.selected = TimeEntity.target(seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public boolean isHourFormat12() {
        return false;
    }

    public int getSelectedHour() {
        return this.selected.hour;
    }

    public int getSelectedMinute() {
        return this.selected.minute;
    }

    public int getSelectedSecond() {
        return this.selected.second;
    }

    private static int toSeconds(TimeEntity t) {
        return t.hour * 3600 + t.minute * 60 + t.second;
    }
}
