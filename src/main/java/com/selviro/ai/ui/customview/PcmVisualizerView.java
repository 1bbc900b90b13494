package com.selviro.ai.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Recording level bars: levels holds the last 32 levels (0 to 1, newest last), each drawn as a
 * bar centred on the middle line. The owner fills levels and calls redraw; frozen tells it to
 * ignore audio (while a recording plays back); reset flattens the bars.
 */
public class PcmVisualizerView extends View {
    public static final int BAR_COUNT = 32;

    public final float[] levels = new float[BAR_COUNT];
    public boolean frozen;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PcmVisualizerView(Context context) {
        this(context, null);
    }

    public PcmVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void setWaveColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void redraw() {
        postInvalidate();
    }

    public void reset() {
        for (int i = 0; i < BAR_COUNT; i++) {
            levels[i] = 0f;
        }
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getWidth() / (float) BAR_COUNT;
        float middle = getHeight() / 2f;
        for (int i = 0; i < BAR_COUNT; i++) {
            float half = Math.max(levels[i], 0.05f) * middle;
            float left = i * slot + slot * 0.25f;
            canvas.drawRect(left, middle - half, left + slot * 0.5f, middle + half, paint);
        }
    }
}
