package hk;

import java.util.concurrent.Executor;

/**
 * A call whose callbacks run on an executor (a).
 */
public class k_2 {
    public final Executor a;

    public k_2(Executor a) {
        this.a = a;
    }
}
