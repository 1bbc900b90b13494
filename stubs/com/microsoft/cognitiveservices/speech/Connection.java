package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.util.SafeHandle;
import com.microsoft.cognitiveservices.speech.util.SafeHandleType;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Stand-in for the Microsoft Speech SDK's Connection (see CloudStandIn): the link of a recognizer
 * to the cloud service, which cannot be reached here. A message sent on an open connection is
 * accepted; a closed connection refuses it. The SDK makes a connection from a recognizer; nothing
 * in the app asks for one.
 */
public final class Connection implements AutoCloseable {
    /** The SDK's set of live connections, kept by its callback registration (c_2). */
    public static final Set<Connection> e = Collections.synchronizedSet(new HashSet<>());

    /** The SDK's native connection handle; the stand-in has none. */
    public final SafeHandle a = new SafeHandle(0, SafeHandleType.Connection);

    private volatile boolean closed;

    private Connection() {
    }

    public Future<Void> sendMessageAsync(String path, String payload) {
        if (closed) {
            throw new IllegalStateException(Connection.class.getName());
        }
        return CompletableFuture.completedFuture(null);
    }

    /*
     * The SDK's native setters of the connected (f), disconnected (g) and message received (q)
     * callbacks: the stand-in has no native side, so each registration succeeds.
     */
    public static long f(Connection connection, long handle) {
        return 0L;
    }

    public static long g(Connection connection, long handle) {
        return 0L;
    }

    public static long q(Connection connection, long handle) {
        return 0L;
    }

    @Override
    public void close() {
        closed = true;
        e.remove(this);
    }
}
