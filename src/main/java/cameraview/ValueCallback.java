package cameraview;

/** Receives the value a live source holds, if it holds one (DeferredActionRunnable kind 19). */
public interface ValueCallback {
    void onValue(Object value);
}
