package app.config2;

import com.bumptech.glide.manager.r_2;

/**
 * Subclasses supply success and failure hooks. The static fields are shared by every subclass.
 */
public abstract class ResultKey {
    public static final r_2 first = new r_2(10, false);
    public static final r_2 second = new r_2(11, false);
    /** Usage reporting: b is on/off, c the reporting app key, d the context. */
    public static final r_2 reportConfig = new r_2(12, false);

    public abstract void onSuccess();

    public abstract void onFailure();
}
