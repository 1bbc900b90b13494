package androidx.databinding;

import android.view.View;

/** The generated bindings' base under its short name: h() binds, i() tells whether bindings wait. */
public abstract class g extends ViewDataBinding {
    protected g(View root) {
        super(root);
    }

    public abstract void h();

    public abstract boolean i();

    @Override
    public void executeBindings() {
        h();
    }

    @Override
    public boolean hasPendingBindings() {
        return i();
    }
}
