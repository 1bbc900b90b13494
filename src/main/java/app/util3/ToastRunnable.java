/*
 * Runs on the main thread to show one message the way mode selects: mode 0 shows a short system
 * Toast, mode 1 adds a custom view to the host Activity's window that fades in and is dismissed
 * after 2 seconds, and other modes show a plain Toast kept in ToastHolder. Modes 0 and 1 share
 * ToastUtil's static state and clear the previous toast, custom view and pending dismiss first;
 * mode 1 falls back to a system Toast when no usable Activity window exists or adding the view
 * fails.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.DismissRunnable;
import app.widget.ToastHolder;

public final class ToastRunnable implements Runnable {
    public final Context context;
    public final String message;
    public final int mode;

    public ToastRunnable(Context context, int mode, String str) {
        this.mode = mode;
        this.context = context;
        this.message = str;
    }

    @Override
    public final void run() {
        String str = this.message;
        Context context = this.context;
        switch (this.mode) {
            case 0:
                // Removes any custom view and its pending dismiss before replacing the previous
                // system toast, so the new toast does not overlap either kind.
                ToastUtil.dismissCurrent();
                Toast previous = ToastUtil.currentToast;
                if (previous != null) {
                    previous.cancel();
                    ToastUtil.currentToast = null;
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast toast = Toast.makeText(context, str, 0);
                ToastUtil.currentToast = toast;
                toast.show();
                return;
            case 1:
                // walk the ContextWrapper chain to find the hosting Activity
                Activity activityFindHostActivity = null;
                Context current = context;
                // Stops at the first Activity, at a context that is not a ContextWrapper, or when
                // a wrapper returns itself as base, which would otherwise loop forever.
                while (current instanceof ContextWrapper) {
                    if (current instanceof Activity) {
                        activityFindHostActivity = (Activity) current;
                        break;
                    }
                    Context baseContext = ((ContextWrapper) current).getBaseContext();
                    if (baseContext == current) {
                        break;
                    }
                    current = baseContext;
                }
                // A finishing, destroyed or windowless Activity cannot host the view, so a system
                // Toast with the original context is shown instead.
                if (activityFindHostActivity == null || activityFindHostActivity.isFinishing() || activityFindHostActivity.isDestroyed() || activityFindHostActivity.getWindow() == null) {
                    Toast stale = ToastUtil.currentToast;
                    if (stale != null) {
                        stale.cancel();
                        ToastUtil.currentToast = null;
                    }
                    Toast fallback = Toast.makeText(context, str, 0);
                    ToastUtil.currentToast = fallback;
                    fallback.show();
                    return;
                }
                View decorView = activityFindHostActivity.getWindow().getDecorView();
                // The view is added to the decor view, which must be a ViewGroup already attached
                // to a window.
                if (!(decorView instanceof ViewGroup) || !decorView.isAttachedToWindow()) {
                    Toast stale = ToastUtil.currentToast;
                    if (stale != null) {
                        stale.cancel();
                        ToastUtil.currentToast = null;
                    }
                    Toast fallback = Toast.makeText(context, str, 0);
                    ToastUtil.currentToast = fallback;
                    fallback.show();
                    return;
                }
                ViewGroup viewGroup = (ViewGroup) decorView;
                Toast activeToast = ToastUtil.currentToast;
                if (activeToast != null) {
                    activeToast.cancel();
                    ToastUtil.currentToast = null;
                }
                ToastUtil.dismissCurrent();
                // Text color starts as opaque black (0xFF000000); night mode switches it to white
                // (-1).
                int i = -16777216;
                LinearLayout linearLayout = new LinearLayout(activityFindHostActivity);
                // Gravity 16 is CENTER_VERTICAL and orientation 0 is horizontal, so icon and text
                // sit in one centered row.
                linearLayout.setGravity(16);
                linearLayout.setOrientation(0);
                linearLayout.setPadding(DimenUtils.dpToPx(activityFindHostActivity, 14.0f), DimenUtils.dpToPx(activityFindHostActivity, 10.0f), DimenUtils.dpToPx(activityFindHostActivity, 16.0f), DimenUtils.dpToPx(activityFindHostActivity, 10.0f));
                // The app's own icon is shown at 18 dp only when the application info supplies
                // one.
                int iconRes = activityFindHostActivity.getApplicationInfo() == null ? 0 : activityFindHostActivity.getApplicationInfo().icon;
                if (iconRes != 0) {
                    ImageView imageView = new ImageView(activityFindHostActivity);
                    imageView.setImageResource(iconRes);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtils.dpToPx(activityFindHostActivity, 18.0f), DimenUtils.dpToPx(activityFindHostActivity, 18.0f));
                    layoutParams.setMarginEnd(DimenUtils.dpToPx(activityFindHostActivity, 8.0f));
                    linearLayout.addView(imageView, layoutParams);
                }
                TextView textView = new TextView(activityFindHostActivity);
                textView.setText(str);
                // Masking uiMode with 48 (UI_MODE_NIGHT_MASK) and testing for 32
                // (UI_MODE_NIGHT_YES) detects night mode.
                if ((activityFindHostActivity.getResources().getConfiguration().uiMode & 48) == 32) {
                    i = -1;
                }
                textView.setTextColor(i);
                textView.setTextSize(14.0f);
                textView.setGravity(17);
                // Capped at screen width minus 112 dp so long text wraps; if 112 dp is 336 px, a
                // 1080 px screen leaves 744 px.
                textView.setMaxWidth(activityFindHostActivity.getResources().getDisplayMetrics().widthPixels - DimenUtils.dpToPx(activityFindHostActivity, 112.0f));
                linearLayout.addView(textView, new LinearLayout.LayoutParams(-2, -2));
                linearLayout.setBackgroundResource(android.R.drawable.toast_frame);
                linearLayout.setClickable(false);
                linearLayout.setFocusable(false);
                // Starts invisible at 85% scale so the 180 ms animation below can fade and grow it
                // to full size.
                linearLayout.setAlpha(0.0f);
                linearLayout.setScaleX(0.85f);
                linearLayout.setScaleY(0.85f);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
                // Gravity 17 centers the view in the decor view.
                layoutParams2.gravity = 17;
                DimenUtils.dpToPx(activityFindHostActivity, 64.0f);
                try {
                    // addView can throw at runtime; the catch shows a system Toast with the
                    // Activity context instead.
                    viewGroup.addView(linearLayout, layoutParams2);
                    // The view and its dismiss runnable are stored in ToastUtil so the next
                    // message or dismissCurrent can cancel the timer and remove the view.
                    ToastUtil.currentToastView = linearLayout;
                    linearLayout.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(180L).start();
                    DismissRunnable dismissRunnable = new DismissRunnable(1);
                    ToastUtil.pendingDismiss = dismissRunnable;
                    ToastUtil.mainHandler.postDelayed(dismissRunnable, 2000L);
                    return;
                } catch (RuntimeException unused) {
                    Toast stale = ToastUtil.currentToast;
                    if (stale != null) {
                        stale.cancel();
                        ToastUtil.currentToast = null;
                    }
                    Toast fallback = Toast.makeText(activityFindHostActivity, str, 0);
                    ToastUtil.currentToast = fallback;
                    fallback.show();
                    return;
                }
            default:
                Toast toastMakeText = Toast.makeText(context, str, 0);
                // This branch stores the Toast in ToastHolder and leaves ToastUtil's state
                // untouched.
                ToastHolder.toast = toastMakeText;
                toastMakeText.show();
                return;
        }
    }
}
