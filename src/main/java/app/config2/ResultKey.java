package app.config2;

import com.bumptech.glide.manager.r_2;

/**
 * Subclasses supply success and failure hooks. The two static fields are shared by every subclass.
 */
public abstract class ResultKey {
    public static final r_2 first = new r_2(10, false);
    public static final r_2 second = new r_2(11, false);

    public abstract void onSuccess();

    public abstract void onFailure();
}
