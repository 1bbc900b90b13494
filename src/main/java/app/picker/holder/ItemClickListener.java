/*
 * Handles a click on a grid cell. If the media type may be previewed, it opens the preview at the
 * bound position; otherwise it clicks the check button, so the item toggles selection. Nothing
 * happens when isMaxSelectEnabledMask is true or the holder has no presenter.
 */
package app.picker.holder;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.utils.DoubleUtils;
import android.view.View;

import selector.PickerPage;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;

public final class ItemClickListener implements View.OnClickListener {
    public final LocalMedia media;
    public final BaseViewHolder holder;
    public final int position;

    public ItemClickListener(BaseViewHolder holder, LocalMedia media, int position) {
        this.holder = holder;
        this.media = media;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!this.media.isMaxSelectEnabledMask()) {
            BaseViewHolder holder = this.holder;
            if (holder.presenter != null) {
                SelectorConfig config = holder.selectionConfig;
                String mimeType = this.media.getMimeType();
                // Preview opens for images when isEnablePreviewImage is on, for video with
                // isEnablePreviewVideo or selectionMode 1, and for audio with isEnablePreviewAudio or
                // selectionMode 1.
                if (!PictureMimeType.isHasImage(mimeType) || !config.isEnablePreviewImage) {
                    config.getClass();
                    boolean videoPreview = PictureMimeType.isHasVideo(mimeType) && (config.isEnablePreviewVideo || config.selectionMode == 1);
                    if (!videoPreview) {
                        // Anything that is not previewable just toggles the check box.
                        if (!PictureMimeType.isHasAudio(mimeType) || (!config.isEnablePreviewAudio && config.selectionMode != 1)) {
                            // Example: audio with isEnablePreviewAudio off and selectionMode 2
                            // reaches this branch and is toggled instead of previewed.
                            holder.checkButton.performClick();
                            return;
                        }
                    }
                }
                // The presenter's target must be a PickerPage. Quick repeated clicks are dropped
                // by DoubleUtils, so only one preview starts.
                PickerPage fragment = (PickerPage) holder.presenter.target;
                int selectionMode = fragment.config.selectionMode;
                if (!DoubleUtils.isFastDoubleClick()) {
                    PickerPage.startPreview(fragment, this.position, false);
                }
            }
        }
    }
}
