package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker), which the
 * registry does not serve: the look setters the app calls, which a plain layout has no use for.
 */
public abstract class WheelStyle extends LinearLayout {

    protected WheelStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorEnabled(boolean enabled) {
    }

    public void setCurtainEnabled(boolean enabled) {
    }

    public void setAtmosphericEnabled(boolean enabled) {
    }

    public void setCurtainColor(int color) {
    }

    public void setCurtainCorner(int corner) {
    }

    public void setCurtainRadius(float radius) {
    }

    public void setVisibleItemCount(int count) {
    }

    public void setSelectedTextBold(boolean bold) {
    }

    public void setSelectedTextColor(int color) {
    }

    public void setTextColor(int color) {
    }

    public void setSelectedTextSize(float size) {
    }

    public void setTextSize(float size) {
    }
}
