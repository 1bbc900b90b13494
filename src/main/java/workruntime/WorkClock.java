package workruntime;

/**
 * The clock background work is timed by.
 */
public interface WorkClock {
    long currentTimeMillis();
}
