package app.camera2;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Opens a capture session once its deferred surfaces are ready: prepare readies the session,
 * openSession starts opening it and gives the future of the opened session.
 */
public interface SessionOpener {
    void prepare();

    ListenableFuture openSession();
}
