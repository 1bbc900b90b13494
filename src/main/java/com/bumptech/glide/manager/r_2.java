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
}
