package com.daasuu.bl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for BubbleLayout (com.daasuu:BubbleLayout, not served by the registry): the popup
 * menus' container, a plain FrameLayout that keeps the arrow side and position it is given.
 */
public class BubbleLayout extends FrameLayout {
    private ArrowDirection arrowDirection = ArrowDirection.LEFT;
    private float arrowPosition;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleLayout setArrowDirection(ArrowDirection direction) {
        this.arrowDirection = direction;
        requestLayout();
        return this;
    }

    public BubbleLayout setArrowPosition(float position) {
        this.arrowPosition = position;
        requestLayout();
        return this;
    }

    public ArrowDirection getArrowDirection() {
        return this.arrowDirection;
    }

    public float getArrowPosition() {
        return this.arrowPosition;
    }
}
