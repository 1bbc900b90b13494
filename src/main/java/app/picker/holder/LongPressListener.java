/*
 * Long-press handler shared by grid and preview holders. The BaseViewHolder constructor ignores
 * its int and always uses type 0. That type reaches the presenter's PickerPage but calls nothing
 * on it. The BasePreviewHolder constructor takes its type from the int. Type 1 forwards to an
 * ImageHolder's listener, and any other nonzero type to a NetworkClient's; each is skipped when
 * the listener is null. Every branch returns false.
 */
package app.picker.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.permission2.DialogController;
import selector.PickerPage;
import app.ui.listeners.ActivityCallback;
import com.luck.picture.lib.entity.LocalMedia;

public final class LongPressListener implements View.OnLongClickListener {
    public final RecyclerView.ViewHolder holder;
    public final int viewType;

    public LongPressListener(BaseViewHolder holder, int i) {
        this.viewType = 0;
        this.holder = holder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.viewType) {
            case 0:
                ActivityCallback activityCallback = ((BaseViewHolder) this.holder).presenter;
                if (activityCallback != null) {
                    ((PickerPage) activityCallback.target).getClass();
                }
                return false;
            case 1:
                // These casts require the holder to be the subclass that matches the type given to
                // the constructor.
                ImageHolder imageHolder = (ImageHolder) this.holder;
                DialogController dialogController = imageHolder.listener;
                if (dialogController == null) {
                    return false;
                }
                dialogController.onLongPress();
                return false;
            default:
                NetworkClient networkClient = (NetworkClient) this.holder;
                DialogController dialogController2 = networkClient.listener;
                if (dialogController2 == null) {
                    return false;
                }
                dialogController2.onLongPress();
                return false;
        }
    }

    public LongPressListener(BasePreviewHolder basePreviewHolder, LocalMedia localMedia, int i) {
        this.viewType = i;
        this.holder = basePreviewHolder;
    }
}
