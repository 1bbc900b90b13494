package android.support.v4.media.session;

import androidx.fragment.app.Fragment;

import app.dialog.DialogCallback;

/**
 * A listener whose kind tells its job. Kind 4: a task's completion listener, b the
 * TaskCompletionSource it waits on and c the AiMessageBinding whose pending map holds it
 * (TaskRunnable2 kind 4 removes it there). Kind 5: the first-pairing page's scan permission
 * prompt, b the fragment and c the permissions it lacks: a confirm asks for them.
 */
public final class q_2 implements DialogCallback {
    public final int a;
    public final Object b;
    public final Object c;

    public q_2(int kind, Object b, Object c, boolean unused) {
        this.a = kind;
        this.b = b;
        this.c = c;
    }

    @Override
    public void onConfirm() {
        if (a == 5) {
            ((Fragment) b).requestPermissions((String[]) c, 5);
        }
    }

    @Override
    public void onCancel() {
    }
}
