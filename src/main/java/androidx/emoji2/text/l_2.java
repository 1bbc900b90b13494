package androidx.emoji2.text;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import app.camera2.FocusController;
import app.camera2.ZoomController;
import app.media.FocusAction;
import app.zoom.ZoomValue;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;

/**
 * Work posted to a camera control's own executor. Kind 28 starts focus and metering and kind 29
 * sets the zoom ratio, each ending in the completer it carries. Kinds 14 and 15 hand a call
 * (owner)'s response or failure to its callback on the executor the call names (MultiRoleHolder).
 * Kind 17 saves a firmware download (value, the response) under the name owner gives and hands the
 * file to callback. Kind 0 ends a chat request that got no answer in time.
 */
public class l_2 implements Runnable {
    public final Object owner;
    public final Object callback;
    public final Object value;
    public final int kind;

    public l_2(Object owner, Object callback, Object value, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 28:
                ((FocusController) owner).startFocusAndMetering((Completer) callback, (FocusAction) value);
                return;
            case 29:
                ((ZoomController) owner).setZoomRatio((Completer) callback, (ZoomValue) value);
                return;
            case 14:
                ((HttpCallback) callback).onResponse((Call) owner, (HttpResponse) value);
                return;
            case 15:
                ((HttpCallback) callback).onFailure((Call) owner, (Throwable) value);
                return;
            case 17: {
                // A firmware download's body saved under the name owner gives, off the main
                // thread; the file (gone when the save failed) goes to the callback on the main thread.
                java.io.File file = new java.io.File(app.util3.AppUtils.appContext.getFilesDir(), (String) owner);
                try (java.io.InputStream in = ((okhttp3.ResponseBody) ((HttpResponse) value).body).byteStream()) {
                    java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                } catch (java.io.IOException e) {
                    file.delete();
                }
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> ((hook.HookListener) callback).onFileReady(file));
                return;
            }
            case 0:
                // A chat request's timeout (AppUtils.sendChatMessage): unless an answer or error
                // came first, the request stops and its sink gets the empty answer.
                if (((java.util.concurrent.atomic.AtomicBoolean) owner).compareAndSet(false, true)) {
                    ((app.speech2.AsrController) value).stop();
                    ((app.util3.ResultSink) callback).onComplete();
                }
                return;
            default:
                return;
        }
    }
}
