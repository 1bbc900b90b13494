package com.daasuu.bl;

/** Stand-in for BubbleLayout's ArrowDirection (com.daasuu:BubbleLayout, not served): which side the arrow is on. */
public enum ArrowDirection {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM
}
