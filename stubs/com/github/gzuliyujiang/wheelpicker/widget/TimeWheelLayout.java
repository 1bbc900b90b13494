/*
 * Shows a 24-hour time on hour, minute and second NumberPickers, each followed by a label, and
 * keeps the selection inside a start-to-end range. setDefaultValue clamps the wanted time to that
 * range in seconds and sets the hour; before the minute and the second are set, updateRanges
 * narrows their bounds. Turning any wheel reruns updateRanges. For example, with a range of
 * 08:30:00 to 17:00:00 and hour 8, the minutes are limited to 30 to 59.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

/**
 * Stand-in for AndroidPicker's TimeWheelLayout (not served by the registry): hour, minute and
 * second wheels (platform NumberPickers) with their labels, 24-hour, each wheel kept inside the
 * range that is set; the selection is what the wheels show.
 */
public class TimeWheelLayout extends WheelStyle {
    private final NumberPicker hourWheelView;
    private final NumberPicker minuteWheelView;
    private final NumberPicker secondWheelView;
    private final TextView hourLabelView;
    private final TextView minuteLabelView;
    private final TextView secondLabelView;
    private TimeEntity start = TimeEntity.target(0, 0, 0);
    private TimeEntity end = TimeEntity.target(23, 59, 59);

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        this.hourWheelView = addWheel(context);
        this.hourLabelView = addLabel(context);
        this.minuteWheelView = addWheel(context);
        this.minuteLabelView = addLabel(context);
        this.secondWheelView = addWheel(context);
        this.secondLabelView = addLabel(context);
        setDefaultValue(new TimeEntity());
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        // A turned hour or minute narrows the wheels after it to the range.
        wheel.setOnValueChangedListener((picker, oldValue, newValue) -> updateRanges());
        addView(wheel);
        return wheel;
    }

    private TextView addLabel(Context context) {
        TextView label = new TextView(context);
        addView(label);
        return label;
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
        setDefaultValue(defaultValue != null ? defaultValue
                : TimeEntity.target(getSelectedHour(), getSelectedMinute(), getSelectedSecond()));
    }

    public void setDefaultValue(TimeEntity value) {
        int seconds = Math.max(toSeconds(this.start), Math.min(toSeconds(this.end), toSeconds(value)));
        this.hourWheelView.setMinValue(this.start.hour);
        this.hourWheelView.setMaxValue(this.end.hour);
        this.hourWheelView.setValue(seconds / 3600);
        updateRanges();
        this.minuteWheelView.setValue(seconds / 60 % 60);
        updateRanges();
        this.secondWheelView.setValue(seconds % 60);
    }

    private void updateRanges() {
        int hour = getSelectedHour();
        setRange(this.minuteWheelView, hour == this.start.hour ? this.start.minute : 0,
                hour == this.end.hour ? this.end.minute : 59);
        int minute = getSelectedMinute();
        setRange(this.secondWheelView, hour == this.start.hour && minute == this.start.minute ? this.start.second : 0,
                hour == this.end.hour && minute == this.end.minute ? this.end.second : 59);
    }

    private static void setRange(NumberPicker wheel, int min, int max) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
    }

    public boolean isHourFormat12() {
        return false;
    }

    public int getSelectedHour() {
        return this.hourWheelView.getValue();
    }

    public int getSelectedMinute() {
        return this.minuteWheelView.getValue();
    }

    public int getSelectedSecond() {
        return this.secondWheelView.getValue();
    }

    private static int toSeconds(TimeEntity t) {
        return t.hour * 3600 + t.minute * 60 + t.second;
    }
}
