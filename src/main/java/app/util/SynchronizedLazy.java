/*
 * Computes a value once, on the first getValue call, and returns that same value to every later
 * caller on any thread. value starts as the UNINITIALIZED sentinel. The first caller runs the
 * Producer under lock, stores the result, and drops the producer.
 */
package app.util;

import ni.Producer;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class SynchronizedLazy implements ClickHandler, Serializable {
    public Producer initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(Producer producer) {
        this.initializer = producer;
        this.value = UninitializedValue.UNINITIALIZED;
        this.lock = this;
    }

    @Override // app.util.ClickHandler
    public final Object getValue() {
        Object obj;
        Object obj2 = this.value;
        UninitializedValue uninitializedValue = UninitializedValue.UNINITIALIZED;
        // This fast path takes no lock; because value is volatile, a stored result is seen by all
        // threads.
        if (obj2 != uninitializedValue) {
            return obj2;
        }
        synchronized (this.lock) {
            // value is read again under the lock so that a thread that waited does not run the
            // producer a second time. If produce throws, value stays unset and the producer is
            // kept, so a later call retries.
            obj = this.value;
            if (obj == uninitializedValue) {
                Producer producer = this.initializer;
                Intrinsics.checkNotNull(producer);
                obj = producer.produce();
                this.value = obj;
                this.initializer = null;
            }
        }
        return obj;
    }

    @Override
    public final String toString() {
        // This check does not trigger the computation.
        if (this.value != UninitializedValue.UNINITIALIZED) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
