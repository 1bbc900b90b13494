/*
 * Holds one shared r_2, built with 15 and false, whose fields UserInfoCallback updates.
 */
package app.bluetooth.device;

import com.bumptech.glide.manager.r_2;

public abstract class LoginHolder {
    public static final r_2 requestManager = new r_2(15, false);
}
