package androidx.lifecycle;

/**
 * A live source a mediator follows: f starts following it for good. For the post task
 * (app.task.TaskRunnable kind 6): a the lock, f the value posted and not yet set (k when none),
 * k(value) sets it.
 */
public class z_2 extends MutableLiveData<Object> {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;

    public void k(Object value) {
        setValue(value);
    }

    public void f(Observer<Object> observer) {
        observeForever(observer);
    }
}
