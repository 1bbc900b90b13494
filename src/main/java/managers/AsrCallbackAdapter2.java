package managers;

/**
 * The one speech-recognition callback in use (a screen clears it when it stops listening), and
 * the audio route the recognizer records from: communicationMode while a call-style (SCO or
 * communication) route is up.
 */
public final class AsrCallbackAdapter2 {
    public static final AsrCallbackAdapter2 instance = new AsrCallbackAdapter2();
    public final RouteState routeState = new RouteState();
    public Object callback;

    public void setCallback(Object callback) {
        this.callback = callback;
    }

    public static final class RouteState {
        public boolean communicationMode;
    }
}
