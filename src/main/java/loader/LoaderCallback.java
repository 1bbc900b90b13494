package loader;

import emoji.EmojiFontData;

/** Told whether the emoji font loaded. */
public interface LoaderCallback {
    void onLoaded(EmojiFontData data);

    void onFailed(Throwable error);
}
