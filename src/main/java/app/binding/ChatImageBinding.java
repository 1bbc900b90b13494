package app.binding;

import java.util.HashMap;
import java.util.List;

import com.calralix.audio.R;
import com.selviro.ai.ui.SettingsActivity;

import app.assistant.TaskDispatcher;
import app.core2.RuntimePermissionRequest;
import app.task.PermissionsDialog;
import app.task.DialogCallback;
import app.ui.listeners.StatusListener;

/**
 * A small holder whose kind tells its role: the host screen of a permission request (host, with
 * its permissions and callback), a load's listeners each with the executor that hears it
 * (listeners), or, as kind 4, the default configuration ConfigHolder keeps. As kind 12 it is the
 * settings screen's confirm action for the voice assistant's permissions.
 */
public final class ChatImageBinding implements DialogCallback {
    public final int kind;
    public final Object host;
    public final Object permissions;
    public final Object callback;
    public final Object listeners = new HashMap<>();

    public ChatImageBinding(Object host, Object permissions, Object callback, int kind) {
        this.kind = kind;
        this.host = host;
        this.permissions = permissions;
        this.callback = callback;
    }

    public ChatImageBinding(Object host, Object permissions, Object callback, int kind, boolean unused) {
        this(host, permissions, callback, kind);
    }

    /** Kind 12: shows why the permissions are needed and asks for them (TaskDispatcher kind 18 hears the answer). */
    @Override
    public void onConfirm() {
        SettingsActivity activity = (SettingsActivity) host;
        PermissionsDialog dialog = activity.permissionDialog;
        if (!dialog.isAdded()) {
            dialog.title = activity.getString(R.string.ysai_permission_hint);
            dialog.message = activity.getString(R.string.ysai_voice_assistant_permission_prompt);
            dialog.show(activity.getSupportFragmentManager(), activity.className);
        }
        List<String> names = (List<String>) permissions;
        RuntimePermissionRequest.with(activity).permission(names.toArray(new String[0])).request(new TaskDispatcher(this, 18, callback));
    }

    @Override
    public void onCancel() {
        ((StatusListener) callback).onDenied();
    }
}
