/*
 * Forwards a long press on an AudioHolder view to the holder's listener as onLongPress. Both type
 * branches do the same thing, and the media argument is not kept.
 */
package app.picker.holder;

import android.view.View;

import app.permission2.DialogController;
import com.luck.picture.lib.entity.LocalMedia;

public final class AudioLongClickListener implements View.OnLongClickListener {
    public final AudioHolder owner;
    public final int type;

    public AudioLongClickListener(AudioHolder holder, LocalMedia media, int i) {
        this.type = i;
        this.owner = holder;
    }

    /**
     * Always returns false, so the long click is not reported as consumed, even when the listener
     * ran.
     */
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                DialogController controller = this.owner.listener;
                if (controller == null) {
                    return false;
                }
                controller.onLongPress();
                return false;
            default:
                DialogController controller2 = this.owner.listener;
                if (controller2 == null) {
                    return false;
                }
                controller2.onLongPress();
                return false;
        }
    }
}
