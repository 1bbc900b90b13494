package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The data-bound rows' base, as the app's bindings name the data binding library's class: c is the
 * root view, l() runs the pending bindings now, k() collects a layout's tagged views and j()
 * inflates a layout into its binding through the app's mappers.
 */
public abstract class ViewDataBinding {
    public final View c;

    protected ViewDataBinding(View root) {
        this.c = root;
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Binds what is dirty now, on the calling thread. */
    public void l() {
        executeBindings();
    }

    /**
     * Puts each view tagged "binding_N" at bindings[N] and the root (tagged "layout/…") at
     * bindings[0]; includes are not used by the app's layouts.
     */
    public static void k(View view, Object[] bindings, Object includes, boolean isRoot) {
        Object tag = view.getTag();
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
            bindings[0] = view;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            int index = Integer.parseInt(((String) tag).substring(8));
            if (index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                k(group.getChildAt(i), bindings, includes, false);
            }
        }
    }

    /** Inflates layoutId under parent (not attached) and returns its binding, or null for a plain layout. */
    public static ViewDataBinding j(int layoutId, LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(layoutId, parent, false);
        return c_2.a.b(root, layoutId);
    }
}
