package share;

import app.util3.FileLogger;
import app.util3.ShareCallback;

/**
 * The outcome of a file share that leaves nothing to update on screen (kind 16: an exported audio
 * or text file): both outcomes are only logged.
 */
public final class ShareResultHandler implements ShareCallback {
    public final int kind;

    public ShareResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        FileLogger.logInfo("ShareResultHandler", "kind " + kind + " shared");
    }

    @Override
    public void onError2(String msg) {
        FileLogger.logError("ShareResultHandler", "kind " + kind + " share failed: " + msg);
    }
}
