/*
 * Static volatile generation counter and monitor object, shared by every user of the class.
 */
package app.bluetooth.util;

public final class StateLock {
    public static volatile int generation;
    public static final Object lock = new Object();
}
