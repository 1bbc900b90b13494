/*
 * Unregisters in two steps: if the owner holds a context, cf.f_2.e gets that context, 32790 and
 * the CallbackDispatcher singleton's holder; then this object leaves the shared ze.b_2.b list
 * under the ze.b_2.class lock, ignoring exceptions.
 */
package app.common;

import android.content.Context;

import cf.f_2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ConfigListenerRemover {
    public final ApplicationContextHolder owner;

    public ConfigListenerRemover(ApplicationContextHolder applicationContextHolder) {
        this.owner = applicationContextHolder;
    }

    public final void unregisterListener() {
        Context context = this.owner.context;
        // A null context skips only the first step; list removal still runs.
        if (context != null) {
            f_2.e(context, 32790, (ApplicationContextHolder) CallbackDispatcher.getInstance(context).payload, null);
        }
        String registryName = ze.b_2.a;
        synchronized (ze.b_2.class) {
            try {
                CopyOnWriteArrayList copyOnWriteArrayList = ze.b_2.b;
                if (copyOnWriteArrayList != null) {
                    copyOnWriteArrayList.remove(this);
                }
            } catch (Exception unused) {
            }
        }
    }
}
