package com.calralix.audio.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calralix.audio.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The battery view: one level segment a started fifth of charge, red below 20 percent, green from
 * 20 up; a level out of range shows full; a level that a layout sets (app:batteryPower, the attribute
 * id that app.res.ThemeAttrs hard-codes) is read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatteryViewTest {

    private static final int GREEN = Color.parseColor("#7CEC05");

    @Test
    public void halfChargeDrawsThreeGreenSegments() {
        assertEquals(List.of(GREEN, GREEN, GREEN), segments(50));
    }

    @Test
    public void lowChargeDrawsOneRedSegment() {
        assertEquals(List.of(Color.RED), segments(10));
    }

    @Test
    public void levelOutOfRangeShowsFull() {
        assertEquals(5, segments(-5).size());
        assertEquals(5, segments(130).size());
    }

    @Test
    public void levelSetInLayoutIsRead() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.batteryPower, "40").build();
        assertEquals(40, new BatteryView(RuntimeEnvironment.getApplication(), attrs).power);
    }

    /** The fill colours of the level segments drawn, the outline left out. */
    private static List<Integer> segments(int power) {
        BatteryView view = new BatteryView(RuntimeEnvironment.getApplication(), null);
        view.setPower(power);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        List<Integer> fills = new ArrayList<>();
        view.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                if (paint.getStyle() == Paint.Style.FILL) {
                    fills.add(paint.getColor());
                }
            }
        });
        return fills;
    }
}
