package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's shared preferences (privacy consent, login token and user, language, pop-up and EQ
 * settings). App.onCreate calls init before any screen reads it.
 */
public final class CallTransMsgBinding {
    public static final String NAME = "calralix_audio";
    private static volatile CallTransMsgBinding instance;

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    /** A one-text list row: kind 16 a simultaneous interpretation record's time, else a call translation message. */
    public Object root;
    public Object timeText;
    public Object textView;

    /** A session holder (kind 22, the image chat's): target the model, owner the view model. */
    public Object target;
    public Object owner;

    public CallTransMsgBinding(int kind, boolean unused) {
        preferences = null;
        editor = null;
    }

    public CallTransMsgBinding(ViewGroup root, int kind, View text) {
        preferences = null;
        editor = null;
        this.root = root;
        if (kind == 16) {
            timeText = text;
        } else {
            textView = text;
        }
    }

    private CallTransMsgBinding(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static synchronized void init(Context context) {
        instance = new CallTransMsgBinding(context.getApplicationContext());
    }

    public static CallTransMsgBinding getInstance() {
        return instance;
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }
}
