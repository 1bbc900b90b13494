package app.media;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

import cameraimpl.ObserverGroup;
import cameraservice.ServiceOwner;

/**
 * The camera's process-wide instance as its shutdown reads it: the service owner torn down first,
 * then the executor and the handler thread it runs on.
 */
public final class ExecutorRelease {
    public ServiceOwner owner;
    public Executor executor;
    public HandlerThread handlerThread;
    /** The cameras, released at shutdown once the tracker (camera availability) has stopped. */
    public ObserverGroup cameraRegistry;
    public ServiceOwner.Controller tracker;
}
