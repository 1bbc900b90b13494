package androidx.camera.lifecycle;

import androidx.lifecycle.MutableLiveData;

/**
 * Hands each value it gets (a) to its target: kind 1 forwards a source's values into a live-data
 * host, as a mediator does for the sources it follows.
 */
public final class b_2 {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void a(Object value) {
        if (kind == 1 && target instanceof MutableLiveData) {
            ((MutableLiveData) target).setValue(value);
        }
    }
}
