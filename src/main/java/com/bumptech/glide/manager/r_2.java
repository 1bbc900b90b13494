package com.bumptech.glide.manager;

import android.content.SharedPreferences;

import app.util3.FileLogger;
import app.util3.GsonHolder;

/**
 * The app's small shared holders, one class under the name the code gives it, told apart by kind:
 * <ul>
 * <li>the preference store ({@link #o()}): c is the SharedPreferences, d its editor, b set once
 * FeatureAi has opened them; A, B, y and z write through the editor;</li>
 * <li>the signed-in user (LoginHolder.requestManager for the earbuds side, ResultKey.second for
 * the AI side): b signed in, c the token, d the user info, which N / O also keep in the store
 * under "user_token" and "user_info" so FeatureAi can restore them;</li>
 * <li>the usage-event reporter (ResultKey.first): b enabled, d the context; F, G and L mark a
 * feature's start or an action, D, J and K report a duration in seconds.</li>
 * <li>the camera image reader (kind 5, reader): c height, u width, e format, i most images, g and
 * v the latest and next image, k and r clear and set the image listener.</li>
 * </ul>
 */
public final class r_2 {
    private static final r_2 STORE = new r_2(0, false);

    public final int a;
    public boolean b;
    public Object c;
    public Object d;

    public r_2(int kind, boolean flag) {
        this.a = kind;
        this.b = flag;
    }

    /** The preference store. */
    public static r_2 o() {
        return STORE;
    }

    private SharedPreferences.Editor editor() {
        return (SharedPreferences.Editor) this.d;
    }

    public void A(String key, String value) {
        editor().putString(key, value).apply();
    }

    public void B(String key) {
        editor().remove(key).apply();
    }

    public void y(String key, boolean value) {
        editor().putBoolean(key, value).apply();
    }

    public void z(int value, String key) {
        editor().putInt(key, value).apply();
    }

    /** Keeps the earbuds side's signed-in user. */
    public void N(com.calralix.audio.data.response.UserInfo info) {
        keepUser(info);
        // The earbuds side's next start (SplashActivity) reads the user from its own preferences.
        app.dispatch.CallTransMsgBinding.getInstance().putString("user_info", info == null ? "" : GsonHolder.instance.toJson(info));
    }

    /** Keeps the AI side's signed-in user. */
    public void O(com.selviro.ai.data.response.UserInfo info) {
        keepUser(info);
    }

    private void keepUser(Object info) {
        this.d = info;
        if (STORE.b) {
            STORE.A("user_token", this.c == null ? "" : (String) this.c);
            STORE.A("user_info", info == null ? "" : GsonHolder.instance.toJson(info));
        }
    }

    public com.calralix.audio.data.response.UserInfo p() {
        return (com.calralix.audio.data.response.UserInfo) this.d;
    }

    public com.selviro.ai.data.response.UserInfo q() {
        return (com.selviro.ai.data.response.UserInfo) this.d;
    }

    /**
     * The usage reporter's switch and context, read again from the report config and the app, as
     * a screen opens or the licence changes.
     */
    public void refresh() {
        this.b = app.config2.ResultKey.reportConfig.b;
        if (this.d == null) {
            this.d = app.util3.AppUtils.appContext;
        }
    }

    public void F() {
        report("start", -1);
    }

    public void G() {
        report("action", -1);
    }

    public void L() {
        report("stop", -1);
    }

    public void D(long seconds) {
        report("duration", seconds);
    }

    public void J(long seconds) {
        report("duration", seconds);
    }

    public void K(long seconds) {
        report("duration", seconds);
    }

    private void report(String event, long seconds) {
        if (this.b) {
            FileLogger.logInfo("UsageEvent", this.a + " " + event + (seconds < 0 ? "" : " " + seconds + "s"));
        }
    }

    public android.media.ImageReader reader;

    /** The camera image reader role. */
    public r_2(android.media.ImageReader reader) {
        this(5, false);
        this.reader = reader;
    }

    public int c() {
        return reader.getHeight();
    }

    public int u() {
        return reader.getWidth();
    }

    public int e() {
        return reader.getImageFormat();
    }

    public int i() {
        return reader.getMaxImages();
    }

    public void close() {
        reader.close();
    }

    public capture.ImageHandle g() {
        android.media.Image image = reader.acquireLatestImage();
        return image == null ? null : new capture.ImageHandle(image);
    }

    public capture.ImageHandle v() {
        android.media.Image image = reader.acquireNextImage();
        return image == null ? null : new capture.ImageHandle(image);
    }

    public android.view.Surface getSurface() {
        return reader.getSurface();
    }

    public void k() {
        reader.setOnImageAvailableListener(null, null);
    }

    public void r(imaging.ListenerRelay relay, java.util.concurrent.Executor executor) {
        reader.setOnImageAvailableListener(r -> executor.execute(relay::onImageAvailable), new android.os.Handler(android.os.Looper.getMainLooper()));
    }
}
