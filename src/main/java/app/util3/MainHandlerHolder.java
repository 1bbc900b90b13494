package app.util3;

/** The shared main-thread handler, under the names its callers use. */
public final class MainHandlerHolder {

    public static final MainHandler mainHandler = MainHandler.instance;
    public static final MainHandler handler = MainHandler.instance;
    public static final MainHandler instance = MainHandler.instance;

    private MainHandlerHolder() {
    }
}
