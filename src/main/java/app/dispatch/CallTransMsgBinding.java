package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's shared preferences (privacy consent, login token and user, language, pop-up and EQ
 * settings). App.onCreate calls init before any screen reads it.
 */
public final class CallTransMsgBinding implements app.task.DialogCallback {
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

    /**
     * A name edit waiting for its text review (ProfileEditCallback): callback the edit's
     * EditDialogListener, text the new name. A name that passes goes on to the edit; a refused
     * name or a failed review drops it.
     */
    public Object callback;
    public Object text;

    public void onSuccess(boolean through) {
        if (through) {
            ((app.task.EditDialogListener) callback).onTextConfirmed((String) text);
        } else {
            onFailure();
        }
    }

    public void onFailure() {
        ((app.task.EditDialogListener) callback).onCancel();
    }

    public CallTransMsgBinding(int kind, boolean unused) {
        preferences = null;
        editor = null;
    }

    /** Kind 19: the camera permission prompt's callback (target AiAuthHelper, owner the scanner's intent). */
    private int kind;

    public CallTransMsgBinding(int kind, Object target, Object owner, boolean unused) {
        this(kind, unused);
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        ((app.assistant.PromptAnswerListener) target).onPromptAnswer(kind, owner, true);
    }

    @Override
    public void onCancel() {
        ((app.assistant.PromptAnswerListener) target).onPromptAnswer(kind, owner, false);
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
