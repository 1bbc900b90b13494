package app.dialog;

import androidx.camera.lifecycle.b_2;
import androidx.lifecycle.Observer;

/** Hands each value it observes to its target (kind 3: a value forwarder). */
public final class ForwardingObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public ForwardingObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 3) {
            ((b_2) target).a(value);
        }
    }
}
