package app.media;

import java.util.concurrent.Executor;

import d0.b0_2;

/**
 * A preview's request for a surface, from a camera (d); b sets who is told when the surface is
 * done with.
 */
public class p1_2 {
    public b0_2 d;
    public Executor executor;
    public Object listener;

    public void b(Executor executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
