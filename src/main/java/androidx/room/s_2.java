package androidx.room;

import android.app.Activity;

import java.util.ArrayList;

import app.chat.ChatSendTask;
import app.chat.ChatStreamTask;
import app.chat.PermissionRequestFragment;
import e5.b_2;
import n6.l_2;
import w6.b0_2;
import w6.d0_2;
import w6.z_2;
import y7.v_2;

/**
 * Two roles under one name. The program map section reader of one pid of a transport stream
 * extractor. And the first half of a split permission request: once the permissions asked first
 * are all granted, the held-back ones are asked in a follow-up request (ChatStreamTask mode 0);
 * otherwise the request's own callback is told.
 */
public class s_2 implements z_2, ChatSendTask {
    public final b0_2 extractor;
    public final int pid;
    public PermissionRequestFragment fragment;
    public Activity activity;
    public ArrayList heldBack;
    public ArrayList requested;
    public int requestCode;

    public s_2(b0_2 extractor, int pid) {
        this.extractor = extractor;
        this.pid = pid;
    }

    public s_2(PermissionRequestFragment fragment, Activity activity, ArrayList heldBack, ArrayList requested, int requestCode) {
        this.extractor = null;
        this.pid = -1;
        this.fragment = fragment;
        this.activity = activity;
        this.heldBack = heldBack;
        this.requested = requested;
        this.requestCode = requestCode;
    }

    @Override
    public void b(v_2 timestampAdjuster, l_2 extractorOutput, d0_2 idGenerator) {
    }

    @Override
    public void c(b_2 sectionData) {
    }

    @Override
    public void onGranted(boolean all) {
        if (all) {
            app.chat.AppLog2.mainHandler.post(new ChatStreamTask(this, activity, heldBack, requested, requestCode, 0));
        } else if (fragment.callback != null) {
            fragment.callback.onGranted(false);
        }
    }

    @Override
    public void onDenied() {
        if (fragment.callback != null) {
            fragment.callback.onDenied();
        }
    }
}
