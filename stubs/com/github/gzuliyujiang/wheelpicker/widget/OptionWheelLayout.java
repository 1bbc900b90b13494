package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Stand-in for AndroidPicker's OptionWheelLayout (not served by the registry): one wheel of
 * options, shown by their text on a platform NumberPicker, whose current position starts at the
 * default position and follows the wheel as the user turns it.
 */
public class OptionWheelLayout extends WheelStyle {
    private final OptionWheelView wheelView;

    public OptionWheelLayout(Context context) {
        this(context, null);
    }

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.wheelView = new OptionWheelView(context);
        addView(this.wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(List<?> data) {
        String[] texts = new String[data.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(data.get(i));
        }
        this.wheelView.data = data;
        // The shown texts must cover the range, so they go after the range is set.
        this.wheelView.setDisplayedValues(null);
        this.wheelView.setMaxValue(Math.max(0, texts.length - 1));
        this.wheelView.setDisplayedValues(texts.length > 0 ? texts : null);
    }

    public void setDefaultPosition(int position) {
        this.wheelView.setValue(position);
    }

    public OptionWheelView getWheelView() {
        return this.wheelView;
    }

    /** The wheel itself: its options and the one under the curtain. */
    public static class OptionWheelView extends NumberPicker {
        List<?> data;

        public OptionWheelView(Context context) {
            super(context);
            setMinValue(0);
            setWrapSelectorWheel(false);
        }

        public int getCurrentPosition() {
            return getValue();
        }

        /** The option at the current position, or null when there is none. */
        public Object getCurrentItem() {
            return this.data != null && getValue() < this.data.size() ? this.data.get(getValue()) : null;
        }
    }
}
