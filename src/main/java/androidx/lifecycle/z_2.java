package androidx.lifecycle;

/** A live source a mediator follows: f starts following it for good. */
public class z_2 extends MutableLiveData<Object> {

    public void f(Observer<Object> observer) {
        observeForever(observer);
    }
}
