package langid;

import com.google.mlkit.nl.languageid.bundled.internal.ThickLanguageIdentifier;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared language identifier and its users: pendingCount users hold it, its work runs on
 * taskQueue, and the last release (TaskRunnable2 kind 9) frees the model.
 */
public class LanguageIdentifierHolder {
    public final AtomicInteger pendingCount = new AtomicInteger();
    public final androidx.room.g taskQueue;
    public ThickLanguageIdentifier identifier;
    public final AtomicBoolean initialized = new AtomicBoolean();

    public LanguageIdentifierHolder(androidx.room.g taskQueue) {
        this.taskQueue = taskQueue;
    }
}
