package androidx.lifecycle;

/** One source a mediator follows (a) and the observer its values go to (b). */
public class a0_2 implements Observer<Object> {
    public final z_2 a;
    public final Object b;

    public a0_2(z_2 source, Object observer) {
        this.a = source;
        this.b = observer;
    }

    @Override
    public void onChanged(Object value) {
        if (b instanceof Observer) {
            ((Observer<Object>) b).onChanged(value);
        }
    }
}
