package cameraimpl;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** A camera whose state observers are detached off the caller's thread (DeferredActionRunnable kind 14). */
public class LiveDataSource {

    /** The camera's information: its live state. */
    public static class Info {
        private final MutableLiveData<Object> liveState = new MutableLiveData<>();

        public LiveData<Object> getLiveState() {
            return liveState;
        }
    }

    private final Info info = new Info();

    public Info getInfo() {
        return info;
    }

    /** Releases the camera; done at once, as there is no camera device behind it here. */
    public ListenableFuture<Void> release() {
        return Futures.immediateFuture(null);
    }
}
