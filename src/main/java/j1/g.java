package j1;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

/**
 * c is the main-thread executor of a context.
 */
public final class g {
    public static Executor c(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
