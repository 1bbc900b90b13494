package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.calralix.audio.R;

import java.lang.ref.ReferenceQueue;

/**
 * The generated bindings' base under its short name: h() binds, i() tells whether bindings wait.
 * For the rebind task (app.task.TaskRunnable kind 5): b while a rebind is posted, d while bindings
 * run, i the queue of dropped observer references, j the listener that rebinds a root once it is
 * attached again.
 */
public abstract class g extends ViewDataBinding {
    public static final ReferenceQueue<ViewDataBinding> i = new ReferenceQueue<>();
    public static final View.OnAttachStateChangeListener j = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View root) {
            root.removeOnAttachStateChangeListener(this);
            Object binding = root.getTag(R.id.dataBinding);
            if (binding instanceof ViewDataBinding) {
                ((ViewDataBinding) binding).l();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View root) {
        }
    };
    public boolean b;
    public boolean d;

    protected g(View root) {
        super(root);
    }

    public abstract void h();

    public abstract boolean i();

    /**
     * Runs the pending bindings on the main thread once for a batch of requests: b stays set from
     * the first request until the posted rebind runs.
     */
    public void requestRebind() {
        synchronized (this) {
            if (b) {
                return;
            }
            b = true;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                b = false;
            }
            l();
        });
    }

    @Override
    public void executeBindings() {
        h();
    }

    @Override
    public boolean hasPendingBindings() {
        return i();
    }
}
