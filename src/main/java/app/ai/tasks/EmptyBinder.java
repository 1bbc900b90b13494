package app.ai.tasks;

import android.os.Binder;

/**
 * 空的Binder
 */
public final class EmptyBinder extends Binder {
}
