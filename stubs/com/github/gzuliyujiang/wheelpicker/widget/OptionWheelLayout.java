package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * Stand-in for AndroidPicker's OptionWheelLayout (not served by the registry): one wheel of
 * options whose current position starts at the default position.
 */
public class OptionWheelLayout extends WheelStyle {
    private final OptionWheelView wheelView = new OptionWheelView();

    public OptionWheelLayout(Context context) {
        this(context, null);
    }

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<?> data) {
        this.wheelView.data = data;
    }

    public void setDefaultPosition(int position) {
        this.wheelView.currentPosition = position;
    }

    public OptionWheelView getWheelView() {
        return this.wheelView;
    }

    /** The wheel itself: its options and the one under the curtain. */
    public static class OptionWheelView {
        List<?> data;
        int currentPosition;

        public int getCurrentPosition() {
            return this.currentPosition;
        }

        /** The option at the current position, or null when there is none. */
        public Object getCurrentItem() {
            return this.data != null && this.currentPosition >= 0 && this.currentPosition < this.data.size()
                    ? this.data.get(this.currentPosition) : null;
        }
    }
}
