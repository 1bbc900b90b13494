package androidx.lifecycle;

/**
 * MutableLiveData as the code names it: d() reads the value, e(owner, observer) observes, i(value)
 * and emit(value) post from any thread, k(value) sets on the main thread.
 */
public class b0_2 extends MutableLiveData {
    public Object d() {
        return getValue();
    }

    public void e(LifecycleOwner owner, Observer observer) {
        observe(owner, observer);
    }

    public void i(Object value) {
        postValue(value);
    }

    public void emit(Object value) {
        postValue(value);
    }

    public void k(Object value) {
        setValue(value);
    }
}
