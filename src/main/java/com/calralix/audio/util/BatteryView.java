/*
 * Draws a battery gauge as a custom view: a rounded outline, up to five filled charge segments and
 * a small terminal cap. When orientation is 0 the parts run left to right; any other value runs
 * them top to bottom. Styled attributes supply the starting color, orientation and charge.
 * onMeasure caches the measured size, which onDraw uses for every coordinate. setPower and
 * setColor store the new value and call invalidate so the view redraws.
 */
package com.calralix.audio.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.res.ThemeAttrs;

public class BatteryView extends View {
    public int power = 0;
    public int color;
    /**
     * 0 draws the gauge horizontally with the cap on the right; any other value draws it
     * vertically with the cap on top.
     */
    public final int orientation;
    public int width;
    public int height;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, ThemeAttrs.attrIds);
        color = styledAttributes.getColor(0, -14352896);
        orientation = styledAttributes.getInt(1, 0);
        power = styledAttributes.getInt(2, 100);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        styledAttributes.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orientation == 0) {
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            // The stroke is a twentieth of the width. The outline is inset by half a stroke
            // because a stroke is centred on its path, and its right edge leaves room for the cap.
            float r = (float) width / 20;
            float f = r / 2;
            paint.setStrokeWidth((float) width / 20);
            RectF rectF = new RectF(f, f, (float) width - r - f, (float) height - f);
            paint.setColor(Color.GREEN);
            canvas.drawRoundRect(rectF, r, r, paint);
            paint.setStrokeWidth(3);
            paint.setStyle(Paint.Style.FILL);
            float dimension = dpToPx(0.5F);
            float spacing = dpToPx(0.5F);
            RectF rectFStatus;
            // Five equal segments share the inner width less four gaps. Example: width 200 px at
            // density 2 gives r 10, gaps of 1 px, and segments (200 - 20 - 4 - 4) / 5 = 34.4 px
            // wide.
            float f4 = ((float) width - 2 * r - dimension * 4 - 4 * spacing) / 5;
            for (int i = 0; i < 5; i++) {
                // Segment i is filled when power exceeds i * 20, so 50 fills segments 0 to 2, 100
                // fills all five and 0 fills none. Every filled segment gets the one color chosen
                // from the total power.
                if (power > i * 20) {
                    float top = r + dimension;
                    float f6 = (f4 + spacing) * i + top;
                    rectFStatus = new RectF(f6, top, f6 + f4, (float) height - r - dimension);
                    paint.setColor(colorForPower(power));
                    canvas.drawRoundRect(rectFStatus, r, r, paint);
                }
            }
            float capWidth = dpToPx(1.0F) + r;
            RectF rectF3 = new RectF((float) width - capWidth, (float) height * 0.25F, (float) width, (float) height * 0.75F);
            paint.setColor(Color.GREEN);
            canvas.drawRect(rectF3, paint);
        } else {
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            float r = (float) height / 20;
            float f = r / 2;
            paint.setStrokeWidth((float) height / 20);
            // The stroke width, rounded to whole pixels, is reserved at the top for the cap, and
            // the outline starts below it.
            int i = (int) (r + 0.5F);
            RectF rectF = new RectF(f, i + f, (float) width - f, (float) height - f);
            paint.setColor(Color.GREEN);
            canvas.drawRoundRect(rectF, r, r, paint);
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);
            float dimension = dpToPx(0.5F);
            float spacing = dpToPx(0.5F);
            float f4 = (height - i - r - 2 * dimension - spacing * 4) / 5;
            for (int i2 = 0; i2 < 5; i2++) {
                if (power > i2 * 20) {
                    float f5 = (f4 + spacing) * i2 + (i + r + dimension);
                    float f6 = f5 + f4;
                    RectF rectF2 = new RectF(r + dimension, f5, (float) width - r - dimension, f6);
                    paint.setColor(colorForPower(power));
                    canvas.drawRoundRect(rectF2, r, r, paint);
                }
            }
            RectF rectF3 = new RectF((float) width * 0.25F, 0f, (float) width * 0.75F, i);
            // No color is set here, so the cap takes the segment color, or green when power is 0
            // and no segment was drawn.
            canvas.drawRect(rectF3, paint);
        }
    }

    public final float dpToPx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    public void setPower(int p) {
        power = p;
        // A negative value becomes 100 rather than 0, and anything above 100 is capped, so both -5
        // and 250 draw a full battery.
        if (power < 0) {
            power = 100;
        }
        if (power > 100) {
            power = 100;
        }
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getPower() {
        return power;
    }


    /**
     * Red below 20; every level from 20 upward gets the same parsed color.
     */
    public static int colorForPower(int power) {
        if (power < 20) {
            return Color.RED;
        } else if (power >= 20 && power < 40) {
            return Color.parseColor("#7CEC05");
        } else if (power >= 40 && power < 60) {
            return Color.parseColor("#7CEC05");
        } else if (power >= 60 && power < 80) {
            return Color.parseColor("#7CEC05");
        } else if (power >= 80) {
            return Color.parseColor("#7CEC05");
        }
        return 0;
    }

}
