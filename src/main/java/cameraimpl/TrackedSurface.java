package cameraimpl;

import android.util.Log;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A surface whose users are counted: it is terminated once closed and unused. The counts of
 * surfaces alive (totalCount) and in use (usedCount) are kept for its debug log.
 */
public class TrackedSurface {
    public static final AtomicInteger totalCount = new AtomicInteger();
    public static final AtomicInteger usedCount = new AtomicInteger();

    public final Object lock = new Object();
    public Boolean closed = Boolean.FALSE;
    public int useCount;
    public final CompletableFuture<Void> terminationFuture = new CompletableFuture<>();

    public void logCounts(int total, int used, String message) {
        Log.d("DeferrableSurface", message + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + "}");
    }
}
