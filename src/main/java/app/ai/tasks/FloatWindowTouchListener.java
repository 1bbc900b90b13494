/*
 * Drags the service's floating window with the finger. On press it records the window position and
 * the raw screen touch point. On each move it offsets the window by how far the finger has
 * travelled and applies the new layout through the window manager.
 */
package app.ai.tasks;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.selviro.ai.service.CallTransFloatWindowService;

public final class FloatWindowTouchListener implements View.OnTouchListener {
    public final CallTransFloatWindowService service;
    public final WindowManager.LayoutParams params;
    public int startX;
    public int startY;
    public float touchDownRawX;
    public float touchDownRawY;

    public FloatWindowTouchListener(CallTransFloatWindowService service, WindowManager.LayoutParams layoutParams) {
        super();
        this.service = service;
        this.params = layoutParams;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        WindowManager.LayoutParams layoutParams = this.params;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                this.startX = layoutParams.x;
                this.startY = layoutParams.y;
                this.touchDownRawX = motionEvent.getRawX();
                this.touchDownRawY = motionEvent.getRawY();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // Raw coordinates are screen-based, so they stay steady while the window itself
                // moves. For example, start x 100 with the press at raw 300 and the finger now at
                // 350 gives x 150.
                layoutParams.x = this.startX + (int) (motionEvent.getRawX() - this.touchDownRawX);
                layoutParams.y = this.startY + (int) (motionEvent.getRawY() - this.touchDownRawY);
                CallTransFloatWindowService service = this.service;
                service.windowManager.updateViewLayout(service.floatView, layoutParams);
                return true;
            }
            // Other actions, including release, return false and are left unconsumed.
            default:
                return false;
        }
    }
}
