/*
 * Checks that work handed to MainThreadExecutor from a worker thread waits in the main looper and
 * runs there in the order given. The work goes through both sharedExecutor and getInstance().post.
 * It also checks that PoolThreadFactory numbers its threads from 0 under a name prefix with a
 * variable pool number, at normal priority and not as daemons.
 */
package app.mainthread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import app.threadpool.PoolThreadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainThreadExecutorTest {

    @Test
    public void workHandedOverFromAWorkerThreadRunsOnTheMainThreadInOrder() throws Exception {
        List<String> order = new ArrayList<>();
        AtomicReference<Looper> ranOn = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            MainThreadExecutor.sharedExecutor.execute(() -> {
                ranOn.set(Looper.myLooper());
                order.add("first");
            });
            MainThreadExecutor.getInstance().post(() -> order.add("second"));
        });
        worker.start();
        // join makes sure both submissions were made. The paused main looper keeps them queued, so
        // nothing has run yet.
        worker.join();
        assertTrue(order.isEmpty());

        ShadowLooper.idleMainLooper();

        assertSame(Looper.getMainLooper(), ranOn.get());
        assertEquals(List.of("first", "second"), order);
        assertSame(MainThreadExecutor.getInstance(), MainThreadExecutor.getInstance());
    }

    @Test
    public void poolThreadsAreNumberedWithinTheirPool() {
        PoolThreadFactory factory = new PoolThreadFactory("io");
        Thread first = factory.newThread(() -> { });
        Thread second = factory.newThread(() -> { });

        // The pool number varies, so the prefix is cut after the last dash and matched by its
        // shape: "io-pool-3-thread-0" gives "io-pool-3-thread-".
        String prefix = first.getName().substring(0, first.getName().lastIndexOf('-') + 1);
        assertTrue(prefix, prefix.matches("io-pool-\\d+-thread-"));
        // Thread numbers rise by one for each newThread call within this factory.
        assertEquals(prefix + "0", first.getName());
        assertEquals(prefix + "1", second.getName());
        assertEquals(Thread.NORM_PRIORITY, first.getPriority());
        assertFalse(first.isDaemon());
    }
}
