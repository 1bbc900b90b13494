package com.selviro.ai.ui.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that remembers when the user is handling it, so that new messages do not scroll it
 * away from what the user is reading. interacting turns on at a touch and off again once
 * 6 s have passed since the last touch; laidOut tells whether the first layout has run.
 */
public class CustomRecyclerView extends RecyclerView {
    public static final long INTERACTION_TIMEOUT_MS = 6000;

    public boolean interacting;
    public long lastInteractionTime;
    public boolean laidOut;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable clearInteraction = () -> {
        if (System.currentTimeMillis() - lastInteractionTime >= INTERACTION_TIMEOUT_MS) {
            interacting = false;
        }
    };

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        interacting = true;
        lastInteractionTime = System.currentTimeMillis();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            handler.removeCallbacks(clearInteraction);
            handler.postDelayed(clearInteraction, INTERACTION_TIMEOUT_MS);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        laidOut = true;
    }
}
