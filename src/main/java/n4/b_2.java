package n4;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A disk cache write lock (a) with the number of threads holding or waiting for it (b).
 */
public class b_2 {
    public final Lock a = new ReentrantLock();
    public int b;
}
