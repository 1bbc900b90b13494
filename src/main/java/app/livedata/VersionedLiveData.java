package app.livedata;

import androidx.lifecycle.MutableLiveData;

/** Shared screen state (device link, free-talk and translation settings) that screens observe. */
public class VersionedLiveData<T> extends MutableLiveData<T> {
}
