package d0;

import java.util.concurrent.Executor;

/**
 * A camera's observable state: b adds an observer run on the executor.
 */
public class c0_2 {
    public final java.util.List<Object[]> observers = new java.util.ArrayList<>();

    public void b(Executor executor, Object observer) {
        observers.add(new Object[]{executor, observer});
    }
}
