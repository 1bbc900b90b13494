package com.google.android.material.textfield;

import android.view.MotionEvent;
import android.view.View;

import com.selviro.ai.service.FloatingWindowService;
import com.selviro.ai.ui.VoiceTranslationActivity;

/**
 * Touch handling told apart by kind: 1 drags the video translation floating window (the window
 * follows the finger from where it was pressed; a touch that does not move stays a tap or a list
 * scroll), 2 is voice translation's hold-to-talk area (recording while the finger is down).
 */
public final class g implements View.OnTouchListener {

    public final int kind;
    public final Object owner;

    public g(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind == 1) {
            return drag((FloatingWindowService) owner, event);
        }
        VoiceTranslationActivity activity = (VoiceTranslationActivity) owner;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            activity.startRecording();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && activity.isRecording) {
            activity.stopRecording();
        }
        return true;
    }

    private static boolean drag(FloatingWindowService service, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                service.downRawX = event.getRawX();
                service.downRawY = event.getRawY();
                service.lastTouchX = service.layoutParams.x;
                service.lastTouchY = service.layoutParams.y;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - service.downRawX;
                float dy = event.getRawY() - service.downRawY;
                if (Math.abs(dx) < service.touchSlop && Math.abs(dy) < service.touchSlop) {
                    return false;
                }
                service.layoutParams.x = service.lastTouchX + (int) dx;
                service.layoutParams.y = service.lastTouchY + (int) dy;
                service.windowManager.updateViewLayout(service.floatingView, service.layoutParams);
                return true;
            default:
                return false;
        }
    }
}
