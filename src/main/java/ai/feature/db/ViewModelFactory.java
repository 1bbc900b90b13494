package ai.feature.db;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Hands out a screen's view models: one instance a class, kept as long as the activity or fragment
 * that owns it. Built from a list row's views instead (kind 12), it holds that row's root, image
 * and text, with a store of its own.
 */
public class ViewModelFactory extends ViewModelProvider {
    public int kind;
    public View root;
    public View image;
    public View text;
    /** A task posted to handler, which a cancel takes back (app.task.TaskRunnable kind 28). */
    public Object task;
    public Object handler;

    public ViewModelFactory(ViewModelStoreOwner owner) {
        super(owner);
    }

    /** Kind 14: the usage-event transport's creation context (application context, wall and monotonic clocks). */
    public Context context;
    public Object wallClock;
    public Object monotonicClock;

    public ViewModelFactory(Context context, Object wallClock, Object monotonicClock, int kind, boolean flag) {
        super(new ViewModelStore(), new ViewModelProvider.NewInstanceFactory());
        this.kind = kind;
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }

    public ViewModelFactory(View root, View image, View text, int kind, boolean flag) {
        super(new ViewModelStore(), new ViewModelProvider.NewInstanceFactory());
        this.kind = kind;
        this.root = root;
        this.image = image;
        this.text = text;
    }
}
